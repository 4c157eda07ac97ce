/*
 * Runs the Android screen that edits or adds one row of the table named by _funcions._tblbarricas,
 * keyed by UID_Tag_NFC, on top of the B4A runtime. Android lifecycle callbacks forward into a
 * process-wide BA object, which raises named events such as activity_create, activity_pause and
 * activity_keypress that the static underscore methods below handle. Creation waits for the first
 * layout pass, then builds the activity BA, creates the view wrappers in _globals and runs
 * _activity_create, which fills the form according to the mode in
 * _funcions._gestionardadesbarrica. _btnaceptar_click writes the form with UPDATE or INSERT, and
 * _btncancelar_click discards it after asking. The static fields mostCurrent, processBA,
 * previousOne and isFirst are shared by every instance, so layout, pause and resume work is done
 * only by the instance held in mostCurrent.
 */
package bmk.nfc_barricas;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class gestionar_dades_barrica extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance currently in front; set in onCreate and onResume, cleared in onPause, and
	 * checked by the delayed runnables so that stale instances do nothing.
	 */
	public static gestionar_dades_barrica mostCurrent;
	/**
	 * Set true once WaitForLayout has seen a measured layout, which stops further polling; reset
	 * to false on each onCreate.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed as the firstTime argument of activity_create and cleared after the first create, so
	 * only the first instance in the process sees true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher, built by the first onCreate and reused by every later
	 * instance and by the static event methods.
	 */
	public static BA processBA;
    /**
     * Per-instance BA bound to this activity and its layout; stays null until afterFirstLayout
     * runs, which onResume and onPause rely on.
     */
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing, so that a new instance created
     * later can finish it in onCreate.
     */
    public static WeakReference<Activity> previousOne;
/**
 * Cached results of subExists for the key handlers: null means not yet checked, so each lookup
 * runs once per instance.
 */
