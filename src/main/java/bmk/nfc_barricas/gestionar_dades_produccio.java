/*
 * Shows an Android form of production fields for one NFC-tagged barrel, loads it from the newest
 * stored row or starts it blank, and writes it back to the database. The lifecycle callbacks
 * forward into a BA event runtime: processBA for the whole process, and activityBA once the layout
 * has been measured. That runtime then calls the static underscore handlers, such as
 * _activity_create, the button clicks and the date focus handlers. Those handlers share state
 * through the static mostCurrent instance, the static _id of the row being edited, and fields of
 * funcions: the mode flag _gestionardadesproduccio, the tag id _uid_barrica, the table name and
 * the database handle. In mode 1 the form is saved with an UPDATE on _id; in mode 2 it is saved
 * with an INSERT.
 */
package bmk.nfc_barricas;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.samples.httputils2.httputils2service;
import anywheresoftware.b4a.sql.SQL;

import de.amberhome.objects.appcompat.ACActionBar;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class gestionar_dades_produccio extends AppCompatActivity implements B4AActivity{
	/**
	 * Instance in the foreground. It is set in onCreate and onResume and cleared in onPause, and
	 * every static handler reaches the views through it, so a handler running while it is null
	 * would fail.
	 */
	public static gestionar_dades_produccio mostCurrent;
	/**
	 * Becomes true once WaitForLayout sees a measured width. It is reset on every onCreate, so
	 * each new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as the first-time flag. It is cleared after the first create in
	 * the process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event runtime. It is built on the first onCreate and kept for later instances
	 * of this screen.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing, so that the next onCreate can
     * finish it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Id of the row loaded by _veure_dades and used in the WHERE clause of the UPDATE. It is 0
     * when no row was found and after _globals runs.
     */
    public static int _id = 0;
        /**
         * Caches whether an activity_keypress handler exists. It stays null until the first key
         * press performs the lookup.
         */
        private Boolean onKeySubExist = null;
        private Boolean onKeyUpSubExist = null;
	public Common __c = null;
	public IME _ime = null;
	public SQL.CursorWrapper _rs = null;
	public ScrollViewWrapper _scrollvertical = null;
	public PanelWrapper _panelprincipal = null;
	public EditTextWrapper _txtcodinfc = null;
	public EditTextWrapper _txtdataentrada = null;
	public EditTextWrapper _txtubicacio = null;
	public EditTextWrapper _txtvarietat = null;
	public EditTextWrapper _txtprocedencia = null;
	public EditTextWrapper _txtcategoria = null;
	public EditTextWrapper _txttractament = null;
	public EditTextWrapper _txttipusbareja = null;
	public EditTextWrapper _txtanalisi = null;
	public EditTextWrapper _txtdesti = null;
	public EditTextWrapper _txtdataenvinat = null;
	public EditTextWrapper _txtdatasortida = null;
	public EditTextWrapper _txtincidencies = null;
	public ACToolbarLightWrapper _toolbar = null;
	public ACActionBar _toolbarhelper = null;
	public LabelWrapper _lblcodinfc = null;
	public LabelWrapper _lbldataentrada = null;
	public LabelWrapper _lblubicacio = null;
	public LabelWrapper _lbltipusvi = null;
	public LabelWrapper _lblvarietat = null;
	public LabelWrapper _lblprocedencia = null;
	public LabelWrapper _lblcategoria = null;
	public LabelWrapper _lbltractament = null;
	public LabelWrapper _lbltipusbarreja = null;
	public LabelWrapper _lblanalisi = null;
	public LabelWrapper _lbldesti = null;
	public LabelWrapper _lbldataenvinat = null;
	public LabelWrapper _lbldatasortida = null;
	public LabelWrapper _lblincidencies = null;
	public ButtonWrapper _btncancelar = null;
	public ButtonWrapper _btnaceptar = null;
	public httputils2service _httputils2service = null;
	public main _main = null;
	public starter _starter = null;
	public funcions _funcions = null;
	public principal _principal = null;
	public gestionar_dades_vaciado _gestionar_dades_vaciado = null;
	public iniciar_vaciado _iniciar_vaciado = null;
	public gestionar_dades_llenado _gestionar_dades_llenado = null;
	public iniciar_llenado _iniciar_llenado = null;
	public veure_dades_produccio _veure_dades_produccio = null;
	public veure_dades_barrica _veure_dades_barrica = null;
	public intro _intro = null;
	public gestionar_dades_barrica _gestionar_dades_barrica = null;
	public acerca_de _acerca_de = null;
	public logger _logger = null;
	public dbutils _dbutils = null;

/**
 * Finds the main class from the package name by reflection and invokes its static
 * initializeProcessGlobals. Any failure is rethrown unchecked, which aborts creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
    }

@Override
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        // Assumes permissions and grantResults are the same length. One activity_permissionresult
        // event is raised per entry.
        for (int i = 0;i < permissions.length;i++) {
            // Each permission is reported with a boolean for whether it was granted.
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
        // The first creation in the process builds processBA, loads its handler table from this
        // class and records the display density. Later creations instead finish any other instance
        // still held in previousOne.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "bmk.nfc_barricas", "bmk.nfc_barricas.gestionar_dades_produccio");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (gestionar_dades_produccio).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout has raised activity_create and activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        
        // Until afterFirstLayout stores the new activity BA, no activity BA is shared with the
        // process.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout poll is posted here, 5 ms later, only when startFromActivity returns true.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Runs once per creation, after measurement. It returns early if a newer instance has become
	 * mostCurrent. It then builds activityBA, wraps the activity, raises globals and
	 * activity_create, and unpauses before raising activity_resume.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "bmk.nfc_barricas", "bmk.nfc_barricas.gestionar_dades_produccio");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so that ids given by this layout count up from zero again.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only for the first creation, and CREATE every time,
        // before the wrapper is reinitialised.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "bmk.nfc_barricas.gestionar_dades_produccio", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (gestionar_dades_produccio) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// mostCurrent is checked again because it may have changed while activity_create ran. A
		// stale instance must not unpause or resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (gestionar_dades_produccio) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is invalidated through reflection, so it is rebuilt
        // with any items added during create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Collects items for onCreateOptionsMenu to turn into real menu entries. The list is created
	 * on first use.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
	        // The action bar home button is enabled only when an activity_actionbarhomeclick
	        // handler exists.
	        if (processBA.subExists("activity_actionbarhomeclick")) {
				Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
						getClass().getMethod("getActionBar").invoke(this), true);
	        }
        } catch (Exception e) {
            e.printStackTrace();
		}
            // A hook returning true counts as handled, and the collected items are not added.
            if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
                return true;
		// Returning false when nothing was collected tells Android to show no menu.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each entry raises "<eventname>_click", lowercased with BA.cul, and passes the item
			// title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // Selecting the up/home item becomes activity_actionbarhomeclick. Any other item goes to the
    // default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return gestionar_dades_produccio.class;
	}
@Override
 public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Hooks go first. When a keypress handler exists, the back key on API 18 and later is consumed
    // at once and handled on a later message, while other keys are handled immediately.
    if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
        return true;
    if (onKeySubExist == null)
        onKeySubExist = processBA.subExists("activity_keypress");
    if (onKeySubExist) {
        if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) { 
            HandleKeyDelayed hk = new HandleKeyDelayed();
            hk.kc = keyCode;
            BA.handler.post(hk);
            return true;
        }
        if (new HandleKeyDelayed().runDirectly(keyCode))
            return true;
    }
    return super.onKeyDown(keyCode, event);
}
    private class HandleKeyDelayed implements Runnable {
    	int kc;
    	public void run() {
    		runDirectly(kc);
    	}
		/**
		 * A null or true result from the handler consumes the key. A false result on back finishes
		 * the screen. For example, _activity_keypress returns true for back, so back is consumed
		 * and the form stays open. It returns false for volume up, which is not back, so false is
		 * returned and super.onKeyDown runs.
		 */
		public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
		}
    	
    }
