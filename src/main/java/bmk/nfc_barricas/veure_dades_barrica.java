/*
 * Shows the stored record of one barrel, found by the NFC tag UID held in the funcions module, in
 * text fields, and offers menu actions to edit it behind a numeric password, delete it after a
 * password and a confirmation, export it as a CSV shared through an intent chooser, or open the
 * about screen. Android lifecycle callbacks are forwarded to B4A events on processBA. onCreate
 * installs a layout and polls until it is measured, then afterFirstLayout raises globals,
 * activity_create and activity_resume in that order, which reach _globals, _activity_create and
 * _activity_resume. The static subs reach every widget through mostCurrent, so they depend on a
 * live, current instance.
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
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class veure_dades_barrica extends AppCompatActivity implements B4AActivity{
    /**
     * Set in onCreate and onResume, cleared in onPause; every static sub reads widgets through it,
     * so it is null while the screen is paused.
     */
    public static veure_dades_barrica mostCurrent;
    /**
     * Guards WaitForLayout so setup runs once per creation; onCreate resets it to false.
     */
    static boolean afterFirstLayout;
    /**
     * True until the first activity_create of the process has been raised, and passed to it as the
     * first-time flag.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
    BALayout layout;
	/**
	 * Process-wide runtime object, built only on the first onCreate of the process and reused when
	 * the activity is recreated.
	 */
	public static BA processBA;
    /**
     * Per-instance runtime object; stays null until afterFirstLayout, which onResume uses to tell
     * creation apart from a later resume.
     */
    BA activityBA;
        ActivityWrapper _activity;
    /**
     * Filled through addMenuItem while activity_create runs, then read when the options menu is
     * built.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Set in onPause when the activity is not finishing, so the next onCreate can finish that
     * older instance; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Cursor reused by _veure_dades, which fills it from a query and closes it on every call.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollvertical = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelprincipal = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtcodinfc = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtproveidor = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtpais = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtdatafabricacio = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txttamany = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtlot = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txttipusfusta = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txttipustorrat = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txttractament = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtdataregeneracio = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtdataproperaregeneracio = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtincidencies = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcodinfc = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblproveidor = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpais = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldatafabricacio = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltamany = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbllot = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltipusfusta = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltipustorrat = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltractament = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblincidencies = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldataregeneracio = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldataproperaregeneracio = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _toolbar = null;
public de.amberhome.objects.appcompat.ACActionBar _toolbarhelper = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public bmk.nfc_barricas.main _main = null;
public bmk.nfc_barricas.starter _starter = null;
/**
 * Supplies the database, table names, current barrel UID, localized strings and the admin password
 * used throughout this screen.
 */
public bmk.nfc_barricas.funcions _funcions = null;
public bmk.nfc_barricas.principal _principal = null;
public bmk.nfc_barricas.gestionar_dades_vaciado _gestionar_dades_vaciado = null;
public bmk.nfc_barricas.iniciar_vaciado _iniciar_vaciado = null;
public bmk.nfc_barricas.gestionar_dades_llenado _gestionar_dades_llenado = null;
public bmk.nfc_barricas.iniciar_llenado _iniciar_llenado = null;
public bmk.nfc_barricas.veure_dades_produccio _veure_dades_produccio = null;
public bmk.nfc_barricas.intro _intro = null;
public bmk.nfc_barricas.gestionar_dades_barrica _gestionar_dades_barrica = null;
public bmk.nfc_barricas.gestionar_dades_produccio _gestionar_dades_produccio = null;
public bmk.nfc_barricas.acerca_de _acerca_de = null;
public bmk.nfc_barricas.logger _logger = null;
public bmk.nfc_barricas.dbutils _dbutils = null;