private  Boolean onKeySubExist = null;
    private  Boolean onKeyUpSubExist = null;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs the superclass onCreate, then makes this instance current before any hook or event
		// can read mostCurrent.
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			// Only the first instance in the process builds processBA, loads this class's event
			// methods and records the screen density used by BALayout.
			processBA = new BA(this.getApplicationContext(), null, null, "bmk.nfc_barricas", "bmk.nfc_barricas.gestionar_dades_barrica");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// A later instance finishes the one kept in previousOne unless it is this same object,
			// so at most one copy of the screen stays alive.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (gestionar_dades_barrica).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout has raised activity_create and activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	// Android requires requestFeature before any content is set, so this must stay ahead
        	// of setContentView below.
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen)
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
		// Cleared so that nothing uses an activity BA from an earlier instance while the new one
		// is still waiting for its layout.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // Only when startFromActivity returns true is the first layout poll posted here, with a 5
        // ms delay.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms on the UI handler until the root layout has a non-zero width, then fixes
	 * the layout params to the measured size and runs afterFirstLayout exactly once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops when a previous poll already finished, or when no instance is current because
			// it paused meanwhile.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the measured height and width into the layout params so later view placement
			// works against a fixed size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // Another instance may have become current during the polling delay; only the current one
        // goes on.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "bmk.nfc_barricas", "bmk.nfc_barricas.gestionar_dades_barrica");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so the views created by this layout get ids starting afresh.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the SHELL event is raised only on the first create, and CREATE hands the
        // BAs and activity wrapper over before the activity wrapper is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "bmk.nfc_barricas.gestionar_dades_barrica", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals, then this screen's globals, must be set up before activity_create,
        // because _activity_create uses the wrappers that _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (gestionar_dades_barrica) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Skips the resume step when this instance stopped being current while activity_create
		// ran.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (gestionar_dades_barrica) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above the options menu is invalidated by reflection so it is rebuilt with
        // items added during activity_create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();			}
        }
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created on the first add; until then onCreateOptionsMenu sees null and shows
		// no menu.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled by reflection only when an
            // activity_actionbarhomeclick handler exists; any reflection failure is printed and
            // ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
        }
        // A hook that handles the menu itself stops the default building of items.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false tells Android not to show a menu when no items were added.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items flagged addToBar are shown in the action bar when room allows; on API
                    // below 11 this step is skipped.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lowercased, so an item with eventName mnuSave raises
			// mnusave_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick and is reported handled; every other item
    // goes to the superclass.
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
    // The hook runs but its result is ignored; the menu is always shown.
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
       // The event is raised only when a handler for it exists, with the new focus state as its
       // argument.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Click listener bound to one menu item; raises the stored event name plus _click with the
	 * item's title as sender, and always reports the click handled.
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
    /**
     * Returns this activity class for code that needs to refer to the screen by class.
     */
    public static Class<?> getObject() {
		return gestionar_dades_barrica.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that handles the key ends the call here, before any activity_keypress lookup.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above the back key is reported handled at once and the
			// activity_keypress event runs later from the handler, which then decides whether to
			// finish.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else if (new HandleKeyDelayed().runDirectly(keyCode))
				return true;

		}
		return super.onKeyDown(keyCode, event);
	}
    @Override
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // Same pattern as onKeyDown for key release: hook first, then a cached check for an
        // activity_keyup handler.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            // A null result counts as handled, like true; only false passes the key to the
            // superclass.
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }
    /**
     * Runs activity_keypress either straight away or later via run with the key code stored in kc.
     */
    private class HandleKeyDelayed implements Runnable {
		public int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result is treated as handled. With _activity_keypress below, the back key
			// returns true, so this branch is taken and the screen is not finished here.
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
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it rather than the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when the pause comes before afterFirstLayout ran, so there is nothing
        // to report yet.
        if (_activity == null)
            return;
		// A stale instance pausing after a newer one took over does not touch the shared state.
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (gestionar_dades_barrica) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes pending WaitForLayout and ResumeMessage runs return without
        // acting.
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// The previous-instance reference is dropped when any instance is destroyed.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is raised from a posted message rather than here, and only after the first
        	// create has built activityBA.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume for the instance it was created for, and only while that instance is
     * still the current one when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			gestionar_dades_barrica mc = mostCurrent;
			// Returns when no instance is current or another instance has become current since the
			// message was posted.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (gestionar_dades_barrica) Resume **");
		    if (mc != mostCurrent)
                    return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result goes to processBA for dispatch, then the hook gets the request and result
		// codes, without the intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals to create this instance's fresh wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode, 
        String[] permissions, int[] grantResults) {
        // One activity_permissionresult event per permission, true when granted.
        // The loop reads grantResults at the same index as permissions.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

    /**
     * Calls the static initializeProcessGlobals of the class named main under the application's
     * package name, found by reflection; any failure is rethrown as a RuntimeException.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * View and helper wrappers; _globals replaces each one with a fresh instance on every create, and
 * LoadLayout of the gestionar_dades_barrica layout then attaches them to the views.
 */
public anywheresoftware.b4a.objects.IME _ime = null;
/**
 * Cursor holding the result of the SELECT in _veure_dades; closed at the end of that method.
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
public anywheresoftware.b4a.objects.ButtonWrapper _btnaceptar = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncancelar = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcodinfc = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblproveidor = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpais = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldatafabricacio = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltamany = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbllot = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltipusfusta = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltipustorrat = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltractament = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldataregeneracio = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldataproperaregeneracio = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblincidencies = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _toolbar = null;
public de.amberhome.objects.appcompat.ACActionBar _toolbarhelper = null;
/**
 * References to the application's other modules, declared here and not assigned anywhere in this
 * class.
 */
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public bmk.nfc_barricas.main _main = null;
public bmk.nfc_barricas.starter _starter = null;
public bmk.nfc_barricas.funcions _funcions = null;
public bmk.nfc_barricas.principal _principal = null;
public bmk.nfc_barricas.gestionar_dades_vaciado _gestionar_dades_vaciado = null;
public bmk.nfc_barricas.iniciar_vaciado _iniciar_vaciado = null;
public bmk.nfc_barricas.gestionar_dades_llenado _gestionar_dades_llenado = null;
public bmk.nfc_barricas.iniciar_llenado _iniciar_llenado = null;
public bmk.nfc_barricas.veure_dades_produccio _veure_dades_produccio = null;
public bmk.nfc_barricas.veure_dades_barrica _veure_dades_barrica = null;
public bmk.nfc_barricas.intro _intro = null;
public bmk.nfc_barricas.gestionar_dades_produccio _gestionar_dades_produccio = null;
public bmk.nfc_barricas.acerca_de _acerca_de = null;
public bmk.nfc_barricas.logger _logger = null;
public bmk.nfc_barricas.dbutils _dbutils = null;
/**
 * Handles activity_create: loads the layout, sets up the toolbar, wraps the form in the scroll
 * view, sets label texts, hooks keyboard height changes and fills the form for the current mode.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("gestionar_dades_barrica",mostCurrent.activityBA);
mostCurrent._toolbarhelper.Initialize(mostCurrent.activityBA);
// The up arrow is hidden; the toolbar gets an elevation of 5 dip and its menu listener.
mostCurrent._toolbarhelper.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._toolbar.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
mostCurrent._toolbar.InitMenuListener();
// Move the main panel inside the scroll view so the form can scroll
mostCurrent._panelprincipal.RemoveView();
// The panel is placed at the top left of the scroll view's inner panel, as wide as the scroll view
// and keeping its own height.
mostCurrent._scrollvertical.getPanel().AddView((android.view.View)(mostCurrent._panelprincipal.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),mostCurrent._scrollvertical.getWidth(),mostCurrent._panelprincipal.getHeight());
// The inner panel height is the form's top plus its height plus a 10 dip margin; with top 0,
// height 900 and density 2, that is 0 + 900 + 20 = 920 pixels.
mostCurrent._scrollvertical.getPanel().setHeight(mostCurrent._panelprincipal.getTop()+mostCurrent._panelprincipal.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_traduir();
// The event prefix IME routes keyboard height changes to _ime_heightchanged below.
mostCurrent._ime.Initialize("IME");
mostCurrent._ime.AddHeightChangedEvent(mostCurrent.activityBA);
// 1 = edit an existing barrel, 2 = add a new one
switch (BA.switchObjectToInt(mostCurrent._funcions._gestionardadesbarrica,(int) (1),(int) (2))) {
case 0: {
mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence(mostCurrent._funcions._res.getString(processBA,"Titol_Editar_Barrica")));
anywheresoftware.b4a.keywords.Common.Log("Editar dades barrica");
// In edit mode the form is filled from the database row for _funcions._uid_barrica.
_veure_dades();
 break; }
case 1: {
mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence(mostCurrent._funcions._res.getString(processBA,"Titol_Agefir_Barrica")));
// In add mode only the UID field is pre-filled, from _funcions._uid_barrica; the other fields stay
// as the layout defines them.
mostCurrent._txtcodinfc.setText(BA.ObjectToCharSequence(mostCurrent._funcions._uid_barrica));
anywheresoftware.b4a.keywords.Common.Log("Afegir dades barrica");
 break; }
}
;
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Consume the back key so the activity is only left through the buttons
return _keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// The mode goes back to 0 only when the screen is finishing; a pause without finishing keeps it
// for the next create.
if (_userclosed) { 
mostCurrent._funcions._gestionardadesbarrica = (int) (0);
 };
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Writes the form to the table and returns true, or false when the database call throws; the
 * caught exception is stored and logged.
 */
public static boolean  _actualitzar_bbdd() throws Exception{
String _sql = "";
boolean _realitzat = false;
anywheresoftware.b4a.objects.collections.List _args = null;
_realitzat = anywheresoftware.b4a.keywords.Common.True;
_args = new anywheresoftware.b4a.objects.collections.List();
_args.Initialize();
switch (BA.switchObjectToInt(mostCurrent._funcions._gestionardadesbarrica,(int) (1),(int) (2))) {
case 0: {
// The UPDATE binds eleven form values in the order of its SET list, followed by
// _funcions._uid_barrica for the WHERE placeholder; each value in the list below must stay in step
// with its column, such as _txttamany with Tipus.
_sql = "UPDATE "+mostCurrent._funcions._tblbarricas+" SET "+"Fabricant = ?, "+"Pais = ?, "+"Data_Fabricacio = ?, "+"Tipus = ?, "+"Lot = ?, "+"Tipus_Fusta = ?, "+"Tipus_Torrat = ?, "+"Tractament = ?, "+"Data_Regeneracio = ?, "+"Data_Propera_Regeneracio = ?, "+"Incidencies = ? "+"WHERE UID_Tag_NFC = ?;";
_args = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._txtproveidor.getText().trim()),(Object)(mostCurrent._txtpais.getText().trim()),(Object)(mostCurrent._txtdatafabricacio.getText().trim()),(Object)(mostCurrent._txttamany.getText().trim()),(Object)(mostCurrent._txtlot.getText().trim()),(Object)(mostCurrent._txttipusfusta.getText().trim()),(Object)(mostCurrent._txttipustorrat.getText().trim()),(Object)(mostCurrent._txttractament.getText().trim()),(Object)(mostCurrent._txtdataregeneracio.getText().trim()),(Object)(mostCurrent._txtdataproperaregeneracio.getText().trim()),(Object)(mostCurrent._txtincidencies.getText().trim()),(Object)(BA.ObjectToString(mostCurrent._funcions._uid_barrica))});
 break; }
