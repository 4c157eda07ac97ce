/*
 * Home screen for one barrel tag. On each resume, _activity_resume takes the intent that started
 * or reached the activity. For an NFC *_DISCOVERED action it stores the tag's text or id in
 * funcions._uid_barrica. The two buttons query the database by that value and open either the
 * barrel viewer or an editor, passing the editor's mode through funcions globals. onNewIntent
 * swaps in the new intent, so a tag read while the screen is open is handled by the resume that
 * follows. The options menu is built from the items activity_create adds, and their clicks come
 * back to _menu_click.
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
 * Tag screen. It reads the barrel's NFC tag from the intent that started or reached it, and its
 * buttons open the barrel data or the production data of that tag.
 */
public class principal extends AppCompatActivity implements B4AActivity{
/**
 * View wrappers that _globals creates and LoadLayout binds to the principal layout; the static
 * handlers reach them through mostCurrent.
 */
public anywheresoftware.b4a.objects.ImageViewWrapper _imgnfc = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnbarrica = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnproduccio = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _toolbar = null;
public static void initializeProcessGlobals() {
main.initializeProcessGlobals();
}
public static principal mostCurrent;
static boolean afterFirstLayout;
static boolean isFirst = true;
BALayout layout;
public static BA processBA;
BA activityBA;
ActivityWrapper _activity;
ArrayList<B4AMenuItem> menuItems;
public static WeakReference<Activity> previousOne;

public static Class<?> getObject() {
return principal.class;
}
@Override
public void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
mostCurrent = this;
// Only the first instance in the process builds processBA. A later one finishes the instance that
// onPause remembered, so at most one principal stays open.
if (processBA == null) {
processBA = new BA(this.getApplicationContext(), null, null, "bmk.nfc_barricas", "bmk.nfc_barricas.principal");
processBA.loadHtSubs(this.getClass());
BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
}
else if (previousOne != null) {
Activity p = previousOne.get();
if (p != null && p != this) {
BA.LogInfo("Killing previous instance (principal).");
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
// wl goes to the starter helper, and the 5 ms poll is posted here only when that call returns
// true.
if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
BA.handler.postDelayed(wl, 5);
}
static class WaitForLayout implements Runnable {
public void run() {
if (afterFirstLayout || mostCurrent == null)
return;
// A width of 0 means the layout has not been measured yet; the poll repeats every 5 ms.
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
// A newer instance may have taken over while the poll ran; only the current one creates activityBA
// and raises events.
if (this != mostCurrent)
return;
activityBA = new BA(this, layout, processBA, "bmk.nfc_barricas", "bmk.nfc_barricas.principal");
processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
_activity = new ActivityWrapper(activityBA, "activity");
anywheresoftware.b4a.Msgbox.isDismissing = false;
initializeProcessGlobals();
initializeGlobals();
BA.LogInfo("** Activity (principal) Create, isFirst = " + isFirst + " **");
// isFirst is true only for the first create in the process.
processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
isFirst = false;
if (this != mostCurrent)
return;
processBA.setActivityPaused(false);
BA.LogInfo("** Activity (principal) Resume **");
processBA.raiseEvent(null, "activity_resume");
// Rebuilds the options menu now that activity_create has added its item, since onCreateOptionsMenu
// shows none while menuItems is null.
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
// Nothing was raised for an instance still waiting for its layout or already replaced, so no pause
// is raised either.
if (_activity == null || this != mostCurrent)
return;
anywheresoftware.b4a.Msgbox.dismiss(true);
BA.LogInfo("** Activity (principal) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
processBA.setActivityPaused(true);
// mostCurrent is null from here to the next onResume, and every static handler depends on it.
mostCurrent = null;
// A screen that is not finishing is kept, so the next onCreate can finish it.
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
// During create, activityBA is still null, and afterFirstLayout raises the first resume itself.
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
// Dropped if the screen paused or another instance became current before the post ran.
if (mostCurrent == null || mostCurrent != activity.get())
return;
processBA.setActivityPaused(false);
BA.LogInfo("** Activity (principal) Resume **");
processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
}
}
private static void initializeGlobals() {
processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}
@Override
public void onNewIntent(android.content.Intent intent) {
super.onNewIntent(intent);
// The tag of a new intent is read in activity_resume, which follows.
this.setIntent(intent);
}
@Override
public boolean onCreateOptionsMenu(android.view.Menu menu) {
super.onCreateOptionsMenu(menu);
if (menuItems == null)
return false;
for (B4AMenuItem bmi : menuItems) {
// Event names are lower-cased with BA.cul, so the item added with event "Menu" raises menu_click,
// which _menu_click handles.
final String eventName = bmi.eventName.toLowerCase(BA.cul);
menu.add(bmi.title).setOnMenuItemClickListener(new android.view.MenuItem.OnMenuItemClickListener() {
public boolean onMenuItemClick(android.view.MenuItem item) {
// The item title becomes the sender that _menu_click compares.
processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
return true;
}
});
}
return true;
}
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("principal",mostCurrent.activityBA);
mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence(funcions._res.getString(processBA,"Titol_Principal")));
mostCurrent._btnbarrica.setText(BA.ObjectToCharSequence(funcions._res.getString(processBA,"Boto_Barrica")));
mostCurrent._btnproduccio.setText(BA.ObjectToCharSequence(funcions._res.getString(processBA,"Boto_Produccio")));
// The script has already centred imgnfc, so its final size is known here.
funcions._ajustarcentrebitmap(mostCurrent.activityBA,mostCurrent._imgnfc,Common.File.getDirAssets(),"imatge_nfc.png");
// The title is the same resource string that _menu_click matches to open the about screen.
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(funcions._res.getString(processBA,"Acerca_De")),"Menu");
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Reads the tag of an NFC intent: the text of its first NDEF record, else the tag id in hex. The
 * intent is then replaced, so a later resume does not read the same tag again.
 */
public static String  _activity_resume() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
android.nfc.Tag _tag = null;
Object[] _missatges = null;
anywheresoftware.b4a.objects.NFC.TagTechnologyWrapper _tt = null;
_in = mostCurrent._activity.GetStartingIntent();
// Only NFC discovery actions are read; a launcher intent leaves funcions._uid_barrica as it was.
if (_in.getAction().endsWith("_DISCOVERED")) { 
_tag = (android.nfc.Tag)(_in.GetExtra(android.nfc.NfcAdapter.EXTRA_TAG));
_missatges = (Object[])(_in.GetExtra(android.nfc.NfcAdapter.EXTRA_NDEF_MESSAGES));
_tt = new anywheresoftware.b4a.objects.NFC.TagTechnologyWrapper();
// Uses the first technology the tag lists; _obtenir_dades_nfc reads the tag id through it when
// there is no text.
_tt.Initialize("TagTech",_tag.getTechList()[0],_tag);
// No messages, or an empty array, pass Null so the id is used; otherwise only the first message is
// read. For example, id bytes 04 A1 2B with no message give "04A12B".
funcions._uid_barrica = funcions._obtenir_dades_nfc(mostCurrent.activityBA,(_missatges == null || _missatges.length == 0) ? Common.Null : _missatges[0],_tt);
mostCurrent.setIntent(new android.content.Intent());
 };
return "";
}
public static String  _btnbarrica_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The uid is bound as a query argument and only the table name is concatenated. A matching row
// opens the viewer; otherwise the editor opens.
_cursor1.setObject(funcions._db.ExecQuery2("SELECT UID_Tag_NFC FROM "+funcions._tblbarricas+" WHERE UID_Tag_NFC = ?;",new String[]{funcions._uid_barrica}));
if (_cursor1.getRowCount()>0) { 
Common.StartActivity(processBA,(Object)("Veure_Dades_Barrica"));
 }else {
// Set before StartActivity so the value is already in place when that screen starts.
funcions._gestionardadesbarrica = (int) (2);
Common.StartActivity(processBA,(Object)("Gestionar_Dades_Barrica"));
 };