/**
 * Calls the main module's initializeProcessGlobals by reflection; any failure is rethrown
 * unchecked and aborts the layout step that called it.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
public static Class<?> getObject() {
		return veure_dades_barrica.class;
	}
	/**
	 * Caches whether an activity_keypress sub exists; null means not checked yet, so the lookup
	 * runs at most once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this; 
		// Only the first creation in the process builds processBA, loads the sub table and records
		// the display density used to scale layouts.
		if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "bmk.nfc_barricas", "bmk.nfc_barricas.veure_dades_barrica");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (veure_dades_barrica).");
				p.finish();
			}
		}
        // Kept paused until afterFirstLayout has raised create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Window features must be requested before setContentView, which comes next.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		
        // Drops the previous instance's activityBA so nothing reaches it before the new one is
        // built.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Only when the starter helper returns true is the layout poll scheduled here, 5 ms later.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls the root layout every 5 ms until it has a width, pins its layout params to the
	 * measured size, then runs setup once; it stops if setup already ran or no instance is
	 * current.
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
	 * Builds the activity runtime object, then raises process globals, globals and
	 * activity_create, then resume; the order matters because _globals must create the widget
	 * wrappers before _activity_create loads the layout into them.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "bmk.nfc_barricas", "bmk.nfc_barricas.veure_dades_barrica");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this layout creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "bmk.nfc_barricas.veure_dades_barrica", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (veure_dades_barrica) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// mostCurrent may have changed, for example cleared by onPause, while activity_create ran;
		// resume is then skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (veure_dades_barrica) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Forces the menu to be rebuilt now that activity_create has added its items; on API
        // levels below 11 this step is skipped.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * The list is created lazily, so a screen that adds no items leaves it null and
	 * onCreateOptionsMenu returns false.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is only enabled when an activity_actionbarhomeclick sub exists to
            // handle it.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
         // A hook that returns true takes over the whole menu, and the items are not added.
         if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
             return true;
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased, so the "Menu" items here raise "menu_click", which
			// reaches _menu_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick; other items go to the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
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
	/**
	 * Raises the item's event with the item title as sender; _menu_click relies on that title to
	 * tell Edit, Delete and Export apart.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before any sub is asked.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and above, Back is consumed at once and the sub runs later from the
            // handler, so a Back press can finish the activity after key dispatch has ended.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
                return true;
            }
            else {
                // Other keys run the sub synchronously and are consumed only if runDirectly
                // returns true.
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        /**
         * Returns true when the sub returns true or null. When it returns false for Back, the
         * activity is finished here, so handling Back and returning false still closes the screen.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
        }
        
    }
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Like key down: a true or null result consumes the key, false passes it to the
			// default handling.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
            
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Pause arriving before afterFirstLayout has built _activity, or for an instance that is
        // no longer current, does nothing.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed so they do not outlive the paused activity.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // UserClosed is the activity's isFinishing value: true when it is closing, false when it
        // is only going to the background.
        BA.LogInfo("** Activity (veure_dades_barrica) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent stops posted ResumeMessage and layout runnables from acting on this
        // paused instance.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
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
        // Re-registers this instance as current before the posted resume message checks it.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly and raises activity_resume only if it is still the current
     * instance when the message runs, so a quick pause in between cancels it.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (veure_dades_barrica) Resume **");
            if (mostCurrent == activity.get())
			    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Results go to the runtime first, which passes them to any callbacks waiting on them,
		// then to the hook.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, which reaches _globals and recreates every widget wrapper.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
	public void onRequestPermissionsResult(int requestCode, 
		String[] permissions, int[] grantResults) {
		for (int i = 0;i < permissions.length;i++) {
			Object[] o;
			// One activity_permissionresult event is raised per permission in the request.
			if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED) 
				o = new Object[] {permissions[i], true};
			else
				o = new Object[] {permissions[i], false};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
			
	}

/**
 * Loads the layout, sets up the toolbar with an up arrow and 5 dip elevation, and adds the menu
 * items before filling labels and data.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("veure_dades_barrica",mostCurrent.activityBA);
mostCurrent._toolbarhelper.Initialize(mostCurrent.activityBA);
mostCurrent._toolbarhelper.setShowUpIndicator(Common.True);
mostCurrent._toolbar.setElevation((float) (Common.DipToCurrent((int) (5))));
mostCurrent._toolbar.InitMenuListener();
// The panel is detached from the layout and placed inside the scroll view's inner panel at the
// scroll view's width and the panel's own height; the inner panel height is then set to the same
// value so the scroll range matches the content.
mostCurrent._panelprincipal.RemoveView();
mostCurrent._scrollvertical.getPanel().AddView((android.view.View)(mostCurrent._panelprincipal.getObject()),Common.DipToCurrent((int) (0)),Common.DipToCurrent((int) (0)),mostCurrent._scrollvertical.getWidth(),mostCurrent._panelprincipal.getHeight());
mostCurrent._scrollvertical.getPanel().setHeight((int) (Common.DipToCurrent((int) (0))+mostCurrent._panelprincipal.getHeight()));
// Edit and Delete get asset icons and are kept off the action bar; Export has no icon. All three
// raise the same Menu event and are told apart by title.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence(mostCurrent._funcions._res.getString(processBA,"Editar")),"Menu",(android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"imatge_editar.png").getObject()),Common.False);
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence(mostCurrent._funcions._res.getString(processBA,"Eliminar")),"Menu",(android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"imatge_eliminar.png").getObject()),Common.False);
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(mostCurrent._funcions._res.getString(processBA,"Exportar")),"Menu");
_traduir();
_veure_dades();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Reloads the record on every resume, so changes made to it elsewhere show on return.
_veure_dades();
return "";
}
public static String  _globals() throws Exception{
mostCurrent._rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._scrollvertical = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._panelprincipal = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._txtcodinfc = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtproveidor = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtpais = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtdatafabricacio = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txttamany = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtlot = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txttipusfusta = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txttipustorrat = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txttractament = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtdataregeneracio = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtdataproperaregeneracio = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtincidencies = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblcodinfc = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblproveidor = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpais = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldatafabricacio = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltamany = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbllot = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltipusfusta = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltipustorrat = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltractament = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblincidencies = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldataregeneracio = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldataproperaregeneracio = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._toolbar = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._toolbarhelper = new de.amberhome.objects.appcompat.ACActionBar();
return "";
}
public static void  _menu_click() throws Exception{
// Starts the menu state machine from state 0 with a null parent; the parent.mostCurrent and
// parent.processBA accesses are static fields, which Java reads without dereferencing the null
// reference.
ResumableSub_Menu_Click rsub = new ResumableSub_Menu_Click(null);
rsub.resume(processBA, null);
}
/**
 * Holds the locals of the menu handler across suspensions: the password dialog, its response, the
 * typed password, the export rows and the share intent.
 */
