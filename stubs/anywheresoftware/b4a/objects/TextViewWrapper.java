package anywheresoftware.b4a.objects;

import android.widget.TextView;

/** Stand-in for the Basic4Android wrapper base of views that show text. */
public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
    public void setText(CharSequence text) {
        getObject().setText(text);
    }

    public String getText() {
        return getObject().getText().toString();
    }
}
