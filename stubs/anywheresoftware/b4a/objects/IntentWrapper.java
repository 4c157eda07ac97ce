package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import anywheresoftware.b4a.AbsObjectWrapper;

/** Stand-in for the Basic4Android Intent wrapper. */
public class IntentWrapper extends AbsObjectWrapper<Intent> {
    public final String ACTION_VIEW = Intent.ACTION_VIEW;
    public final int FLAG_GRANT_READ_URI_PERMISSION = Intent.FLAG_GRANT_READ_URI_PERMISSION;

    public void Initialize(String action, String uri) {
        setObject(new Intent(action, uri.length() == 0 ? null : Uri.parse(uri)));
    }

    public void SetType(String type) {
        getObject().setType(type);
    }

    /**
     * Non-Parcelable values become strings here (5 becomes "5"); B4A's own Intent keeps numbers
     * and booleans typed.
     */
    public void PutExtra(String name, Object value) {
        if (value instanceof Parcelable)
            getObject().putExtra(name, (Parcelable) value);
        else
            getObject().putExtra(name, String.valueOf(value));
    }

    public Object GetExtra(String name) {
        return getObject().getExtras() == null ? null : getObject().getExtras().get(name);
    }

    public String getAction() {
        return getObject().getAction() == null ? "" : getObject().getAction();
    }

    public void setFlags(int flags) {
        getObject().setFlags(flags);
    }

    public void WrapAsIntentChooser(String title) {
        setObject(Intent.createChooser(getObject(), title));
    }
}