@Override
 public boolean onKeyUp(int keyCode, KeyEvent event) {
    if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
        return true;
    if (onKeyUpSubExist == null)
        onKeyUpSubExist = processBA.subExists("activity_keyup");
    if (onKeyUpSubExist) {
        // Same rule as key down: a null or true result from activity_keyup consumes the key.
        Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
        if (res == null || res == true)
            return true;
    }
    return super.onKeyUp(keyCode, event);
}
@Override
 public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Stores the new intent, so later getIntent calls return the latest one.
    this.setIntent(intent);
    processBA.runHook("onnewintent", this, new Object[] {intent});
}
@Override 
 public void onPause() {
    super.onPause();
    // Nothing is done if creation never reached afterFirstLayout or if this instance is no longer
    // current.
    if (_activity == null)
        return;
    if (this != mostCurrent)
		return;
    Msgbox.dismiss(true);
    BA.LogInfo("** Activity (gestionar_dades_produccio) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
    // activity_pause receives isFinishing as its userClosed flag. _activity_pause relies on this
    // to reset the mode only when the screen is really closing.
    if (mostCurrent != null)
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
    processBA.setActivityPaused(true);
    mostCurrent = null;

    // An instance paused without finishing is remembered, so the next onCreate can finish it.
    if (!activityBA.activity.isFinishing())
		previousOne = new WeakReference<Activity>(this);
    Msgbox.isDismissing = false;
    processBA.runHook("onpause", this, null);
}

@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
}
@Override 
public void onResume() {
    super.onResume();
    // The resume event is posted as a message rather than raised here, so it runs after the
    // current callback returns.
    mostCurrent = this;
    Msgbox.isDismissing = false;
    if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        ResumeMessage rm = new ResumeMessage(mostCurrent);
        BA.handler.post(rm);
    }
    processBA.runHook("onresume", this, null);
}
 /**
  * Raises activity_resume only if the instance it was built for is still mostCurrent when the
  * message runs. A pause in between drops it.
  */
 private static class ResumeMessage implements Runnable {
 	private final WeakReference<Activity> activity;
 	public ResumeMessage(Activity activity) {
 		this.activity = new WeakReference<Activity>(activity);
 	}
    public void run() {
        gestionar_dades_produccio mc = mostCurrent;
	    if (mc == null || mc != activity.get())
			return;
		processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (gestionar_dades_produccio) Resume **");
		if (mc == mostCurrent)
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
	}
}
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        // Lets the runtime deliver results of activities it started, then runs any
        // onactivityresult hook.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

    /**
     * Polls every 5 ms until the layout has a non-zero width. It then pins the layout params to
     * the measured size and calls afterFirstLayout once, guarded by the afterFirstLayout flag.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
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

/**
 * Loads the layout, configures the toolbar, and moves the main panel inside the scroll view's
 * inner panel. That inner panel is sized to the panel's top plus its height plus 10 dip. For
 * example, a panel with top 0 and height 900 px at density 2 gives 0 + 900 + 20 = 920 px.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("gestionar_dades_produccio",mostCurrent.activityBA);
mostCurrent._toolbarhelper.Initialize(mostCurrent.activityBA);
mostCurrent._toolbarhelper.setShowUpIndicator(false);
mostCurrent._toolbar.setElevation(Common.DipToCurrent((int) (5)));
mostCurrent._toolbar.InitMenuListener();
// The panel is detached from the loaded layout first, because a view can have only one parent.
mostCurrent._panelprincipal.RemoveView();
mostCurrent._scrollvertical.getPanel().AddView((android.view.View)(mostCurrent._panelprincipal.getObject()),Common.DipToCurrent((int) (0)),Common.DipToCurrent((int) (0)),mostCurrent._scrollvertical.getWidth(),mostCurrent._panelprincipal.getHeight());
mostCurrent._scrollvertical.getPanel().setHeight((int) (mostCurrent._panelprincipal.getTop()+mostCurrent._panelprincipal.getHeight()+Common.DipToCurrent((int) (10))));
// Keyboard height changes are routed to _ime_heightchanged.
mostCurrent._ime.Initialize("IME");
mostCurrent._ime.AddHeightChangedEvent(mostCurrent.activityBA);
// Labels are translated before the mode switch, so they are set whatever the mode is.
_traduir();
// 1 = edit existing data, 2 = add new data
switch (BA.switchObjectToInt(funcions._gestionardadesproduccio,1,2)) {
// switchObjectToInt returns the index of the matching value. Mode 1 gives case 0 and mode 2 gives
// case 1. Any other mode gives -1, which matches no case, so the title and fields are left as
// loaded.
case 0: {
mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence(funcions._res.getString(processBA,"Titol_Editar_Produccio")));
Common.Log("Editar dades producció");
// Edit mode fills the form from the newest row for the tag and sets _id.
_veure_dades();
 break; }
case 1: {
mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence(funcions._res.getString(processBA,"Titol_Agefir_Produccio")));
// Add mode fills in only the tag id. The other fields keep what the layout holds.
mostCurrent._txtcodinfc.setText(BA.ObjectToCharSequence(funcions._uid_barrica));
Common.Log("Afegir dades producció");
 break; }
}
;
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// The back key is consumed so it does not close the activity
return _keycode==KeyEvent.KEYCODE_BACK;
}
/**
 * The mode is reset to 0 only when the screen is closing, not when it is just sent to the
 * background.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed) { 
funcions._gestionardadesproduccio = 0;
 };
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Builds one SQL statement from the form according to the mode and runs it. Every text value is
 * trimmed, with single quotes doubled, before it is embedded. For example, "d'Anoia " becomes
 * d''Anoia. Returns true on success. If execution throws, the exception is stored, logged, and
 * false is returned.
 */