case 1: {
// The INSERT takes the UID from _txtcodinfc rather than _funcions._uid_barrica, then the same
// eleven values in column order, twelve placeholders in all.
_sql = "INSERT INTO "+mostCurrent._funcions._tblbarricas+" (UID_Tag_NFC, Fabricant, Pais, Data_Fabricacio, Tipus, Lot, Tipus_Fusta, Tipus_Torrat, Tractament, Data_Regeneracio, Data_Propera_Regeneracio, Incidencies) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
_args = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._txtcodinfc.getText().trim()),(Object)(mostCurrent._txtproveidor.getText().trim()),(Object)(mostCurrent._txtpais.getText().trim()),(Object)(mostCurrent._txtdatafabricacio.getText().trim()),(Object)(mostCurrent._txttamany.getText().trim()),(Object)(mostCurrent._txtlot.getText().trim()),(Object)(mostCurrent._txttipusfusta.getText().trim()),(Object)(mostCurrent._txttipustorrat.getText().trim()),(Object)(mostCurrent._txttractament.getText().trim()),(Object)(mostCurrent._txtdataregeneracio.getText().trim()),(Object)(mostCurrent._txtdataproperaregeneracio.getText().trim()),(Object)(mostCurrent._txtincidencies.getText().trim())});
 break; }
}
;
try { 
// All values are trimmed strings passed as parameters, so the text of the fields is never spliced
// into the SQL.
mostCurrent._funcions._db.ExecNonQuery2(_sql,_args);
 } 
       catch (Exception e65) {
			processBA.setLastException(e65);
_realitzat = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.Log("Error: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
return _realitzat;
}
public static String  _btnaceptar_click() throws Exception{
// On success in add mode, the production screen is opened with its own mode set to 2; in both
// modes this screen's mode is reset to 0 and the screen finishes.
if (_actualitzar_bbdd()) { 
if (mostCurrent._funcions._gestionardadesbarrica==2) { 
mostCurrent._funcions._gestionardadesproduccio = (int) (2);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"Gestionar_Dades_Produccio");
 };
mostCurrent._funcions._gestionardadesbarrica = (int) (0);
mostCurrent._activity.Finish();
 }else {
// On failure an error dialog with the imatge_error.png asset is shown and the screen stays open
// with the form as entered.
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(mostCurrent._funcions._res.getString(processBA,"Error_Actualitzar_BBDD")+"\n"),BA.ObjectToCharSequence(mostCurrent._funcions._res.getString(processBA,"Titol_Actualitzar_Dades_Barrica")),mostCurrent._funcions._res.getString(processBA,"Acceptar"),"","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"imatge_error.png").getObject()),mostCurrent.activityBA);
 };
return "";
}
public static String  _btncancelar_click() throws Exception{
int _res = 0;
// Msgbox2 waits for the answer; only the positive button discards the data.
_res = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(mostCurrent._funcions._res.getString(processBA,"Pregunta_Descartar_Dades_Barrica")+"\n"),BA.ObjectToCharSequence(mostCurrent._funcions._res.getString(processBA,"Titol_Descartar_Dades_Barrica")),mostCurrent._funcions._res.getString(processBA,"Acceptar"),mostCurrent._funcions._res.getString(processBA,"Cancelar"),"",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"imatge_pregunta.png").getObject()),mostCurrent.activityBA);
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// In add mode the pending UID is cleared as well, so it is not offered again; edit mode keeps it.
if (mostCurrent._funcions._gestionardadesbarrica==2) { 
mostCurrent._funcions._uid_barrica = "";
 };
