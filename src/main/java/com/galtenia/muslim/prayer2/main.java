/*
 * Runs the main screen of a prayer-times app on the BA runtime. The Android lifecycle methods
 * build the runtime objects and raise named events ("activity_create", "activity_resume",
 * "activity_pause", timer "_tick" events) that reach the matching underscore-prefixed static
 * methods below. On a first run, a location request leads to a reverse geocode, then to the
 * load_data service. On later runs the stored location is reused, and a one-second poll reads the
 * stored prayer period from salat_periode.dat, picks today's record and converts it into seconds
 * since midnight. A countdown timer then reads those arrays. All of these steps share static
 * fields and the settings map persisted to extra_data.dat. _activity_create must initialize the
 * timers and the map before any resume or tick uses them, and _today_prayer must fill the time
 * arrays before calcule_interval ticks.
 */
package com.galtenia.muslim.prayer2;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.rootsoft.locationmanager.LocationManager1;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import mopublibfull.MoPubLibFull;

import uk.co.martinpearman.b4a.location.AddressWrapper;
import uk.co.martinpearman.b4a.location.GeocoderWrapper;

/**
 * Activity bound to the BA runtime, whose static handlers reach its views through mostCurrent, so
 * they assume an instance is current when they run.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause, so it is null while the screen is
	 * paused.
	 */
	public static main mostCurrent;
	/**
	 * Stops WaitForLayout from running afterFirstLayout more than once per onCreate.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create is raised; only then is the process-wide BA built and
	 * device scale set.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so every module's process globals are created once per
     * process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weakly holds an instance that was paused without finishing, so a later onCreate can finish
     * it.
     */
    public static WeakReference<Activity> previousOne;

/**
 * 3000 ms timer whose only tick disables it again.
 */
public static Timer _inter = null;
/**
 * One-second timer that redraws the clock hands through _animate_sec.
 */
public static Timer _inter2 = null;
public static double _deg_sec1 = 0.0;
public static double _deg_min1 = 0.0;
public static double _deg_hr1 = 0.0;
public static double[] _deg1 = null;
public static LocationManager1 _loca = null;
public static GeocoderWrapper _geocoder1 = null;
/**
 * Fires once, 1 s after a first-run resume, to start the location request, then disables itself.
 */
public static Timer _chek_loc = null;
public static double _lat = 0.0;
public static double _lon = 0.0;
public static String _my_loc_city = "";
/**
 * Current hand angles in degrees; the *1 fields below keep the previous angles, which serve as the
 * start of the next rotation.
 */
public static double _hr2 = 0.0;
public static double _min2 = 0.0;
public static double _sec2 = 0.0;
public static double _hr1 = 0.0;
public static double _min1 = 0.0;
public static double _sec1 = 0.0;
/**
 * Per-day prayer records read from salat_periode.dat; the entry for today is found by comparing
 * its date_for with the current date.
 */
public static load_data._salat_item[] _old_time = null;
/**
 * Settings persisted to extra_data.dat, with keys lat, lon, city, country, first, ete,
 * offset_0..offset_5, sound_0..sound_5, azan_pos, azan_voice and meth_pos.
 */
public static Map _old_extradata = null;
/**
 * While true, each get_data tick tries to read the stored period and show today's times.
 */
public static boolean _get_data_finish = false;
/**
 * One-second polling timer; each of its ticks also raises _time_out by one.
 */
public static Timer _get_data = null;
public static int _today_index = 0;
public static String _country = "";
public static String _city = "";
public static String _avenue = "";
public static int _n_prog = 0;
public static Timer _anim = null;
public static int[] _h_cnv = null;
public static int[] _m_cnv = null;
public static int[] _s_cnv = null;
public static int _from_pray = 0;
public static int _to_pray = 0;
/**
 * One-second countdown timer, enabled only by _today_prayer once the time arrays are filled.
 */
public static Timer _calcule_interval = null;
public static boolean _auto_blk = false;
/**
 * True when no location is stored yet; the first usable geocode result then starts load_data once
 * and clears it.
 */
public static boolean _myfirst = false;
/**
 * When true, a resume recomputes today's times and starts the clock service.
 */
public static boolean _up_salat = false;
public static int _type_ads = 0;
/**
 * Ticks of get_data since the last location request or resume; above 60, about a minute at 1000
 * ms, the lookup gives up.
 */
public static int _time_out = 0;

    /**
     * The view and helper fields below are recreated as empty wrappers by _globals before
     * activity_create runs.
     */
    public Common __c = null;