public static class ResumableSub_Menu_Click extends BA.ResumableSub {
public ResumableSub_Menu_Click(bmk.nfc_barricas.veure_dades_barrica parent) {
this.parent = parent;
}
bmk.nfc_barricas.veure_dades_barrica parent;
InputDialog _inputbox = null;
int _resposta = 0;
String _clau = "";
anywheresoftware.b4a.objects.collections.List _mlist = null;
anywheresoftware.b4a.objects.IntentWrapper _in = null;

// State machine of the menu handler; it suspends at the permission request and resumes in state 49.
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            // State -1 is the end; every path reaches it through state 48.
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 48;
// switchObjectToInt gives the index of the first label equal to the sender, or -1. For example, a
// sender titled with the Eliminar string gives 1 and jumps to state 17; no match leaves state 48
// and ends the handler.
switch (BA.switchObjectToInt(Common.Sender(parent.mostCurrent.activityBA),parent.mostCurrent._funcions._res.getString(parent.processBA,"Editar"),parent.mostCurrent._funcions._res.getString(parent.processBA,"Eliminar"),parent.mostCurrent._funcions._res.getString(parent.processBA,"Exportar"),parent.mostCurrent._funcions._res.getString(parent.processBA,"Acerca_De"))) {
case 0:
this.state = 3;
break;
case 1:
this.state = 17;
break;
case 2:
this.state = 41;
break;
case 3:
this.state = 47;
break;
}
if (true) break;

case 3:
this.state = 4;
_inputbox = new InputDialog();
_resposta = (int) (0);
_clau = "";
// The dialog accepts digits only and masks them; Show blocks until the user answers and returns
// the dialog response.
_inputbox.setHint("Contraseña");
_inputbox.setHintColor(Common.Colors.LightGray);
_inputbox.setPasswordMode(Common.True);
_inputbox.setInputType(_inputbox.INPUT_TYPE_NUMBERS);
_resposta = _inputbox.Show(Common.CRLF+parent.mostCurrent._funcions._res.getString(parent.processBA,"Contrasenya_Editar_Dades_Barrica"),parent.mostCurrent._funcions._res.getString(parent.processBA,"Nivell_1"),parent.mostCurrent._funcions._res.getString(parent.processBA,"Acceptar"),"",parent.mostCurrent._funcions._res.getString(parent.processBA,"Cancelar"),parent.mostCurrent.activityBA,(android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"imatge_protegit.png").getObject()));
this.state = 15;
// Positive goes on to check the password; negative, or any other response, leaves state 15 and
// ends the handler.
switch (BA.switchObjectToInt((_resposta),Common.DialogResponse.POSITIVE,Common.DialogResponse.NEGATIVE)) {
case 0:
this.state = 6;
break;
case 1:
this.state = 14;
break;
}
if (true) break;

