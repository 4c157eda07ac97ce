/*
 * Shows the app's version under a toolbar whose up arrow closes the screen. Android lifecycle
 * calls drive the B4A runtime. onCreate builds processBA once per process and installs a BALayout.
 * WaitForLayout then polls until that layout has a width. afterFirstLayout creates activityBA,
 * runs the globals and raises activity_create and activity_resume by name to the static handlers
 * below. Those handlers reach the views only through the static mostCurrent, which is set from
 * then until the next onPause clears it.
 */
package bmk.nfc_barricas;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * About screen: shows the app's version.
 */
public class acerca_de extends AppCompatActivity implements B4AActivity{
/**
 * Empty until _globals creates the wrappers; LoadLayout in _activity_create then attaches them to
 * the views of the acerca_de layout.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lblversio = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _toolbar = null;
public de.amberhome.objects.appcompat.ACActionBar _toolbarhelper = null;
/**
 * Delegates to main, so the process globals of every module run once per process, whichever screen
 * opens first.
 */
public static void initializeProcessGlobals() {
main.initializeProcessGlobals();
}
public static acerca_de mostCurrent;
static boolean afterFirstLayout;
static boolean isFirst = true;
BALayout layout;
public static BA processBA;
BA activityBA;
ActivityWrapper _activity;
ArrayList<B4AMenuItem> menuItems;
public static WeakReference<Activity> previousOne;

public static Class<?> getObject() {
return acerca_de.class;
}
@Override
public void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
mostCurrent = this;
// processBA is static, so only the first instance in the process builds it. A later instance
// instead finishes the one that onPause remembered, so two copies are not left open.
if (processBA == null) {
processBA = new BA(this.getApplicationContext(), null, null, "bmk.nfc_barricas", "bmk.nfc_barricas.acerca_de");
processBA.loadHtSubs(this.getClass());
BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
}
else if (previousOne != null) {
Activity p = previousOne.get();
if (p != null && p != this) {
BA.LogInfo("Killing previous instance (acerca_de).");
p.finish();
}
}
// Kept paused until afterFirstLayout has built the views and raised activity_create.
processBA.setActivityPaused(true);
getWindow().requestFeature(Window.FEATURE_NO_TITLE);
processBA.sharedProcessBA.activityBA = null;
layout = new BALayout(this);
setContentView(layout);
afterFirstLayout = false;
WaitForLayout wl = new WaitForLayout();
// wl is handed to the starter helper; only when that call returns true is the first poll posted
// here, 5 ms later.
if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
BA.handler.postDelayed(wl, 5);
}
static class WaitForLayout implements Runnable {
public void run() {
if (afterFirstLayout || mostCurrent == null)
return;
// A width of 0 means the layout has not been measured yet, so the poll repeats every 5 ms until it
// has.
if (mostCurrent.layout.getWidth() == 0) {
BA.handler.postDelayed(this, 5);
return;
}
// Pinning the measured size into the layout params freezes the size that the loaded views are laid
// out against.
mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
afterFirstLayout = true;
mostCurrent.afterFirstLayout();
}
}
private void afterFirstLayout() {
// A newer instance may have become mostCurrent while the poll waited; only the current one builds
// its state.
if (this != mostCurrent)
return;
activityBA = new BA(this, layout, processBA, "bmk.nfc_barricas", "bmk.nfc_barricas.acerca_de");
processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
_activity = new ActivityWrapper(activityBA, "activity");
anywheresoftware.b4a.Msgbox.isDismissing = false;
initializeProcessGlobals();
initializeGlobals();
BA.LogInfo("** Activity (acerca_de) Create, isFirst = " + isFirst + " **");
// isFirst is true only for the first create in the process and is cleared right after.
processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
isFirst = false;
// activity_create may finish or replace the screen, so resume is skipped when this instance is no
// longer current.
if (this != mostCurrent)
return;
processBA.setActivityPaused(false);
BA.LogInfo("** Activity (acerca_de) Resume **");
processBA.raiseEvent(null, "activity_resume");
invalidateOptionsMenu();
}
public void addMenuItem(B4AMenuItem item) {
if (menuItems == null)
menuItems = new ArrayList<B4AMenuItem>();
menuItems.add(item);
}
@Override
public void onPause() {
super.onPause();
// _activity is still null while the first layout is pending, and a replaced instance must not
// raise events for its successor.
if (_activity == null || this != mostCurrent)
return;
anywheresoftware.b4a.Msgbox.dismiss(true);
BA.LogInfo("** Activity (acerca_de) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
processBA.setActivityPaused(true);
mostCurrent = null;
// Only a screen that is not finishing is remembered, so that the next onCreate can finish it.
if (!activityBA.activity.isFinishing())
previousOne = new WeakReference<Activity>(this);
anywheresoftware.b4a.Msgbox.isDismissing = false;
}
@Override
public void onDestroy() {
super.onDestroy();
previousOne = null;
}
@Override
public void onResume() {
super.onResume();
mostCurrent = this;
anywheresoftware.b4a.Msgbox.isDismissing = false;
if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
BA.handler.post(new ResumeMessage(mostCurrent));
}
}
private static class ResumeMessage implements Runnable {
private final WeakReference<Activity> activity;
public ResumeMessage(Activity activity) {
this.activity = new WeakReference<Activity>(activity);
}
public void run() {
// The post runs later; if another instance became current, or this one paused in between, the
// resume is dropped.
if (mostCurrent == null || mostCurrent != activity.get())
return;
processBA.setActivityPaused(false);
BA.LogInfo("** Activity (acerca_de) Resume **");
processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
}
}
private static void initializeGlobals() {
processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("acerca_de",mostCurrent.activityBA);
mostCurrent._toolbarhelper.Initialize(mostCurrent.activityBA);
// The up indicator shown here is the arrow whose click reaches _toolbar_navigationitemclick.
mostCurrent._toolbarhelper.setShowUpIndicator(Common.True);
mostCurrent._toolbar.InitMenuListener();
mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence(funcions._res.getString(processBA,"Titol_Acerca_De")));
mostCurrent._lblversio.setText(BA.ObjectToCharSequence(funcions._versio));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _toolbar_navigationitemclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _globals() throws Exception{
// Runs before activity_create on each new instance, so every screen gets fresh wrappers for
// LoadLayout to fill.
mostCurrent._lblversio = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._toolbar = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._toolbarhelper = new de.amberhome.objects.appcompat.ACActionBar();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
