package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * Stand-in for the Basic4Android View wrapper. Position and size are the view's absolute layout
 * params, so they read back what was set before the next layout pass. Binding a view to its
 * module wires the module's "name_click" and "name_focuschanged" subs where they exist.
 */
@SuppressWarnings("deprecation")
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;

    /**
     * Only _click and _focuschanged get listeners in this stub; B4A's own View also raises
     * name_longclick when that sub exists.
     */
    public void innerInitialize(final BA ba, final String eventName) {
        final T v = getObject();
        if (ba.subExists(eventName + "_click"))
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ba.raiseEvent(v, eventName + "_click");
                }
            });
        if (ba.subExists(eventName + "_focuschanged"))
            v.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View view, boolean hasFocus) {
                    ba.raiseEvent(v, eventName + "_focuschanged", hasFocus);
                }
            });
    }

    private AbsoluteLayout.LayoutParams abs() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp instanceof AbsoluteLayout.LayoutParams ? (AbsoluteLayout.LayoutParams) lp : null;
    }

    private void update(ViewGroup.LayoutParams lp) {
        getObject().setLayoutParams(lp);
    }

    public int getLeft() {
        return abs() != null ? abs().x : getObject().getLeft();
    }

    public void setLeft(int left) {
        AbsoluteLayout.LayoutParams lp = abs();
        lp.x = left;
        update(lp);
    }

    public int getTop() {
        return abs() != null ? abs().y : getObject().getTop();
    }

    public void setTop(int top) {
        AbsoluteLayout.LayoutParams lp = abs();
        lp.y = top;
        update(lp);
    }

    public int getWidth() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp != null && lp.width >= 0 ? lp.width : getObject().getWidth();
    }

    public void setWidth(int width) {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        lp.width = width;
        update(lp);
    }

    public int getHeight() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp != null && lp.height >= 0 ? lp.height : getObject().getHeight();
    }

    public void setHeight(int height) {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        lp.height = height;
        update(lp);
    }

    public void RemoveView() {
        ViewGroup parent = (ViewGroup) getObject().getParent();
        if (parent != null)
            parent.removeView(getObject());
    }

    public void Invalidate() {
        getObject().invalidate();
    }

    public void setElevation(float elevation) {
        getObject().setElevation(elevation);
    }
}