mostCurrent._funcions._gestionardadesbarrica = (int) (0);
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _globals() throws Exception{
// A fresh wrapper for every view and helper, created before activity_create so LoadLayout and the
// setup steps have objects to work on.
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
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
mostCurrent._btnaceptar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btncancelar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblcodinfc = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblproveidor = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpais = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldatafabricacio = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltamany = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbllot = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltipusfusta = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltipustorrat = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltractament = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldataregeneracio = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldataproperaregeneracio = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblincidencies = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._toolbar = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._toolbarhelper = new de.amberhome.objects.appcompat.ACActionBar();
return "";
}
/**
 * Runs when the keyboard changes the usable height. With the old height 1200 and the new height
 * 800, diff is -400: the scroll view moves up by 400, its inner panel grows by 400 and the form
 * panel moves down by 400.
 */
public static String  _ime_heightchanged(int _newheight,int _oldheight) throws Exception{
int _diff = 0;
// Shift the form so the focused field stays visible above the keyboard
_diff = (int) (_newheight-_oldheight);
mostCurrent._scrollvertical.setTop((int) (mostCurrent._scrollvertical.getTop()+_diff));
mostCurrent._scrollvertical.getPanel().setHeight(mostCurrent._scrollvertical.getPanel().getHeight()-_diff);
mostCurrent._panelprincipal.setTop((int) (mostCurrent._panelprincipal.getTop()-_diff));
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Sets every label and both button texts from string keys looked up through _funcions._res.
 */
public static String  _traduir() throws Exception{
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
mostCurrent._btnaceptar.setText(BA.ObjectToCharSequence(mostCurrent._funcions._res.getString(processBA,"Acceptar")));
mostCurrent._btncancelar.setText(BA.ObjectToCharSequence(mostCurrent._funcions._res.getString(processBA,"Cancelar")));
return "";
}
/**
 * On gaining focus, opens a calendar date dialog for the manufacturing date; on losing focus,
 * passes a non-empty value to _validar_data and ignores its result.
 */
public static String  _txtdatafabricacio_focuschanged(boolean _hasfocus) throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _dlg = null;
int _res = 0;
if (_hasfocus) { 
_dlg = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
_dlg.ShowCalendar = anywheresoftware.b4a.keywords.Common.True;
// Start the dialog on the entered date if it is valid, otherwise on today
if ((mostCurrent._txtdatafabricacio.getText().trim()).equals("") == false) { 
// The dialog starts on the typed date only when it is non-empty and _validar_data accepts it; an
// empty or rejected text starts it on the current day.
if (mostCurrent._funcions._validar_data(mostCurrent.activityBA,mostCurrent._txtdatafabricacio.getText().trim())) { 
_dlg.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(mostCurrent._txtdatafabricacio.getText().trim())));
_dlg.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(mostCurrent._txtdatafabricacio.getText().trim())));
_dlg.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(mostCurrent._txtdatafabricacio.getText().trim())));
 }else {
_dlg.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dlg.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dlg.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
 };
 }else {
_dlg.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dlg.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dlg.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
 };