case 6:
this.state = 7;
_clau = _inputbox.getInput();
if (true) break;

case 7:
this.state = 12;
// The typed digits must equal the admin password held in funcions exactly.
if ((_clau).equals(parent.mostCurrent._funcions._clauadministradordadesbarrica)) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
// The flag is set before the editor starts.
parent.mostCurrent._funcions._gestionardadesbarrica = (int) (1);
Common.StartActivity(parent.processBA,(Object)("Gestionar_Dades_Barrica"));
 if (true) break;

case 11:
this.state = 12;
// A wrong password only shows a warning; the record is untouched.
Common.Msgbox2(BA.ObjectToCharSequence(parent.mostCurrent._funcions._res.getString(parent.processBA,"Acces_Incorrecte_Nivell_1")+"\n"),BA.ObjectToCharSequence(parent.mostCurrent._funcions._res.getString(parent.processBA,"Nivell_1")),parent.mostCurrent._funcions._res.getString(parent.processBA,"Acceptar"),"","",(android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"imatge_atencio.png").getObject()),parent.mostCurrent.activityBA);
 if (true) break;

case 12:
this.state = 15;
 if (true) break;

case 14:
this.state = 15;
 if (true) break;

case 15:
this.state = 48;
 if (true) break;

// Delete uses the same password gate as Edit, with its own prompt and rejection message.
case 17:
this.state = 18;
_inputbox = new InputDialog();
_resposta = (int) (0);
_clau = "";
_inputbox.setHint("Contraseña");
_inputbox.setHintColor(Common.Colors.LightGray);
_inputbox.setPasswordMode(Common.True);
_inputbox.setInputType(_inputbox.INPUT_TYPE_NUMBERS);
_resposta = _inputbox.Show(Common.CRLF+parent.mostCurrent._funcions._res.getString(parent.processBA,"Contrasenya_Eliminar_Dades_Barrica"),parent.mostCurrent._funcions._res.getString(parent.processBA,"Nivell_1"),parent.mostCurrent._funcions._res.getString(parent.processBA,"Acceptar"),"",parent.mostCurrent._funcions._res.getString(parent.processBA,"Cancelar"),parent.mostCurrent.activityBA,(android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"imatge_protegit.png").getObject()));
this.state = 39;
switch (BA.switchObjectToInt((_resposta),Common.DialogResponse.POSITIVE,Common.DialogResponse.NEGATIVE)) {
case 0:
this.state = 20;
break;
case 1:
this.state = 38;
break;
}
if (true) break;

case 20:
this.state = 21;
_clau = _inputbox.getInput();
if (true) break;

case 21:
this.state = 36;
if ((_clau).equals(parent.mostCurrent._funcions._clauadministradordadesbarrica)) { 
this.state = 23;
}else {
this.state = 35;
}if (true) break;

case 23:
this.state = 24;
_resposta = (int) (0);
_resposta = Common.Msgbox2(BA.ObjectToCharSequence(parent.mostCurrent._funcions._res.getString(parent.processBA,"Pregunta_Eliminar_Dades_Barrica")+"\n"),BA.ObjectToCharSequence(parent.mostCurrent._funcions._res.getString(parent.processBA,"Titol_Eliminar_Dades_Barrica")),parent.mostCurrent._funcions._res.getString(parent.processBA,"Acceptar"),"Cancelar","",(android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"imatge_pregunta.png").getObject()),parent.mostCurrent.activityBA);
if (true) break;