public static boolean  _actualitzar_bbdd() throws Exception{
String _sql_ins = "";
_sql_ins = "";
switch (BA.switchObjectToInt(funcions._gestionardadesproduccio,1,2)) {
case 0: {
// The UPDATE does not write UID_Tag_NFC, so the row keeps its tag. It targets the row whose Id
// matches _id, written as a quoted number.
_sql_ins = "UPDATE "+funcions._tblproduccio+" SET Data_Entrada = '"+mostCurrent._txtdataentrada.getText().replace("'","''").trim()+"', Ubicacio = '"+mostCurrent._txtubicacio.getText().replace("'","''").trim()+"', Varietat = '"+mostCurrent._txtvarietat.getText().replace("'","''").trim()+"', Procedencia = '"+mostCurrent._txtprocedencia.getText().replace("'","''").trim()+"', Categoria = '"+mostCurrent._txtcategoria.getText().replace("'","''").trim()+"', Tractament = '"+mostCurrent._txttractament.getText().replace("'","''").trim()+"', Tipus_Barreja = '"+mostCurrent._txttipusbareja.getText().replace("'","''").trim()+"', Analisi = '"+mostCurrent._txtanalisi.getText().replace("'","''").trim()+"', Desti = '"+mostCurrent._txtdesti.getText().replace("'","''").trim()+"', Data_Envinat = '"+mostCurrent._txtdataenvinat.getText().replace("'","''").trim()+"', Data_Sortida = '"+mostCurrent._txtdatasortida.getText().replace("'","''").trim()+"', Incidencies = '"+mostCurrent._txtincidencies.getText().replace("'","''").trim()+"' WHERE Id = '"+BA.NumberToString(_id)+"';";
 break; }
case 1: {
// The INSERT also stores the tag id from the first field, which activity_create filled from
// _uid_barrica.
_sql_ins = "INSERT INTO "+funcions._tblproduccio+" (UID_Tag_NFC, Data_Entrada, Ubicacio, Varietat, Procedencia, Categoria, Tractament, Tipus_Barreja, Analisi, Desti, Data_Envinat, Data_Sortida, Incidencies) VALUES ('"+mostCurrent._txtcodinfc.getText().replace("'","''").trim()+"', '"+mostCurrent._txtdataentrada.getText().replace("'","''").trim()+"', '"+mostCurrent._txtubicacio.getText().replace("'","''").trim()+"', '"+mostCurrent._txtvarietat.getText().replace("'","''").trim()+"', '"+mostCurrent._txtprocedencia.getText().replace("'","''").trim()+"', '"+mostCurrent._txtcategoria.getText().replace("'","''").trim()+"', '"+mostCurrent._txttractament.getText().replace("'","''").trim()+"', '"+mostCurrent._txttipusbareja.getText().replace("'","''").trim()+"', '"+mostCurrent._txtanalisi.getText().replace("'","''").trim()+"', '"+mostCurrent._txtdesti.getText().replace("'","''").trim()+"', '"+mostCurrent._txtdataenvinat.getText().replace("'","''").trim()+"', '"+mostCurrent._txtdatasortida.getText().replace("'","''").trim()+"', '"+mostCurrent._txtincidencies.getText().replace("'","''").trim()+"')";
 break; }
}
;
try {
funcions._db.ExecNonQuery(_sql_ins);
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
Common.Log("Error: "+BA.ObjectToString(Common.LastException(mostCurrent.activityBA)));
return false;
 };
return true;
}
/**
 * On a successful save the mode is reset and the screen closes. On failure an error dialog is
 * shown and the form stays open with its data.
 */
