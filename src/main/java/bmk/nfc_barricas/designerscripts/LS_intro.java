/*
 * Scales all views at rate 0.3, then horizontally centres the imglogoclebar and imglogogracia
 * views, each by its own scaled width.
 */
package bmk.nfc_barricas.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_intro {
	public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.300);
LayoutBuilder.scaleAll(views);
// Must follow scaleAll. For example, a width of 1080 and a view width of 400 give a left edge of
// 540 - 200 = 340.
views.get("imglogoclebar").vw.setLeft((int)((width*0.5)-(views.get("imglogoclebar").vw.getWidth() / 2)));
views.get("imglogogracia").vw.setLeft((int)((width*0.5)-(views.get("imglogogracia").vw.getWidth() / 2)));

	}
}
