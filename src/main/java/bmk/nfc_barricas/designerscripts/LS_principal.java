/*
 * Scales all views at rate 0.3, then centres imgnfc, btnbarrica and btnproduccio horizontally, so
 * the three share one vertical centre line.
 */
package bmk.nfc_barricas.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_principal {
	public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.300);
LayoutBuilder.scaleAll(views);
// Each key must exist in views. Each left edge is computed from that view's width after scaling.
views.get("imgnfc").vw.setLeft((int)((width*0.5)-(views.get("imgnfc").vw.getWidth() / 2)));
views.get("btnbarrica").vw.setLeft((int)((width*0.5)-(views.get("btnbarrica").vw.getWidth() / 2)));
views.get("btnproduccio").vw.setLeft((int)((width*0.5)-(views.get("btnproduccio").vw.getWidth() / 2)));

	}
}
