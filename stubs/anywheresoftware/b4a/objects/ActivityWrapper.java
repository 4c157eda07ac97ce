package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

/**
 * Stand-in for the Basic4Android Activity object. LoadLayout inflates the layout resource of that
 * name, binds each view whose tag is a name to the module's field "_name", and runs the layout's
 * designer script.
 */
public class ActivityWrapper extends ViewWrapper<BALayout> {
    private final BA ba;

    public ActivityWrapper(BA ba, String eventName) {
        this.ba = ba;
        setObject(ba.vg);
    }

    public void reinitializeForShell(BA ba, String eventName) {
    }

    public void LoadLayout(String layoutFile, BA ba) throws Exception {
        Context c = ba.context;
        // The layout is looked up here as an Android layout resource of that name, whereas B4A
        // loads the designer's layout file of that name.
        LayoutInflater.from(c).inflate(c.getResources().getIdentifier(layoutFile, "layout", c.getPackageName()), getObject(), true);
        LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor>();
        bind(getObject(), views);
        LayoutBuilder.runScript(layoutFile, views, getWidth(), getHeight());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void bind(ViewGroup parent, LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views) throws Exception {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            if (v.getTag() instanceof String && !views.containsKey(v.getTag())) {
                String name = (String) v.getTag();
                ViewWrapper w = null;
                try {
                    Field f = ba.activity.getClass().getField("_" + name);
                    w = (ViewWrapper) f.get(ba.activity);
                } catch (NoSuchFieldException e) {
                    // a view that the module does not bind is still laid out by the script
                }
                if (w == null)
                    w = new ViewWrapper<View>();
                w.setObject(v);
                w.innerInitialize(ba, name);
                views.put(name, new LayoutBuilder.ViewWrapperAndAnchor(w));
            }
            if (v instanceof ViewGroup && !(v instanceof android.widget.ScrollView))
                bind((ViewGroup) v, views);
        }
    }

    public void AddMenuItem(CharSequence title, String eventName) {
        AddMenuItem3(title, eventName, null, false);
    }

    public void AddMenuItem3(CharSequence title, String eventName, Bitmap bitmap, boolean addToBar) {
        ((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(title,
                bitmap == null ? null : new BitmapDrawable(ba.activity.getResources(), bitmap), eventName, addToBar));
    }

    public IntentWrapper GetStartingIntent() {
        IntentWrapper i = new IntentWrapper();
        i.setObject(ba.activity.getIntent());
        return i;
    }

    public void Finish() {
        ba.activity.finish();
    }
}