// The dialog shows the imatge_calendari.png asset with Acceptar and Cancelar buttons and returns
// the chosen button.
_res = _dlg.Show("",mostCurrent._funcions._res.getString(processBA,"Etiqueta_Data_Fabricacio"),mostCurrent._funcions._res.getString(processBA,"Acceptar"),"",mostCurrent._funcions._res.getString(processBA,"Cancelar"),mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"imatge_calendari.png").getObject()));
switch (BA.switchObjectToInt(_res,anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE,anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE)) {
case 0: {
// Only the positive button writes the date, as day/month/year numbers without zero padding, so day
// d, month m, year y gives d/m/y; any other result leaves the field unchanged.
mostCurrent._txtdatafabricacio.setText(BA.ObjectToCharSequence(BA.NumberToString(_dlg.getDayOfMonth())+"/"+BA.NumberToString(_dlg.getMonth())+"/"+BA.NumberToString(_dlg.getYear())));
 break; }
default: {
 break; }
}
;
 }else {
if ((mostCurrent._txtdatafabricacio.getText().trim()).equals("") == false) { 
mostCurrent._funcions._validar_data(mostCurrent.activityBA,mostCurrent._txtdatafabricacio.getText().trim());
 };
 };
return "";
}
/**
 * Same focus handling as the manufacturing date, for the next regeneration date field: the
 * calendar opens on focus, and _validar_data is called on a non-empty value when focus is lost.
 */
public static String  _txtdataproperaregeneracio_focuschanged(boolean _hasfocus) throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _dlg = null;
int _res = 0;
if (_hasfocus) { 
_dlg = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
_dlg.ShowCalendar = anywheresoftware.b4a.keywords.Common.True;
if ((mostCurrent._txtdataproperaregeneracio.getText().trim()).equals("") == false) { 
if (mostCurrent._funcions._validar_data(mostCurrent.activityBA,mostCurrent._txtdataproperaregeneracio.getText().trim())) { 
_dlg.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(mostCurrent._txtdataproperaregeneracio.getText().trim())));
_dlg.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(mostCurrent._txtdataproperaregeneracio.getText().trim())));
_dlg.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(mostCurrent._txtdataproperaregeneracio.getText().trim())));
 }else {
_dlg.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dlg.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dlg.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
 };
 }else {
_dlg.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dlg.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dlg.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
 };
