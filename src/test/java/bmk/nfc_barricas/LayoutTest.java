/*
 * Starts main and then principal on a 640x940 dp xhdpi screen. For three views, it checks that
 * size and top grow by the auto-scale factor and that the view is centred horizontally. It also
 * checks that one button's text size grows by the same factor.
 */
package bmk.nfc_barricas;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The designer script of principal, run by LoadLayout on a screen larger than the designer's. */
@Config(qualifiers = "w640dp-h940dp-xhdpi")
@SuppressWarnings("deprecation")
public class LayoutTest extends AppTestBase {
    @Test
    public void principalScriptScalesEveryViewThenCentresIt() {
        start(main.class, new Intent());
        principal p = start(principal.class, new Intent());
        int width = p.layout.getWidth(), height = p.layout.getHeight();
        DisplayMetrics dm = p.getResources().getDisplayMetrics();
        // Basic4Android's AutoScaleRate(0.3): 1 + rate * ((100%x + 100%y) / (320dip + 430dip) - 1)
        double scale = 1 + 0.3 * ((width + height) / (750 * dm.density) - 1);
        // name, and top, width, height in the layout XML (dp)
        Object[][] views = {{"imgnfc", 80, 200, 200}, {"btnbarrica", 300, 200, 50}, {"btnproduccio", 370, 200, 50}};
        for (Object[] v : views) {
            AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) p.layout.findViewWithTag(v[0]).getLayoutParams();
            int w = px(v[2], dm.density, scale);
            assertEquals(v[0] + " size", w + "x" + px(v[3], dm.density, scale), lp.width + "x" + lp.height);
            assertEquals(v[0] + " top", px(v[1], dm.density, scale), lp.y);
            // Left is half the layout width minus half the view width, both in integer division,
            // which centres the view.
            assertEquals(v[0] + " left", width / 2 - w / 2, lp.x);
        }
        // The 16 sp button text is scaled by the same factor, within 0.01 px.
        assertEquals(16 * dm.scaledDensity * scale, ((TextView) p.layout.findViewWithTag("btnbarrica")).getTextSize(), 0.01);
    }

    /**
     * Rounds twice: dp to px at the screen density, then the scaled px. For example, 50 dp at
     * density 2 is 100 px, and a scale of 1.33 gives 133.
     */
    private static int px(Object dp, float density, double scale) {
        return (int) Math.round(Math.round((Integer) dp * density) * scale);
    }
}