public static String  _btnaceptar_click() throws Exception{
if (_actualitzar_bbdd()) { 
funcions._gestionardadesproduccio = 0;
mostCurrent._activity.Finish();
 }else {
Common.Msgbox2(BA.ObjectToCharSequence(funcions._res.getString(processBA,"Error_Actualitzar_BBDD")+"\n"),BA.ObjectToCharSequence(funcions._res.getString(processBA,"Titol_Actualitzar_Dades_Produccio")),funcions._res.getString(processBA,"Acceptar"),"","",Common.LoadBitmap(File.getDirAssets(),"imatge_error.png").getObject(),mostCurrent.activityBA);
 };
return "";
}
/**
 * Asks for confirmation to discard. If the user cancels, nothing changes. If the user confirms in
 * add mode, a row holding only the tag id is inserted before closing. A failure of that insert is
 * only logged, and the screen still closes.
 */
public static String  _btncancelar_click() throws Exception{
int _resposta = 0;
_resposta = 0;
_resposta = Common.Msgbox2(BA.ObjectToCharSequence(funcions._res.getString(processBA,"Pregunta_Descartar_Dades_Produccio")+"\n"),BA.ObjectToCharSequence(funcions._res.getString(processBA,"Titol_Descartar_Dades_Produccio")),funcions._res.getString(processBA,"Acceptar"),funcions._res.getString(processBA,"Cancelar"),"",Common.LoadBitmap(File.getDirAssets(),"imatge_pregunta.png").getObject(),mostCurrent.activityBA);
// Msgbox2 waits for the answer and returns a DialogResponse value. Only POSITIVE, the Accept
// button, continues.
if (_resposta==Common.DialogResponse.POSITIVE) { 
if (funcions._gestionardadesproduccio==2) { 
try {
funcions._db.ExecNonQuery("INSERT INTO "+funcions._tblproduccio+" (UID_Tag_NFC) VALUES ('"+mostCurrent._txtcodinfc.getText().replace("'","''").trim()+"')");
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
Common.Log("Error: "+BA.ObjectToString(Common.LastException(mostCurrent.activityBA)));
 };
 };
funcions._gestionardadesproduccio = 0;
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Creates empty wrappers for the cursor and every view so LoadLayout has objects to bind, and
 * resets _id to 0. It runs through the globals event before activity_create.
 */
public static String  _globals() throws Exception{
mostCurrent._ime = new IME();
mostCurrent._rs = new SQL.CursorWrapper();
mostCurrent._scrollvertical = new ScrollViewWrapper();
mostCurrent._panelprincipal = new PanelWrapper();
mostCurrent._txtcodinfc = new EditTextWrapper();
mostCurrent._txtdataentrada = new EditTextWrapper();
mostCurrent._txtubicacio = new EditTextWrapper();
mostCurrent._txtvarietat = new EditTextWrapper();
mostCurrent._txtprocedencia = new EditTextWrapper();
mostCurrent._txtcategoria = new EditTextWrapper();
mostCurrent._txttractament = new EditTextWrapper();
mostCurrent._txttipusbareja = new EditTextWrapper();
mostCurrent._txtanalisi = new EditTextWrapper();
mostCurrent._txtdesti = new EditTextWrapper();
mostCurrent._txtdataenvinat = new EditTextWrapper();
mostCurrent._txtdatasortida = new EditTextWrapper();
mostCurrent._txtincidencies = new EditTextWrapper();
mostCurrent._toolbar = new ACToolbarLightWrapper();
mostCurrent._toolbarhelper = new ACActionBar();
mostCurrent._lblcodinfc = new LabelWrapper();
mostCurrent._lbldataentrada = new LabelWrapper();
mostCurrent._lblubicacio = new LabelWrapper();
mostCurrent._lbltipusvi = new LabelWrapper();
mostCurrent._lblvarietat = new LabelWrapper();
mostCurrent._lblprocedencia = new LabelWrapper();
mostCurrent._lblcategoria = new LabelWrapper();
mostCurrent._lbltractament = new LabelWrapper();
mostCurrent._lbltipusbarreja = new LabelWrapper();
mostCurrent._lblanalisi = new LabelWrapper();
mostCurrent._lbldesti = new LabelWrapper();
mostCurrent._lbldataenvinat = new LabelWrapper();
mostCurrent._lbldatasortida = new LabelWrapper();
mostCurrent._lblincidencies = new LabelWrapper();
mostCurrent._btncancelar = new ButtonWrapper();
mostCurrent._btnaceptar = new ButtonWrapper();
mostCurrent._toolbar = new ACToolbarLightWrapper();
mostCurrent._toolbarhelper = new ACActionBar();
_id = (int) (0);
return "";
}
/**
 * diff is the new height minus the old height. For example, new 600 and old 1000 give -400. The
 * scroll view's top becomes top - 400, its inner panel grows by 400, and the main panel's top
 * becomes top + 400.
 */
public static String  _ime_heightchanged(int _newheight,int _oldheight) throws Exception{
int _diff = 0;
_diff = (int) (_newheight-_oldheight);
mostCurrent._scrollvertical.setTop((int) (mostCurrent._scrollvertical.getTop()+_diff));
mostCurrent._scrollvertical.getPanel().setHeight((int) (mostCurrent._scrollvertical.getPanel().getHeight()-_diff));
mostCurrent._panelprincipal.setTop((int) (mostCurrent._panelprincipal.getTop()-_diff));
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Sets every label and both button captions from funcions._res string keys. The toolbar title is
 * set separately in activity_create, because it depends on the mode.
 */
public static String  _traduir() throws Exception{
mostCurrent._lblcodinfc.setText(BA.ObjectToCharSequence(funcions._res.getString(processBA,"Etiqueta_Codi_NFC")));
mostCurrent._lbldataentrada.setText(BA.ObjectToCharSequence(funcions._res.getString(processBA,"Etiqueta_Data_Entrada")));
mostCurrent._lblubicacio.setText(BA.ObjectToCharSequence(funcions._res.getString(processBA,"Etiqueta_Ubicacio")));
mostCurrent._lbltipusvi.setText(BA.ObjectToCharSequence(funcions._res.getString(processBA,"Etiqueta_Tipus_Vi")));
mostCurrent._lblvarietat.setText(BA.ObjectToCharSequence(funcions._res.getString(processBA,"Etiqueta_Varietat")));
mostCurrent._lblprocedencia.setText(BA.ObjectToCharSequence(funcions._res.getString(processBA,"Etiqueta_Procencia")));
mostCurrent._lblcategoria.setText(BA.ObjectToCharSequence(funcions._res.getString(processBA,"Etiqueta_Categoria")));
mostCurrent._lbltractament.setText(BA.ObjectToCharSequence(funcions._res.getString(processBA,"Etiqueta_Tractament")));
mostCurrent._lbltipusbarreja.setText(BA.ObjectToCharSequence(funcions._res.getString(processBA,"Etiqueta_Tipus_Barreja")));
mostCurrent._lblanalisi.setText(BA.ObjectToCharSequence(funcions._res.getString(processBA,"Etiqueta_Analisi")));
mostCurrent._lbldesti.setText(BA.ObjectToCharSequence(funcions._res.getString(processBA,"Etiqueta_Desti")));
mostCurrent._lbldataenvinat.setText(BA.ObjectToCharSequence(funcions._res.getString(processBA,"Etiqueta_Data_Envinat")));
mostCurrent._lbldatasortida.setText(BA.ObjectToCharSequence(funcions._res.getString(processBA,"Etiqueta_Data_Sortida")));
mostCurrent._lblincidencies.setText(BA.ObjectToCharSequence(funcions._res.getString(processBA,"Etiqueta_Incidencies")));
mostCurrent._btnaceptar.setText(BA.ObjectToCharSequence(funcions._res.getString(processBA,"Acceptar")));
mostCurrent._btncancelar.setText(BA.ObjectToCharSequence(funcions._res.getString(processBA,"Cancelar")));
return "";
}
/**
 * On gaining focus, opens a calendar dialog set to the field's date when that text validates, and
 * to today otherwise. On Accept it writes day/month/year without leading zeros. On losing focus,
 * non-empty text is passed to funcions._validar_data, and its result is not used here.
 */
public static String  _txtdataentrada_focuschanged(boolean _hasfocus) throws Exception{
InputDialog.DateDialog _dialog = null;
if (_hasfocus) { 
_dialog = new InputDialog.DateDialog();
_dialog.ShowCalendar = true;
if ((mostCurrent._txtdataentrada.getText().trim()).equals("") == false) { 
if (funcions._validar_data(mostCurrent.activityBA,mostCurrent._txtdataentrada.getText().trim())) { 
_dialog.setYear(DateTime.GetYear(DateTime.DateParse(mostCurrent._txtdataentrada.getText().trim())));
_dialog.setMonth(DateTime.GetMonth(DateTime.DateParse(mostCurrent._txtdataentrada.getText().trim())));
_dialog.setDayOfMonth(DateTime.GetDayOfMonth(DateTime.DateParse(mostCurrent._txtdataentrada.getText().trim())));
 }else {
_dialog.setYear(DateTime.GetYear(DateTime.getNow()));
_dialog.setMonth(DateTime.GetMonth(DateTime.getNow()));
_dialog.setDayOfMonth(DateTime.GetDayOfMonth(DateTime.getNow()));
 };
 }else {
_dialog.setYear(DateTime.GetYear(DateTime.getNow()));
_dialog.setMonth(DateTime.GetMonth(DateTime.getNow()));
_dialog.setDayOfMonth(DateTime.GetDayOfMonth(DateTime.getNow()));
 };
// The dialog result is matched against -1 and -2. Only -1, Accept, maps to case 0 and writes the
// date. -2, Cancel, gives case 1, which has no branch, so the field keeps its text.
switch (BA.switchObjectToInt(_dialog.Show("",funcions._res.getString(processBA,"Etiqueta_Data_Entrada"),funcions._res.getString(processBA,"Acceptar"),"",funcions._res.getString(processBA,"Cancelar"),mostCurrent.activityBA,Common.LoadBitmap(File.getDirAssets(),"imatge_calendari.png").getObject()),-1,-2)) {
case 0: {
mostCurrent._txtdataentrada.setText(BA.ObjectToCharSequence(BA.NumberToString(_dialog.getDayOfMonth())+"/"+BA.NumberToString(_dialog.getMonth())+"/"+BA.NumberToString(_dialog.getYear())));
 break; }
}
;
 }else {
if ((mostCurrent._txtdataentrada.getText().trim()).equals("") == false) { 
funcions._validar_data(mostCurrent.activityBA,mostCurrent._txtdataentrada.getText().trim());
 };
 };
return "";
}
/**
 * Same flow as _txtdataentrada_focuschanged, applied to the envinat date field and its label.
 */
public static String  _txtdataenvinat_focuschanged(boolean _hasfocus) throws Exception{
InputDialog.DateDialog _dialog = null;
if (_hasfocus) { 
_dialog = new InputDialog.DateDialog();
_dialog.ShowCalendar = true;
if ((mostCurrent._txtdataenvinat.getText().trim()).equals("") == false) { 
if (funcions._validar_data(mostCurrent.activityBA,mostCurrent._txtdataenvinat.getText().trim())) { 
_dialog.setYear(DateTime.GetYear(DateTime.DateParse(mostCurrent._txtdataenvinat.getText().trim())));
_dialog.setMonth(DateTime.GetMonth(DateTime.DateParse(mostCurrent._txtdataenvinat.getText().trim())));
_dialog.setDayOfMonth(DateTime.GetDayOfMonth(DateTime.DateParse(mostCurrent._txtdataenvinat.getText().trim())));
 }else {
_dialog.setYear(DateTime.GetYear(DateTime.getNow()));
_dialog.setMonth(DateTime.GetMonth(DateTime.getNow()));
_dialog.setDayOfMonth(DateTime.GetDayOfMonth(DateTime.getNow()));
 };
 }else {
_dialog.setYear(DateTime.GetYear(DateTime.getNow()));
_dialog.setMonth(DateTime.GetMonth(DateTime.getNow()));
_dialog.setDayOfMonth(DateTime.GetDayOfMonth(DateTime.getNow()));
 };
switch (BA.switchObjectToInt(_dialog.Show("",funcions._res.getString(processBA,"Etiqueta_Data_Envinat"),funcions._res.getString(processBA,"Acceptar"),"",funcions._res.getString(processBA,"Cancelar"),mostCurrent.activityBA,Common.LoadBitmap(File.getDirAssets(),"imatge_calendari.png").getObject()),-1,-2)) {
case 0: {
mostCurrent._txtdataenvinat.setText(BA.ObjectToCharSequence(BA.NumberToString(_dialog.getDayOfMonth())+"/"+BA.NumberToString(_dialog.getMonth())+"/"+BA.NumberToString(_dialog.getYear())));
 break; }
}
;
 }else {
if ((mostCurrent._txtdataenvinat.getText().trim()).equals("") == false) { 
funcions._validar_data(mostCurrent.activityBA,mostCurrent._txtdataenvinat.getText().trim());
 };
 };
return "";
}
/**
 * Same flow as _txtdataentrada_focuschanged, applied to the exit date field and its label.
 */
public static String  _txtdatasortida_focuschanged(boolean _hasfocus) throws Exception{
InputDialog.DateDialog _dialog = null;
if (_hasfocus) { 
_dialog = new InputDialog.DateDialog();
_dialog.ShowCalendar = true;
if ((mostCurrent._txtdatasortida.getText().trim()).equals("") == false) { 
if (funcions._validar_data(mostCurrent.activityBA,mostCurrent._txtdatasortida.getText().trim())) { 
_dialog.setYear(DateTime.GetYear(DateTime.DateParse(mostCurrent._txtdatasortida.getText().trim())));
_dialog.setMonth(DateTime.GetMonth(DateTime.DateParse(mostCurrent._txtdatasortida.getText().trim())));
_dialog.setDayOfMonth(DateTime.GetDayOfMonth(DateTime.DateParse(mostCurrent._txtdatasortida.getText().trim())));
 }else {
_dialog.setYear(DateTime.GetYear(DateTime.getNow()));
_dialog.setMonth(DateTime.GetMonth(DateTime.getNow()));
_dialog.setDayOfMonth(DateTime.GetDayOfMonth(DateTime.getNow()));
 };
 }else {
_dialog.setYear(DateTime.GetYear(DateTime.getNow()));
_dialog.setMonth(DateTime.GetMonth(DateTime.getNow()));
_dialog.setDayOfMonth(DateTime.GetDayOfMonth(DateTime.getNow()));
 };
switch (BA.switchObjectToInt(_dialog.Show("",funcions._res.getString(processBA,"Etiqueta_Data_Sortida"),funcions._res.getString(processBA,"Acceptar"),"",funcions._res.getString(processBA,"Cancelar"),mostCurrent.activityBA,Common.LoadBitmap(File.getDirAssets(),"imatge_calendari.png").getObject()),-1,-2)) {
case 0: {
mostCurrent._txtdatasortida.setText(BA.ObjectToCharSequence(BA.NumberToString(_dialog.getDayOfMonth())+"/"+BA.NumberToString(_dialog.getMonth())+"/"+BA.NumberToString(_dialog.getYear())));
 break; }
}
;
 }else {
if ((mostCurrent._txtdatasortida.getText().trim()).equals("") == false) { 
funcions._validar_data(mostCurrent.activityBA,mostCurrent._txtdatasortida.getText().trim());
 };
 };
return "";
}
/**
 * Loads the newest row, by highest Id, for _uid_barrica, with quotes in the tag doubled. If a row
 * is found, it fills every field and sets _id. If none is found, it clears the fields and sets _id
 * to 0. The tag field is filled either way, and the cursor is closed at the end.
 */
public static String  _veure_dades() throws Exception{
mostCurrent._rs.setObject(funcions._db.ExecQuery("SELECT * FROM "+funcions._tblproduccio+" WHERE UID_Tag_NFC = '"+funcions._uid_barrica.replace("'","''")+"' ORDER BY Id DESC LIMIT 1;"));
mostCurrent._txtcodinfc.setText(BA.ObjectToCharSequence(funcions._uid_barrica));
// LIMIT 1 means the count is 0 or 1, so only position 0 is ever read.
if (mostCurrent._rs.getRowCount()>=1) { 
mostCurrent._rs.setPosition((int) (0));
_id = mostCurrent._rs.GetInt("Id");
mostCurrent._txtdataentrada.setText(BA.ObjectToCharSequence(mostCurrent._rs.GetString("Data_Entrada")));
mostCurrent._txtubicacio.setText(BA.ObjectToCharSequence(mostCurrent._rs.GetString("Ubicacio")));
mostCurrent._txtvarietat.setText(BA.ObjectToCharSequence(mostCurrent._rs.GetString("Varietat")));
mostCurrent._txtprocedencia.setText(BA.ObjectToCharSequence(mostCurrent._rs.GetString("Procedencia")));
mostCurrent._txtcategoria.setText(BA.ObjectToCharSequence(mostCurrent._rs.GetString("Categoria")));
mostCurrent._txttractament.setText(BA.ObjectToCharSequence(mostCurrent._rs.GetString("Tractament")));
mostCurrent._txttipusbareja.setText(BA.ObjectToCharSequence(mostCurrent._rs.GetString("Tipus_Barreja")));
mostCurrent._txtanalisi.setText(BA.ObjectToCharSequence(mostCurrent._rs.GetString("Analisi")));
mostCurrent._txtdesti.setText(BA.ObjectToCharSequence(mostCurrent._rs.GetString("Desti")));
mostCurrent._txtdataenvinat.setText(BA.ObjectToCharSequence(mostCurrent._rs.GetString("Data_Envinat")));
mostCurrent._txtdatasortida.setText(BA.ObjectToCharSequence(mostCurrent._rs.GetString("Data_Sortida")));
mostCurrent._txtincidencies.setText(BA.ObjectToCharSequence(mostCurrent._rs.GetString("Incidencies")));
 }else {
_id = (int) (0);
mostCurrent._txtdataentrada.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtubicacio.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtvarietat.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtprocedencia.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtcategoria.setText(BA.ObjectToCharSequence(""));
mostCurrent._txttractament.setText(BA.ObjectToCharSequence(""));
mostCurrent._txttipusbareja.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtanalisi.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtdesti.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtdataenvinat.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtdatasortida.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtincidencies.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._rs.Close();
return "";
}
}