case 24:
this.state = 33;
// Only a positive answer to the confirmation reaches the delete; anything else ends the handler.
switch (BA.switchObjectToInt(_resposta,Common.DialogResponse.POSITIVE)) {
case 0:
this.state = 26;
break;
}
if (true) break;

case 26:
this.state = 27;
if (true) break;

case 27:
this.state = 32;
// From here until state 32 resets it, an exception jumps to state 31 instead of propagating.
this.catchState = 31;
this.state = 29;
if (true) break;

case 29:
this.state = 32;
this.catchState = 31;
// Deletes the barrel row, then the production rows with the same tag UID, then shows a toast and
// closes this screen, since no record is left to show.
parent.mostCurrent._funcions._db.ExecNonQuery2("DELETE FROM "+parent.mostCurrent._funcions._tblbarricas+" WHERE UID_Tag_NFC = ?;",Common.ArrayToList(new Object[]{BA.ObjectToString(parent.mostCurrent._funcions._uid_barrica)}));
parent.mostCurrent._funcions._db.ExecNonQuery2("DELETE FROM "+parent.mostCurrent._funcions._tblproduccio+" WHERE UID_Tag_NFC = ?;",Common.ArrayToList(new Object[]{BA.ObjectToString(parent.mostCurrent._funcions._uid_barrica)}));
Common.ToastMessageShow(BA.ObjectToCharSequence(parent.mostCurrent._funcions._res.getString(parent.processBA,"Dades_Barrica_Eliminats")),Common.True);
parent.mostCurrent._activity.Finish();
 if (true) break;

case 31:
this.state = 32;
this.catchState = 0;
Common.Msgbox2(BA.ObjectToCharSequence(parent.mostCurrent._funcions._res.getString(parent.processBA,"Error_Eliminar_Dades_Barrica")+"\n"),BA.ObjectToCharSequence(parent.mostCurrent._funcions._res.getString(parent.processBA,"Titol_Eliminar_Dades_Barrica")),parent.mostCurrent._funcions._res.getString(parent.processBA,"Acceptar"),"","",(android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"imatge_error.png").getObject()),parent.mostCurrent.activityBA);
// LastException was stored by the catch block below before it jumped to this state.
Common.Log("Error: "+BA.ObjectToString(Common.LastException(parent.mostCurrent.activityBA)));
 if (true) break;

case 32:
this.state = 33;
this.catchState = 0;
 if (true) break;

case 33:
this.state = 36;
 if (true) break;

case 35:
this.state = 36;
Common.Msgbox2(BA.ObjectToCharSequence(parent.mostCurrent._funcions._res.getString(parent.processBA,"Acces_Incorrecte_Eliminar_Nivell_1")+"\n"),BA.ObjectToCharSequence(parent.mostCurrent._funcions._res.getString(parent.processBA,"Nivell_1")),parent.mostCurrent._funcions._res.getString(parent.processBA,"Acceptar"),"","",(android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"imatge_atencio.png").getObject()),parent.mostCurrent.activityBA);
 if (true) break;

case 36:
this.state = 39;
 if (true) break;

case 38:
this.state = 39;
 if (true) break;

case 39:
this.state = 48;
 if (true) break;

case 41:
this.state = 42;
// Requests write access to external storage, then suspends until activity_permissionresult
// delivers the permission name and the grant result into result.
parent.mostCurrent._funcions._permisos.CheckAndRequest(parent.processBA,parent.mostCurrent._funcions._permisos.PERMISSION_WRITE_EXTERNAL_STORAGE);
Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 49;
return;
case 49:
this.state = 42;
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 42:
this.state = 45;
// When permission is denied, nothing is exported.
if (_result) { 
this.state = 44;
}if (true) break;