_res = _dlg.Show("",mostCurrent._funcions._res.getString(processBA,"Etiqueta_Data_Propera_Regeneracio"),mostCurrent._funcions._res.getString(processBA,"Acceptar"),"",mostCurrent._funcions._res.getString(processBA,"Cancelar"),mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"imatge_calendari.png").getObject()));
switch (BA.switchObjectToInt(_res,anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE,anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE)) {
case 0: {
// The confirmed date is written as unpadded day/month/year, as in the other date fields.
mostCurrent._txtdataproperaregeneracio.setText(BA.ObjectToCharSequence(BA.NumberToString(_dlg.getDayOfMonth())+"/"+BA.NumberToString(_dlg.getMonth())+"/"+BA.NumberToString(_dlg.getYear())));
 break; }
default: {
 break; }
}
;
 }else {
if ((mostCurrent._txtdataproperaregeneracio.getText().trim()).equals("") == false) { 
mostCurrent._funcions._validar_data(mostCurrent.activityBA,mostCurrent._txtdataproperaregeneracio.getText().trim());
 };
 };
return "";
}
/**
 * Same focus handling for the regeneration date field, seeded from its own text when that text is
 * valid.
 */
public static String  _txtdataregeneracio_focuschanged(boolean _hasfocus) throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _dlg = null;
int _res = 0;
if (_hasfocus) { 
_dlg = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
_dlg.ShowCalendar = anywheresoftware.b4a.keywords.Common.True;
if ((mostCurrent._txtdataregeneracio.getText().trim()).equals("") == false) { 
if (mostCurrent._funcions._validar_data(mostCurrent.activityBA,mostCurrent._txtdataregeneracio.getText().trim())) { 
_dlg.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(mostCurrent._txtdataregeneracio.getText().trim())));
_dlg.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(mostCurrent._txtdataregeneracio.getText().trim())));
_dlg.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(mostCurrent._txtdataregeneracio.getText().trim())));
 }else {
_dlg.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dlg.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dlg.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
 };
 }else {
_dlg.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dlg.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dlg.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
 };
_res = _dlg.Show("",mostCurrent._funcions._res.getString(processBA,"Etiqueta_Data_Regeneracio"),mostCurrent._funcions._res.getString(processBA,"Acceptar"),"",mostCurrent._funcions._res.getString(processBA,"Cancelar"),mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"imatge_calendari.png").getObject()));
switch (BA.switchObjectToInt(_res,anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE,anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE)) {
case 0: {
// The confirmed date is written as unpadded day/month/year, as in the other date fields.
mostCurrent._txtdataregeneracio.setText(BA.ObjectToCharSequence(BA.NumberToString(_dlg.getDayOfMonth())+"/"+BA.NumberToString(_dlg.getMonth())+"/"+BA.NumberToString(_dlg.getYear())));
 break; }
default: {
 break; }
}
;
 }else {
if ((mostCurrent._txtdataregeneracio.getText().trim()).equals("") == false) { 
mostCurrent._funcions._validar_data(mostCurrent.activityBA,mostCurrent._txtdataregeneracio.getText().trim());
 };
 };
return "";
}
/**
 * Loads the row whose UID_Tag_NFC equals _funcions._uid_barrica into the form, passing the UID as
 * a query parameter.
 */
public static String  _veure_dades() throws Exception{
String _sql = "";
_sql = "SELECT * FROM "+mostCurrent._funcions._tblbarricas+" WHERE UID_Tag_NFC = ?;";
mostCurrent._rs.setObject(mostCurrent._funcions._db.ExecQuery2(_sql,new String[]{BA.ObjectToString(mostCurrent._funcions._uid_barrica)}));
// The UID field is filled whether or not the row exists.
mostCurrent._txtcodinfc.setText(BA.ObjectToCharSequence(mostCurrent._funcions._uid_barrica));
// The fields are filled only when exactly one row matches; zero rows or more than one row both
// take the else branch and empty every field.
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
// Barrel not found: clear the form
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
// The cursor is closed on both branches before returning.
mostCurrent._rs.Close();
return "";
}
}
