/*
 * Launcher screen that never stays open. Its activity_create reads the device id into
 * funcions._imei, then opens and checks the database through funcions. It then either shows the
 * licence error or starts principal, and finishes in both cases. The lifecycle wiring matches the
 * other screens: processBA is built once, a 5 ms poll waits for the layout to have a size, and
 * afterFirstLayout then raises globals, activity_create and activity_resume. It also owns
 * initializeProcessGlobals, which acerca_de and principal call too, so the globals of the nine
 * listed modules run once per process.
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
 * Launcher activity. It opens the database, checks its structure and applies the licence gate:
 * with fraud or no licence row for this device it shows a message and closes, otherwise it starts
 * principal and closes.
 */
public class main extends AppCompatActivity implements B4AActivity{
/**
 * Static, so it resets only with the process; the tests reset it by reflection to get a fresh
 * start.
 */
private static boolean processGlobalsRun = false;
public static main mostCurrent;
static boolean afterFirstLayout;
static boolean isFirst = true;
BALayout layout;
public static BA processBA;
BA activityBA;
ActivityWrapper _activity;
ArrayList<B4AMenuItem> menuItems;
public static WeakReference<Activity> previousOne;

public static Class<?> getObject() {
return main.class;
}
@Override
public void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
mostCurrent = this;
// The first screen in the process builds processBA. Later instances finish the instance that
// onPause kept in previousOne.
if (processBA == null) {
processBA = new BA(this.getApplicationContext(), null, null, "bmk.nfc_barricas", "bmk.nfc_barricas.main");
processBA.loadHtSubs(this.getClass());
BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
}
else if (previousOne != null) {
Activity p = previousOne.get();
if (p != null && p != this) {
BA.LogInfo("Killing previous instance (main).");
p.finish();
}
}
processBA.setActivityPaused(true);
getWindow().requestFeature(Window.FEATURE_NO_TITLE);
processBA.sharedProcessBA.activityBA = null;
layout = new BALayout(this);
setContentView(layout);
afterFirstLayout = false;
WaitForLayout wl = new WaitForLayout();
if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
BA.handler.postDelayed(wl, 5);
}
static class WaitForLayout implements Runnable {
public void run() {
if (afterFirstLayout || mostCurrent == null)
return;
// Polls every 5 ms until Android has measured the layout, then fixes that size in the layout
// params.
if (mostCurrent.layout.getWidth() == 0) {
BA.handler.postDelayed(this, 5);
return;
}
mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
afterFirstLayout = true;
mostCurrent.afterFirstLayout();
}
}
private void afterFirstLayout() {
if (this != mostCurrent)
return;
activityBA = new BA(this, layout, processBA, "bmk.nfc_barricas", "bmk.nfc_barricas.main");
processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
_activity = new ActivityWrapper(activityBA, "activity");
anywheresoftware.b4a.Msgbox.isDismissing = false;
// Process globals run before this screen's globals and before activity_create, so starter._cl and
// the funcions state exist when the handlers use them.
initializeProcessGlobals();
initializeGlobals();
BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
isFirst = false;
// activity_create always calls Finish, so this check can end the sequence before resume.
if (this != mostCurrent)
return;
processBA.setActivityPaused(false);
BA.LogInfo("** Activity (main) Resume **");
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
if (_activity == null || this != mostCurrent)
return;
// Open message boxes are dismissed before the pause event goes out.
anywheresoftware.b4a.Msgbox.dismiss(true);
BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
processBA.setActivityPaused(true);
mostCurrent = null;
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
if (mostCurrent == null || mostCurrent != activity.get())
return;
processBA.setActivityPaused(false);
BA.LogInfo("** Activity (main) Resume **");
processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
}
}
private static void initializeGlobals() {
processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}
/**
 * Runs the _process_globals of every module once per process.
 */
public static void initializeProcessGlobals() {
// The flag is set before the calls, so a reentrant call returns at once. If one module throws, the
// flag stays true and none of the modules run again.
if (main.processGlobalsRun == false) {
main.processGlobalsRun = true;
try {
main._process_globals();
// starter's globals create the clog object and the shared folder that other modules rely on.
starter._process_globals();
funcions._process_globals();
principal._process_globals();
veure_dades_barrica._process_globals();
gestionar_dades_barrica._process_globals();
gestionar_dades_produccio._process_globals();
acerca_de._process_globals();
dbutils._process_globals();
} catch (Exception e) {
// Checked exceptions from the modules are rethrown unchecked, because this method declares none.
throw new RuntimeException(e);
}
}
}
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
Object _id = null;
// The device id needs the phone-state permission. Without it, or on a device that has none, the
// IMEI stays blank and the licence gate below refuses.
funcions._imei = "";
if (funcions._permisos.Check(funcions._permisos.PERMISSION_READ_PHONE_STATE)) { 
try { _jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeContext(processBA);
// Reflection on the phone system service: getSystemService("phone"), then getDeviceId(). A null id
// leaves the blank IMEI.
_jo.setObject(_jo.RunMethod("getSystemService",new Object[]{(Object)("phone")}));
_id = _jo.RunMethod("getDeviceId",(Object[])(Common.Null));
if (_id != null) { 
funcions._imei = BA.ObjectToString(_id);
 };
 } 
       catch (Exception e11) {
			// Any exception is only logged, so the start carries on with a blank IMEI.
			processBA.setLastException(e11);
Common.Log("Error (IMEI): "+BA.ObjectToString(Common.LastException(mostCurrent.activityBA)));
 };
 };
// _inici runs first, then the structure check, which may rebuild Configuracio. Only then does the
// licence test read that table.
funcions._inici(mostCurrent.activityBA);
funcions._comprovar_estructura_bbdd(mostCurrent.activityBA);
// A true result gives the long toast and principal is never started.
if (funcions._existeix_frau_llicencia(mostCurrent.activityBA)) { 
Common.ToastMessageShow(BA.ObjectToCharSequence(funcions._res.getString(processBA,"Error_Llicencia")),Common.True);
 }else {
Common.StartActivity(processBA,(Object)("Principal"));
 };
// Reached in both branches, so after a refusal no screen of the app is left open.
mostCurrent._activity.Finish();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _globals() throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
