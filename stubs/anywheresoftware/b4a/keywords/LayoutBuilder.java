package anywheresoftware.b4a.keywords;

import android.util.TypedValue;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.LinkedHashMap;

/**
 * Stand-in for the Basic4Android designer-script runtime. After a layout loads, its script
 * designerscripts.LS_name.LS_general runs with the loaded views and the activity's size.
 * scaleAll scales each view by 1 + rate * ((100%x + 100%y) / (320dip + 430dip) - 1).
 */
public class LayoutBuilder {
    private static double scaleRate;
    private static int width, height;

    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<?> vw;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    public static void runScript(String layout, LinkedHashMap<String, ViewWrapperAndAnchor> views, int w, int h) throws Exception {
        width = w;
        height = h;
        Class.forName(BA.applicationContext.getPackageName() + ".designerscripts.LS_" + layout)
                .getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                .invoke(null, views, w, h, BA.applicationContext.getResources().getDisplayMetrics().density);
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        float dip = BA.applicationContext.getResources().getDisplayMetrics().density;
        double scale = 1 + scaleRate * ((width + height) / ((320 + 430) * dip) - 1);
        for (ViewWrapperAndAnchor v : views.values()) {
            ViewWrapper<?> w = v.vw;
            w.setLeft((int) Math.round(w.getLeft() * scale));
            w.setTop((int) Math.round(w.getTop() * scale));
            w.setWidth((int) Math.round(w.getWidth() * scale));
            w.setHeight((int) Math.round(w.getHeight() * scale));
            if (w.getObject() instanceof TextView) {
                TextView t = (TextView) w.getObject();
                t.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * scale));
            }
        }
    }
}