public MoPubLibFull _adview2 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _montre = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
public flm.b4a.animationplus.AnimationPlusWrapper _rotate = null;
public flm.b4a.animationplus.AnimationPlusWrapper _await = null;
public anywheresoftware.b4a.objects.ButtonWrapper _start = null;
public anywheresoftware.b4a.objects.ButtonWrapper _stop = null;
public anywheresoftware.b4a.objects.LabelWrapper _deg = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _ind_heurs = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _ind_minute = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _ind_secondes = null;
public anywheresoftware.b4a.objects.ListViewWrapper _resultslist = null;
public anywheresoftware.b4a.objects.PanelWrapper _hr_pan = null;
public anywheresoftware.b4a.objects.PanelWrapper _min_pan = null;
public anywheresoftware.b4a.objects.PanelWrapper _sec_pan = null;
public anywheresoftware.b4a.objects.ButtonWrapper _compass = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bt_getmap = null;
public anywheresoftware.b4a.objects.ButtonWrapper _time_salat = null;
public anywheresoftware.b4a.objects.ButtonWrapper _ma_position = null;
public anywheresoftware.b4a.objects.ButtonWrapper _myplace = null;
public anywheresoftware.b4a.objects.LabelWrapper _ville = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _load1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label5 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _next_salat = null;
public anywheresoftware.b4a.objects.LabelWrapper _next_tm = null;
public anywheresoftware.b4a.objects.LabelWrapper _rest_time = null;
public anywheresoftware.b4a.objects.LabelWrapper _methode = null;
public b4a.example.dateutils _dateutils = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public com.galtenia.muslim.prayer2.salat_tm _salat_tm = null;
public com.galtenia.muslim.prayer2.mycompass _mycompass = null;
public com.galtenia.muslim.prayer2.mymap _mymap = null;
public com.galtenia.muslim.prayer2.place _place = null;
public com.galtenia.muslim.prayer2.parametres _parametres = null;
public com.galtenia.muslim.prayer2.clock _clock = null;
public com.galtenia.muslim.prayer2.load_data _load_data = null;
public com.galtenia.muslim.prayer2.load_data2 _load_data2 = null;
 
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.galtenia.muslim.prayer2", "com.galtenia.muslim.prayer2.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		    
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
		if (!includeTitle) {
        	// requestFeature has to come before setContentView, otherwise Android rejects it.
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        mostCurrent = this;
		// Drops the old activity BA reference until afterFirstLayout creates a new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // Views are not measured yet, so creation continues in WaitForLayout once the layout has a
        // size.
        BA.handler.postDelayed(new WaitForLayout(), 5);
        
	}
	/**
	 * Polls every 5 ms until the layout has a width, then fixes its size in the layout params and
	 * runs afterFirstLayout once.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout has not been measured yet, so the check is posted
			// again.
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
	 * Builds the activity BA and wrapper, initializes globals, then raises activity_create and
	 * activity_resume; it returns early if a newer instance became current meanwhile.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.galtenia.muslim.prayer2", "com.galtenia.muslim.prayer2.main");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.galtenia.muslim.prayer2.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must come first, because _activity_create uses the timers and map that
        // _process_globals creates, while _globals only builds view wrappers.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create, so later re-creations pass firstTime as false.
		isFirst = false;
		// activity_create may have started another activity and paused this one; in that case no
		// resume is raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				// Called by reflection and only on Honeycomb or newer, so menu items added during
				// activity_create appear.
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Collects items, which onCreateOptionsMenu later turns into menu entries.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when a matching handler exists.
       if (processBA.subExists("activity_windowfocuschanged"))
    	   processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}

	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Looked up lazily on the first key event; null means not checked yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // the back key is handled asynchronously on newer devices
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
                return true;
            }
            // Other keys are handled at once; if the handler consumed the key, default handling is
            // skipped.
            if (new HandleKeyDelayed().runDirectly(keyCode))
                return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Runs the activity_keypress handler. A null or true result consumes the key. A false result
     * for the back key finishes the activity here, because the key was already reported as
     * handled.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode){
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
				// A null result counts as consumed.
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
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            // Same rule as for key presses: null or true consumes the key.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it rather than the launch intent.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A null _activity means afterFirstLayout never ran, so no create events were raised and
        // there is nothing to pause.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only a paused, not finishing instance is remembered, so the next onCreate can finish it.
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
        if (activityBA != null) { 
			ResumeMessage rm = new ResumeMessage(mostCurrent);
			BA.handler.post(rm);
		}
	}
    /**
     * Raises activity_resume only if the instance it was created for is still current when the
     * message runs.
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
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Raises "globals", which reaches _globals and recreates the view wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * True if any of the six activities has a non-null mostCurrent.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (salat_tm.mostCurrent != null);
vis = vis | (mycompass.mostCurrent != null);
vis = vis | (mymap.mostCurrent != null);
vis = vis | (place.mostCurrent != null);
vis = vis | (parametres.mostCurrent != null);
return vis;}

/**
 * Loads the "menu" layout and sets timer periods (inter 3000 ms, get_data, inter2, chek_loc and
 * calcule_interval 1000 ms, anim 240 ms). It then loads the saved settings, adds the ad banner and
 * decides whether this is a first run.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("menu",mostCurrent.activityBA);
_inter.Initialize(processBA,"inter",(long)(3000));
_get_data.Initialize(processBA,"get_data",(long)(1000));
_inter2.Initialize(processBA,"inter2",(long)(1000));
_chek_loc.Initialize(processBA,"chek_loc",(long)(1000));
_anim.Initialize(processBA,"anim",(long)(240));
_calcule_interval.Initialize(processBA,"calcule_interval",(long)(1000));
_loca.Initialize(processBA,"loca");
mostCurrent._resultslist.Initialize(mostCurrent.activityBA,"");
// Starts with an empty map, so later Get calls work when no file exists; the file's content
// replaces it when present.
_old_extradata.Initialize();
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"extra_data.dat")) {
_old_extradata = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"extra_data.dat");
 };
_geocoder1.Initialize(processBA,"Geocoder1");
// Only inter and inter2 start here; the other timers are enabled by resume and the location flow.
_inter.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_inter2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_type_ads = (int) (1);
// _type_ads is set to 1 on the line before, so this block always runs.
if (_type_ads!=0) { 
mostCurrent._adview2.AddToMopub_StartApp(mostCurrent.activityBA,"YOUR_STARTAPP_DEV_ID","YOUR_STARTAPP_APP_ID");
mostCurrent._adview2.InitializeMopub_Banner(mostCurrent.activityBA,"banner","YOUR_MOPUB_BANNER_AD_UNIT_ID");
mostCurrent._adview2.InitializeMopub_Interstitial(mostCurrent.activityBA,"interstitial","YOUR_MOPUB_INTERSTITIAL_AD_UNIT_ID");
mostCurrent._adview2.RemoveView();
// Places the banner at the bottom across the full width: the top is 100% of the height minus 50
// dip, and its height is 50 dip. For example, with a height of 800 px at density 2, the top is 700
// px and the banner is 100 px tall.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview2.getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._adview2.LoadMopub_Banner();
 };
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.BA.ObjectToString(_old_extradata.Get((Object)("first"))));
// A missing "first" key means nothing has been saved yet, which is treated as a first run.
if (_old_extradata.Get((Object)("first"))== null) { 
_myfirst = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
/**
 * Only when the user closes the screen are the settings written, the clock timer stopped and the
 * application exited; other pauses keep the state in memory.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed) { 
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"extra_data.dat",_old_extradata);
_inter2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ExitApplication();
 };
return "";
}
/**
 * Redraws the clock at once. A first run seeds default settings and shows the spinner while a
 * location is looked up. Otherwise it restores the stored location and starts polling get_data.
 */
