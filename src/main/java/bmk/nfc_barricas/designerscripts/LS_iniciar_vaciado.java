/*
 * Scales all views at rate 0.3, then centres the imgnfc view across the screen width.
 */
package bmk.nfc_barricas.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_iniciar_vaciado {
	public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.300);
LayoutBuilder.scaleAll(views);
// Needs an imgnfc entry in views. The left edge is half the screen width minus half the view's
// scaled width.
views.get("imgnfc").vw.setLeft((int)((0.5*width)-(views.get("imgnfc").vw.getWidth() / 2)));

	}
}