_cursor1.Close();
return "";
}
public static String  _btnproduccio_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Any production row for the tag selects mode 1, none selects mode 2.
_cursor1.setObject(funcions._db.ExecQuery2("SELECT Id FROM "+funcions._tblproduccio+" WHERE UID_Tag_NFC = ?;",new String[]{funcions._uid_barrica}));
// 1 = edit the newest production row of the tag, 2 = add one
if (_cursor1.getRowCount()>0) { 
funcions._gestionardadesproduccio = (int) (1);
 }else {
funcions._gestionardadesproduccio = (int) (2);
 };
_cursor1.Close();
// The mode is set and the cursor closed before the editor is started.
Common.StartActivity(processBA,(Object)("Gestionar_Dades_Produccio"));
return "";
}
public static void  _menu_click() throws Exception{
// The sender is the clicked item's title, so the comparison uses the same resource string that
// activity_create added.
if (BA.ObjectToString(Common.Sender(mostCurrent.activityBA)).equals(funcions._res.getString(processBA,"Acerca_De"))) { 
Common.StartActivity(processBA,(Object)("Acerca_de"));
 };
}
public static String  _globals() throws Exception{
// New wrappers for each instance; until LoadLayout in _activity_create attaches them they hold no
// views.
mostCurrent._imgnfc = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._btnbarrica = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnproduccio = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._toolbar = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
