package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BALayout;

/** Stand-in for the Basic4Android ScrollView wrapper: a vertical scroll view over one inner panel. */
public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    @Override
    public void setObject(ScrollView sv) {
        super.setObject(sv);
        if (sv.getChildCount() == 0)
            sv.addView(new BALayout(sv.getContext()), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public PanelWrapper getPanel() {
        PanelWrapper p = new PanelWrapper();
        p.setObject((ViewGroup) getObject().getChildAt(0));
        return p;
    }
}