public static String  _activity_resume() throws Exception{
_animate_sec();
if (_myfirst==anywheresoftware.b4a.keywords.Common.True) { 
_old_extradata.Put((Object)("ete"),(Object)(0));
_old_extradata.Put((Object)("offset_0"),(Object)(0));
_old_extradata.Put((Object)("offset_1"),(Object)(0));
_old_extradata.Put((Object)("offset_2"),(Object)(0));
_old_extradata.Put((Object)("offset_3"),(Object)(0));
_old_extradata.Put((Object)("offset_4"),(Object)(0));
_old_extradata.Put((Object)("offset_5"),(Object)(0));
_old_extradata.Put((Object)("sound_0"),(Object)("0"));
_old_extradata.Put((Object)("sound_1"),(Object)("0"));
_old_extradata.Put((Object)("sound_2"),(Object)("1"));
_old_extradata.Put((Object)("sound_3"),(Object)("1"));
_old_extradata.Put((Object)("sound_4"),(Object)("1"));
_old_extradata.Put((Object)("sound_5"),(Object)("1"));
_old_extradata.Put((Object)("azan_pos"),(Object)(0));
_old_extradata.Put((Object)("azan_voice"),(Object)("azan_1"));
// meth_pos is defaulted only when absent, so an existing value is kept.
if (_old_extradata.Get((Object)("meth_pos"))== null) { 
_old_extradata.Put((Object)("meth_pos"),(Object)("4"));
 };
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._load1.setVisible(anywheresoftware.b4a.keywords.Common.True);
_anim.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_chek_loc.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._load1.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lat = anywheresoftware.b4a.BA.ObjectToNumber(_old_extradata.Get((Object)("lat")));
_lon = anywheresoftware.b4a.BA.ObjectToNumber(_old_extradata.Get((Object)("lon")));
_country = anywheresoftware.b4a.BA.ObjectToString(_old_extradata.Get((Object)("country")));
_city = anywheresoftware.b4a.BA.ObjectToString(_old_extradata.Get((Object)("city")));
mostCurrent._ville.setText(_city+"-"+_country);
_get_data.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// Lets the next get_data tick read the stored period; _time_out restarts at 0 for the one-minute
// limit.
_get_data_finish = anywheresoftware.b4a.keywords.Common.True;
_time_out = (int) (0);
 };
if (_up_salat==anywheresoftware.b4a.keywords.Common.True) { 
_today_prayer(_today_index);
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,clock.getObject());
 };