case 44:
this.state = 45;
_mlist = new anywheresoftware.b4a.objects.collections.List();
_mlist.Initialize();
// Rows come back as string arrays in the SELECT column order, and the header row inserted at index
// 0 uses the same twelve-column order, so header and values line up.
_mlist = parent.mostCurrent._dbutils._executememorytable(parent.mostCurrent.activityBA,parent.mostCurrent._funcions._db,"SELECT UID_Tag_NFC, Fabricant, Pais, Data_Fabricacio, Tipus, Lot, Tipus_Fusta, Tipus_Torrat, Tractament, Data_Regeneracio, Data_Propera_Regeneracio, Incidencies FROM "+parent.mostCurrent._funcions._tblbarricas+" WHERE UID_Tag_NFC = ?;",new String[]{BA.ObjectToString(parent.mostCurrent._funcions._uid_barrica)},(int) (0));
_mlist.InsertAt((int) (0),(Object)(new String[]{"Barrica","Fabricante","Pais","Fecha_Fabricacion","Tipo","Lote","Tipo_Madera","Tipo_Torrado","Tratamiento","Fecha_Regeneracion","Fecha_Proxima_Regeneracion","Incidencias"}));
Common.Log("Destí = "+Common.File.getDirInternal());
Common.Log("CSV = "+BA.ObjectToString(_mlist));
// The CSV is written comma-separated to internal storage, then copied into the starter's shared
// folder, from which a file provider URI is built for the share intent.
parent.mostCurrent._funcions._su.SaveCSV(Common.File.getDirInternal(),"Datos_Barrica.csv",BA.ObjectToChar(","),_mlist);
Common.Log("Datos_Barrica.csv = "+Common.CRLF+Common.File.ReadString(Common.File.getDirInternal(),"Datos_Barrica.csv"));
Common.File.Copy(Common.File.getDirInternal(),"Datos_Barrica.csv",parent.mostCurrent._starter._shared,"Datos_Barrica.csv");
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize("android.intent.action.SEND","");
_in.SetType("text/plain");
_in.PutExtra("android.intent.extra.STREAM",(Object)(parent.mostCurrent._funcions._createfileprovideruri(parent.mostCurrent.activityBA,parent.mostCurrent._starter._shared,"Datos_Barrica.csv")));
// The read grant lets the receiving app open the file provider URI.
_in.setFlags(_in.FLAG_GRANT_READ_URI_PERMISSION);
_in.WrapAsIntentChooser("Select");
Common.StartActivity(parent.processBA,(Object)(_in.getObject()));
 if (true) break;

case 45:
this.state = 48;
 if (true) break;

case 47:
this.state = 48;
Common.StartActivity(parent.processBA,(Object)("Acerca_de"));
 if (true) break;

case 48:
this.state = -1;
if (true) break;
}
        } catch (Exception e) {
            // With no handler state set the exception propagates; otherwise the loop continues at
            // the handler state with the exception recorded.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
}
}

/**
 * Filled when the permission wait resumes; state 42 reads _result.
 */
String _permission = "";
boolean _result = false;
}
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _toolbar_navigationitemclick() throws Exception{
// The toolbar's up arrow closes this screen.
mostCurrent._activity.Finish();
return "";
}
/**
 * Fills the title and every label from localized resource strings looked up by key.
 */
