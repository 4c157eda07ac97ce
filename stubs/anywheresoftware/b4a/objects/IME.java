package anywheresoftware.b4a.objects;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import anywheresoftware.b4a.BA;

/**
 * Stand-in for the Basic4Android IME object: raises "name_heightchanged(new, old)" when the
 * visible height of the activity changes, as it does when the soft keyboard opens or closes.
 */
public class IME {
    private String eventName;
    private int lastHeight;

    public void Initialize(String eventName) {
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    public void AddHeightChangedEvent(final BA ba) {
        final View root = ba.vg;
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                int h = r.height();
                if (lastHeight != 0 && h != lastHeight)
                    ba.raiseEvent(null, eventName + "_heightchanged", h, lastHeight);
                lastHeight = h;
            }
        });
    }
}