return "";
}
/**
 * Each 240 ms tick spins the loading image by 180 degrees over 250 ms. Tracing _n_prog, the start
 * angles run 0, 180, 360, then 180, 360 again, because the reset to 0 is followed by the +180, and
 * 360 and 0 are the same position.
 */
public static String  _anim_tick() throws Exception{
mostCurrent._await.InitializeRotateCenter(mostCurrent.activityBA,"",(float) (_n_prog),(float) (_n_prog+180),(android.view.View)(mostCurrent._load1.getObject()));
mostCurrent._await.setDuration((long) (250));
mostCurrent._await.Start((android.view.View)(mostCurrent._load1.getObject()));
if (_n_prog==360) { 
_n_prog = (int) (0);
 };
_n_prog = (int) (_n_prog+180);
return "";
}
/**
 * Shows the time as HH:mm:ss and turns the minute and hour panels to the current angles, with zero
 * duration, and keeps them there. The angles are 6 degrees per second, 6 per minute plus the
 * second angle over 60, and 30 per hour plus the minute angle over 12. For 3:20:30 that gives 180,
 * 123 and 100.25.
 */
public static String  _animate_sec() throws Exception{
// Sets the process-wide time format, which also applies to other DateTime.Time calls.
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
mostCurrent._deg.setText(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
mostCurrent._deg.setTextSize((float) (20));
_sec2 = 6*anywheresoftware.b4a.keywords.Common.DateTime.GetSecond(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_min2 = _sec2/(double)60+(6*anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
// GetHour runs 0 to 23, so afternoon angles pass 360; 15:00 gives 450, which is the same position
// as 90.
_hr2 = _min2/(double)12+(30*anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
mostCurrent._rotate.InitializeRotateCenter(mostCurrent.activityBA,"min2",(float) (_min1),(float) (_min2),(android.view.View)(mostCurrent._min_pan.getObject()));
mostCurrent._rotate.setDuration((long) (0));
mostCurrent._rotate.setPersistAfter(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._rotate.Start((android.view.View)(mostCurrent._min_pan.getObject()));
mostCurrent._rotate.InitializeRotateCenter(mostCurrent.activityBA,"hr2",(float) (_hr1),(float) (_hr2),(android.view.View)(mostCurrent._hr_pan.getObject()));
mostCurrent._rotate.setDuration((long) (0));
mostCurrent._rotate.setPersistAfter(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._rotate.Start((android.view.View)(mostCurrent._hr_pan.getObject()));
// Keeps these angles as the start of the next rotation.
_sec1 = _sec2;
_min1 = _min2;
_hr1 = _hr2;
return "";
}
public static String  _bt_getmap_click() throws Exception{
// Hands the coordinates to mymap's get_map, delivered through CallSubDelayed3 once that activity
// is running.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(mostCurrent.activityBA,mymap.getObject(),"get_map",(Object)(_lat),(Object)(_lon));
return "";
}
/**
 * Each second, finds the interval between today's converted times that contains now, then shows
 * the upcoming prayer's time, its name and the time left. When now is after isha or before fajr,
 * it counts down to fajr instead.
 */
public static String  _calcule_interval_tick() throws Exception{
int _i = 0;
int _seci = 0;
String _sm = "";
String _sh = "";
int _sghr = 0;
String _sgmin = "";
int _left = 0;
int _hri = 0;
int _min1i = 0;
String _sh1 = "";
String _sm1 = "";
// Seconds left in the current minute, zero-padded; at second 5 it is "54". It supplies the seconds
// part of every countdown.
_seci = (int) (59-anywheresoftware.b4a.keywords.Common.DateTime.GetSecond(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_sm = BA.NumberToString(_seci);
if (_sm.length()==1) { 
_sm = "0"+_sm;
 };
// seconds since midnight, shifted by the summer-time hours
_sghr = (int) ((anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+anywheresoftware.b4a.BA.ObjectToNumber(_old_extradata.Get((Object)("ete"))))*3600.0+anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow())*60+anywheresoftware.b4a.keywords.Common.DateTime.GetSecond(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
for (_i = 0;_i <= 4 ;_i = _i + 1 ) {
// The comparisons are strict, so at the exact second of a prayer no interval matches and the
// labels keep their previous text for that tick.
if (_sghr>_s_cnv[_i] && _sghr<_s_cnv[(int) (_i+1)]) { 
// from here on _sghr holds the seconds left until the next prayer
_sghr = _s_cnv[(int) (_i+1)]-_sghr;
// Splits the remaining seconds into hours and minutes; 5400 seconds gives 1 and 30.
_hri = (int) (_sghr/(double)3600);
_min1i = (int) ((_sghr-_hri*3600)/(double)60);
_from_pray = _i;
_to_pray = (int) (_i+1);
_sh1 = BA.NumberToString(_hri);
_sm1 = BA.NumberToString(_min1i);
// The upcoming prayer is slot _i+1; its hour and minute are zero-padded, so 9 becomes "09".
_sh = BA.NumberToString(_h_cnv[(int) (_i+1)]);
if (_sh.length()==1) { 
_sh = "0"+_sh;
 };
_sgmin = BA.NumberToString(_m_cnv[(int) (_i+1)]);
if (_sgmin.length()==1) { 
_sgmin = "0"+_sgmin;
 };
if (_sm1.length()==1) { 
_sm1 = "0"+_sm1;
 };
if (_sh1.length()==1) { 
_sh1 = "0"+_sh1;
 };
mostCurrent._next_tm.setText(_sh+":"+_sgmin);
mostCurrent._rest_time.setText("(-"+_sh1+":"+_sm1+":"+_sm+")");
// Names the prayer at slot _i+1, so interval 0, after fajr, shows the sunrise entry.
switch (BA.switchObjectToInt(_i,(int) (0),(int) (1),(int) (2),(int) (3),(int) (4))) {
case 0: {
mostCurrent._next_salat.setText("Al Shorouk");
 break; }
case 1: {
mostCurrent._next_salat.setText("Al Dohr");
 break; }
case 2: {
mostCurrent._next_salat.setText("Al Asr");
 break; }
case 3: {
mostCurrent._next_salat.setText("Al Maghrib");
 break; }
case 4: {
mostCurrent._next_salat.setText("Al Ichae");
 break; }
}
;
 };
 }
// Recomputed because the loop above may have overwritten _sghr with the seconds left.
_sghr = (int) ((anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+anywheresoftware.b4a.BA.ObjectToNumber(_old_extradata.Get((Object)("ete"))))*3600.0+anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow())*60+anywheresoftware.b4a.keywords.Common.DateTime.GetSecond(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
// after the last prayer or before the first one, count down to the next fajr
if (_sghr>_s_cnv[(int) (5)] || _sghr<_s_cnv[(int) (0)]) { 
if (_sghr>_s_cnv[(int) (5)]) { 
// After the last prayer, the time left is what remains of the day plus fajr's offset. With 79200
// now and fajr at 18000, 86400 - 79200 + 18000 = 25200 seconds, shown as 07:00.
_left = 86400-_sghr+_s_cnv[(int) (0)];
 }else {
_left = _s_cnv[(int) (0)]-_sghr;
 };
_hri = (int) (_left/(double)3600);
_min1i = (int) ((_left-_hri*3600)/(double)60);
_sh = BA.NumberToString(_h_cnv[(int) (0)]);
_sgmin = BA.NumberToString(_m_cnv[(int) (0)]);
_sh1 = BA.NumberToString(_hri);
_sm1 = BA.NumberToString(_min1i);
if (_sm1.length()==1) { 
_sm1 = "0"+_sm1;
 };
if (_sh1.length()==1) { 
_sh1 = "0"+_sh1;
 };
if (_sh.length()==1) { 
_sh = "0"+_sh;
 };
if (_sgmin.length()==1) { 
_sgmin = "0"+_sgmin;
 };
mostCurrent._rest_time.setText("(-"+_sh1+":"+_sm1+":"+_sm+")");
_from_pray = (int) (5);
mostCurrent._next_tm.setText(_sh+":"+_sgmin);
mostCurrent._next_salat.setText("Al Fajr");
 };
return "";
}
/**
 * Asks the location manager for a mobile-network fix, then starts the get_data poll with its
 * timeout count reset.
 */
public static String  _check_location() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("checkloca");
_loca.requestMobileLocation();
_get_data.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_time_out = (int) (0);
return "";
}
/**
 * One-shot: runs the location request and disables its own timer.
 */
public static String  _chek_loc_tick() throws Exception{
_check_location();
_chek_loc.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _compass_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)("mycompass"));
return "";
}
/**
 * Uses the first address that passes the line-count check to set and store city and country, and
 * starts load_data once on a first run. An empty result sets load_data's error flag, which the
 * next get_data tick handles; if no address qualifies, the poll eventually times out.
 */
public static String  _geocoder1_geocodedone(AddressWrapper[] _result,Object _tag) throws Exception{
if (_result.length>0) { 
for (int _n = 0; _n < _result.length; _n++) {
AddressWrapper _nlocation = _result[_n];
// only addresses with more than one address line are used
if (_nlocation.getAddressLines().getSize()>1) { 
_country = _nlocation.getCountryName();
_city = _nlocation.getLocality();
mostCurrent._ville.setText(_city+"-"+_country);
_avenue = _nlocation.getFeatureName();
// "first" set to "1" makes get_data_tick start the clock service once today's record is found.
_old_extradata.Put((Object)("first"),(Object)("1"));
if (_myfirst==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)("load_data"));
_myfirst = anywheresoftware.b4a.keywords.Common.False;
 };
_old_extradata.Put((Object)("city"),(Object)(_city));
_old_extradata.Put((Object)("country"),(Object)(_country));
// One usable address is enough, so location updates stop here.
_loca.stopMobileListening();
break;
 };
 }
;
 }else {
load_data._data_error = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.Msgbox("Error!!","No Location Found, retry !!",mostCurrent.activityBA);
 };
return "";
}
/**
 * Runs every second while polling. Once data is ready, it reads the stored period, finds today's
 * record and shows its times; an error or more than 60 ticks ends the poll.
 */
public static String  _get_data_tick() throws Exception{
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _rr = null;
if (_get_data_finish==anywheresoftware.b4a.keywords.Common.True) { 
// The date format must match the records' date_for text, using unpadded month and day.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-M-d");
_rr = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_rr.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"salat_periode.dat",anywheresoftware.b4a.keywords.Common.False);
// Reads the whole array from the start of the file, since it was just opened.
_old_time = (load_data._salat_item[])(_rr.ReadObject(_rr.CurrentPosition));
_rr.Close();
String _today = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
int _i = (int) (0);
// Linear search; _i ends at the array length when no record matches today.
while (_i < _old_time.length && _today.equals(_old_time[_i].date_for) == false) {
_i = _i + 1;
 }
// the stored period has run out: download the year from today again, then start clock again
if (_i == _old_time.length) {
_get_data_finish = anywheresoftware.b4a.keywords.Common.False;
_old_extradata.Put((Object)("first"),(Object)("1"));
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)("load_data"));
return "";
 };
_today_index = _i;
_get_data.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_get_data_finish = anywheresoftware.b4a.keywords.Common.False;
_anim.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._load1.setVisible(anywheresoftware.b4a.keywords.Common.False);
_today_prayer(_today_index);
// Written before and again after "first" is reset, so the file ends with "first" as "0".
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"extra_data.dat",_old_extradata);
// "first" is "1" after a new location or a refreshed period, so the clock service starts once per
// such change.
if ((_old_extradata.Get((Object)("first"))).equals((Object)("1"))) { 
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,clock.getObject());
_old_extradata.Put((Object)("first"),(Object)("0"));
 };
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"extra_data.dat",_old_extradata);
 };