public static String  _traduir() throws Exception{
mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence(mostCurrent._funcions._res.getString(processBA,"Titol_Dades_Barrica")));
mostCurrent._lblcodinfc.setText(BA.ObjectToCharSequence(mostCurrent._funcions._res.getString(processBA,"Etiqueta_Codi_NFC")));
mostCurrent._lblproveidor.setText(BA.ObjectToCharSequence(mostCurrent._funcions._res.getString(processBA,"Etiqueta_Proveidor")));
mostCurrent._lblpais.setText(BA.ObjectToCharSequence(mostCurrent._funcions._res.getString(processBA,"Etiqueta_Pais")));
mostCurrent._lbldatafabricacio.setText(BA.ObjectToCharSequence(mostCurrent._funcions._res.getString(processBA,"Etiqueta_Data_Fabricacio")));
mostCurrent._lbltamany.setText(BA.ObjectToCharSequence(mostCurrent._funcions._res.getString(processBA,"Etiqueta_Tamany")));
mostCurrent._lbllot.setText(BA.ObjectToCharSequence(mostCurrent._funcions._res.getString(processBA,"Etiqueta_Lot")));
mostCurrent._lbltipusfusta.setText(BA.ObjectToCharSequence(mostCurrent._funcions._res.getString(processBA,"Etiqueta_Tipus_Fusta")));
mostCurrent._lbltipustorrat.setText(BA.ObjectToCharSequence(mostCurrent._funcions._res.getString(processBA,"Etiqueta_Tipus_Torrat")));
mostCurrent._lbltractament.setText(BA.ObjectToCharSequence(mostCurrent._funcions._res.getString(processBA,"Etiqueta_Tractament")));
mostCurrent._lbldataregeneracio.setText(BA.ObjectToCharSequence(mostCurrent._funcions._res.getString(processBA,"Etiqueta_Data_Regeneracio")));
mostCurrent._lbldataproperaregeneracio.setText(BA.ObjectToCharSequence(mostCurrent._funcions._res.getString(processBA,"Etiqueta_Data_Propera_Regeneracio")));
mostCurrent._lblincidencies.setText(BA.ObjectToCharSequence(mostCurrent._funcions._res.getString(processBA,"Etiqueta_Incidencies")));
return "";
}
public static String  _veure_dades() throws Exception{
// The UID is shown even when no row matches, and the other fields are filled only when exactly one
// row matches; zero or several rows blank them all. For example, a UID with no stored barrel shows
// only the code field.
mostCurrent._rs.setObject(mostCurrent._funcions._db.ExecQuery2("SELECT * FROM "+mostCurrent._funcions._tblbarricas+" WHERE UID_Tag_NFC = ?;",new String[]{BA.ObjectToString(mostCurrent._funcions._uid_barrica)}));
mostCurrent._txtcodinfc.setText(BA.ObjectToCharSequence(mostCurrent._funcions._uid_barrica));
if (mostCurrent._rs.getRowCount()==1) { 
mostCurrent._rs.setPosition((int) (0));
mostCurrent._txtproveidor.setText(BA.ObjectToCharSequence(mostCurrent._rs.GetString("Fabricant")));
mostCurrent._txtpais.setText(BA.ObjectToCharSequence(mostCurrent._rs.GetString("Pais")));
mostCurrent._txtdatafabricacio.setText(BA.ObjectToCharSequence(mostCurrent._rs.GetString("Data_Fabricacio")));
mostCurrent._txttamany.setText(BA.ObjectToCharSequence(mostCurrent._rs.GetString("Tipus")));
mostCurrent._txtlot.setText(BA.ObjectToCharSequence(mostCurrent._rs.GetString("Lot")));
mostCurrent._txttipusfusta.setText(BA.ObjectToCharSequence(mostCurrent._rs.GetString("Tipus_Fusta")));
mostCurrent._txttipustorrat.setText(BA.ObjectToCharSequence(mostCurrent._rs.GetString("Tipus_Torrat")));
mostCurrent._txttractament.setText(BA.ObjectToCharSequence(mostCurrent._rs.GetString("Tractament")));
mostCurrent._txtdataregeneracio.setText(BA.ObjectToCharSequence(mostCurrent._rs.GetString("Data_Regeneracio")));
mostCurrent._txtdataproperaregeneracio.setText(BA.ObjectToCharSequence(mostCurrent._rs.GetString("Data_Propera_Regeneracio")));
mostCurrent._txtincidencies.setText(BA.ObjectToCharSequence(mostCurrent._rs.GetString("Incidencies")));
 }else {
mostCurrent._txtproveidor.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtpais.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtdatafabricacio.setText(BA.ObjectToCharSequence(""));
mostCurrent._txttamany.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtlot.setText(BA.ObjectToCharSequence(""));
mostCurrent._txttipusfusta.setText(BA.ObjectToCharSequence(""));
mostCurrent._txttipustorrat.setText(BA.ObjectToCharSequence(""));
mostCurrent._txttractament.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtdataregeneracio.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtdataproperaregeneracio.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtincidencies.setText(BA.ObjectToCharSequence(""));
 };
// The cursor is closed on both branches, so each call opens a fresh one.
mostCurrent._rs.Close();
return "";
}
}