// Stops polling, hides the spinner and the times panel, shows "No Location Found" and stops
// location updates.
if (load_data._data_error==anywheresoftware.b4a.keywords.Common.True || _time_out>60) { 
load_data._data_error = anywheresoftware.b4a.keywords.Common.False;
_get_data.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_get_data_finish = anywheresoftware.b4a.keywords.Common.False;
_anim.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._load1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ville.setText("No Location Found");
_loca.stopMobileListening();
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// Counts every tick; _check_location and resume reset it.
_time_out = (int) (_time_out+1);
return "";
}
/**
 * Runs each module's _process_globals once per process and rethrows any checked exception as a
 * RuntimeException.
 */
public static void initializeProcessGlobals() {
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        b4a.example.dateutils._process_globals();
		        anywheresoftware.b4a.samples.httputils2.httputils2service._process_globals();
		        main._process_globals();
		        salat_tm._process_globals();
		        mycompass._process_globals();
		        mymap._process_globals();
		        place._process_globals();
		        parametres._process_globals();
		        clock._process_globals();
		        load_data._process_globals();
		        load_data2._process_globals();
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * Creates empty wrappers for this instance's views and helpers before activity_create fills them.
 */
public static String  _globals() throws Exception{
mostCurrent._adview2 = new MoPubLibFull();
mostCurrent._montre = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
mostCurrent._c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._rotate = new flm.b4a.animationplus.AnimationPlusWrapper();
mostCurrent._await = new flm.b4a.animationplus.AnimationPlusWrapper();
mostCurrent._start = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._stop = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._deg = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ind_heurs = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._ind_minute = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._ind_secondes = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._resultslist = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._hr_pan = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._min_pan = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._sec_pan = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._compass = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._bt_getmap = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._time_salat = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._ma_position = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._myplace = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._ville = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._load1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._next_salat = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._next_tm = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._rest_time = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._methode = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Disables the timer after its first 3 s tick and does nothing else.
 */
public static String  _inter_tick() throws Exception{
_inter.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _inter2_tick() throws Exception{
_animate_sec();
return "";
}
/**
 * Saves the fix in the fields and the map, then asks for up to five addresses for it; the answer
 * arrives in _geocoder1_geocodedone.
 */
public static String  _loca_locationchanged(double _longitude,double _latitude,double _altitude,float _accuracy,float _bearing,String _provider,float _speed,long _time) throws Exception{
_lat = _latitude;
_lon = _longitude;
_old_extradata.Put((Object)("lat"),(Object)(_lat));
_old_extradata.Put((Object)("lon"),(Object)(_lon));
_geocoder1.GetFromLocation(processBA,_latitude,_longitude,(int) (5),anywheresoftware.b4a.keywords.Common.Null);
return "";
}
/**
 * Provider events here and in the two handlers below are only logged.
 */
public static String  _loca_providerdisabled(String _provider) throws Exception{
anywheresoftware.b4a.keywords.Common.Log(_provider);
anywheresoftware.b4a.keywords.Common.Log("disabled");
return "";
}
public static String  _loca_providerenabled(String _provider) throws Exception{
anywheresoftware.b4a.keywords.Common.Log(_provider);
anywheresoftware.b4a.keywords.Common.Log("enabled");
return "";
}
public static String  _loca_statuschanged(String _provider,int _status) throws Exception{
anywheresoftware.b4a.keywords.Common.Log(_provider);
anywheresoftware.b4a.keywords.Common.Log("changed");
return "";
}
/**
 * Forces a fresh lookup: shows the spinner and sets _myfirst and "first", so the geocode result
 * restarts load_data and get_data starts the clock service.
 */
public static String  _ma_position_click() throws Exception{
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._load1.setVisible(anywheresoftware.b4a.keywords.Common.True);
_anim.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_myfirst = anywheresoftware.b4a.keywords.Common.True;
_old_extradata.Put((Object)("first"),(Object)("1"));
_check_location();
return "";
}
public static String  _mwadi_adloaded() throws Exception{
return "";
}
public static String  _myplace_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)("place"));
return "";
}
public static String  _param_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(parametres.getObject()));
return "";
}
/**
 * Creates the process-wide timers, the location manager, the geocoder and the settings map, and
 * resets every static value, once per process.
 */
public static String  _process_globals() throws Exception{
_inter = new anywheresoftware.b4a.objects.Timer();
_inter2 = new anywheresoftware.b4a.objects.Timer();
_deg_sec1 = 0;
_deg_min1 = 0;
_deg_hr1 = 0;
_deg1 = new double[(int) (4)];
;
_loca = new com.rootsoft.locationmanager.LocationManager1();
_geocoder1 = new GeocoderWrapper();
_chek_loc = new anywheresoftware.b4a.objects.Timer();
_lat = 0;
_lon = 0;
_my_loc_city = "";
_hr2 = 0;
_min2 = 0;
_sec2 = 0;
_hr1 = 0;
_min1 = 0;
_sec1 = 0;
// All 400 entries are constructed, so every index holds an object before the file is read.
_old_time = new load_data._salat_item[(int) (400)];
{
int d0 = _old_time.length;
for (int i0 = 0;i0 < d0;i0++) {
_old_time[i0] = new load_data._salat_item();
}
}
;
_old_extradata = new anywheresoftware.b4a.objects.collections.Map();
_get_data_finish = false;
_get_data = new anywheresoftware.b4a.objects.Timer();
_today_index = 0;
_country = "";
_city = "";
_avenue = "";
_n_prog = 0;
_anim = new anywheresoftware.b4a.objects.Timer();
// prayer times of the day as hours, minutes and seconds since midnight
_h_cnv = new int[(int) (6)];
;
_m_cnv = new int[(int) (6)];
;
_s_cnv = new int[(int) (6)];
;
_from_pray = 0;
_to_pray = 0;
_calcule_interval = new anywheresoftware.b4a.objects.Timer();
_auto_blk = false;
_myfirst = false;
_up_salat = false;
_type_ads = (int) (0);
_time_out = (int) (0);
return "";
}
/**
 * Sets fixed coordinates and a city the way a geocode result would, starting load_data on a first
 * run and the get_data poll, without any location request.
 */
public static String  _simulator1() throws Exception{
_lat = 21.416667;
_lon = 39.816667;
_old_extradata.Put((Object)("lat"),(Object)(_lat));
_old_extradata.Put((Object)("lon"),(Object)(_lon));
_country = "saudi arabia";
_city = "mecca";
mostCurrent._ville.setText(_city);
if (_myfirst==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)("load_data"));
_myfirst = anywheresoftware.b4a.keywords.Common.False;
 };
_old_extradata.Put((Object)("city"),(Object)(_city));
_old_extradata.Put((Object)("country"),(Object)(_country));
_get_data.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _time_salat_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)("salat_tm"));
return "";
}
/**
 * Turns the six time strings of day _index into hours, minutes and seconds since midnight, adding
 * the "ete" hours and the offset_i minutes, then enables the countdown.
 */
public static String  _today_prayer(int _index) throws Exception{
String[] _sa = null;
int _i = 0;
_sa = new String[(int) (6)];
;
Arrays.fill(_sa,"");
_sa[(int) (0)] = _old_time[_index].fajr;
_sa[(int) (1)] = _old_time[_index].shurooq;
_sa[(int) (2)] = _old_time[_index].dhuhr;
_sa[(int) (3)] = _old_time[_index].asr;
_sa[(int) (4)] = _old_time[_index].maghrib;
_sa[(int) (5)] = _old_time[_index].isha;
{
final int step6 = 1;
final int limit6 = (int) (5);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
// times look like "h:mm am" / "h:mm pm"; pm hours other than 12 are moved to 24h format
if (_sa[_i].contains("pm") && (_sa[_i].substring((int) (0),(int) (_sa[_i].length()-6))).equals("12")==false) { 
// The hour is the text before the last six characters; "3:45 pm" has length 7, so substring(0, 1)
// is "3", which becomes 15 plus ete.
_h_cnv[_i] = (int) (Double.parseDouble((_sa[_i]).substring((int) (0),(int) (_sa[_i].length()-6))));
_h_cnv[_i] = (int) (12+_h_cnv[_i]+anywheresoftware.b4a.BA.ObjectToNumber(_old_extradata.Get((Object)("ete"))));
}else {
_h_cnv[_i] = (int) (Double.parseDouble((_sa[_i]).substring((int) (0),(int) (_sa[_i].length()-6)))+anywheresoftware.b4a.BA.ObjectToNumber(_old_extradata.Get((Object)("ete"))));
 };
// The minutes are the two characters before the last three; for "3:45 pm" that is "45".
_m_cnv[_i] = (int) (Double.parseDouble(_sa[_i].substring((int) (_sa[_i].length()-5),(int) (_sa[_i].length()-3))));
// apply the user's minute offset, carrying into the hour
if (_m_cnv[_i]+anywheresoftware.b4a.BA.ObjectToNumber(_old_extradata.Get((Object)("offset_"+BA.NumberToString(_i))))>59) { 
_m_cnv[_i] = (int) (_m_cnv[_i]+anywheresoftware.b4a.BA.ObjectToNumber(_old_extradata.Get((Object)("offset_"+BA.NumberToString(_i))))-60);
_h_cnv[_i] = (int) (_h_cnv[_i]+1);
 }else if(_m_cnv[_i]+anywheresoftware.b4a.BA.ObjectToNumber(_old_extradata.Get((Object)("offset_"+BA.NumberToString(_i))))<0) { 
_m_cnv[_i] = (int) (_m_cnv[_i]+60+anywheresoftware.b4a.BA.ObjectToNumber(_old_extradata.Get((Object)("offset_"+BA.NumberToString(_i)))));
_h_cnv[_i] = (int) (_h_cnv[_i]-1);
 }else {
_m_cnv[_i] = (int) (_m_cnv[_i]+anywheresoftware.b4a.BA.ObjectToNumber(_old_extradata.Get((Object)("offset_"+BA.NumberToString(_i)))));
 };
// Whole minutes only, so the seconds part is 0; 15:45 gives 56700.
_s_cnv[_i] = (int) (_h_cnv[_i]*60*60+_m_cnv[_i]*60);
 }
};
// Enabled only now, so the countdown never reads arrays that have not been filled.
_calcule_interval.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
}
