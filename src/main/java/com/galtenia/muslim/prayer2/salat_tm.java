/*
 * Shows one day's six daily times in 24-hour form and lets the user step between days held in
 * main's _old_time array, as an Android activity driven through a B4A BA event bridge. onCreate
 * builds the process-wide BA on first use, then polls the layout until it has a size;
 * afterFirstLayout then creates the activity BA and raises globals, activity_create and
 * activity_resume in that order. The static underscore subs are the handlers those events reach.
 * They share mostCurrent and the static _go_index, and resume and each navigation or toggle
 * handler call _fill_time, which reads main's _old_time, _old_extradata and _from_pray.
 */
package com.galtenia.muslim.prayer2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class salat_tm extends android.app.Activity implements B4AActivity{
	/**
	 * The instance currently in the foreground; the static subs reach every view through it. It is
	 * set in onCreate and onResume and cleared in onPause, so it is null while the activity is
	 * paused.
	 */
	public static salat_tm mostCurrent;
	/**
	 * Set once WaitForLayout has seen a non-zero width; reset in each onCreate so the poll
	 * restarts for a new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process; it selects between
	 * building processBA and finishing a previous instance.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA created on the first onCreate only; it outlives instances and raises every
	 * event sub of this class.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem; stays null when no items were added, which makes
     * onCreateOptionsMenu return false.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing, so the next onCreate can
     * finish it and keep a single live instance.
     */
    public static WeakReference<Activity> previousOne;
public anywheresoftware.b4a.keywords.Common __c = null;
public mopublibfull.MoPubLibFull _adview2 =null;
public anywheresoftware.b4a.objects.LabelWrapper _tm_dohr = null;
public anywheresoftware.b4a.objects.LabelWrapper _tm_shorok = null;
public anywheresoftware.b4a.objects.LabelWrapper _tm_asr = null;
public anywheresoftware.b4a.objects.LabelWrapper _tm_maghrib = null;
public anywheresoftware.b4a.objects.LabelWrapper _tm_ichae = null;
public anywheresoftware.b4a.objects.LabelWrapper _tm_fajr = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _ete_tm = null;
public anywheresoftware.b4a.objects.ButtonWrapper _go_to = null;
public anywheresoftware.b4a.objects.LabelWrapper _date = null;
public anywheresoftware.b4a.objects.ButtonWrapper _arrier = null;
public anywheresoftware.b4a.objects.ButtonWrapper _avant = null;
/**
 * Index into main._old_time of the day on screen; static so it survives instance changes, and set
 * to main._today_index in activity_create.
 */
public static int _go_index = 0;
public anywheresoftware.b4a.objects.LabelWrapper _avenue = null;
public anywheresoftware.b4a.objects.LabelWrapper _city = null;
public anywheresoftware.b4a.objects.LabelWrapper _country = null;
public anywheresoftware.b4a.objects.LabelWrapper _ville = null;
public anywheresoftware.b4a.objects.LabelWrapper _myfajr = null;
public anywheresoftware.b4a.objects.LabelWrapper _dohr = null;
public anywheresoftware.b4a.objects.LabelWrapper _shourouk = null;
public anywheresoftware.b4a.objects.LabelWrapper _myasr = null;
public anywheresoftware.b4a.objects.LabelWrapper _mymaghrib = null;
public anywheresoftware.b4a.objects.LabelWrapper _ichae = null;
public anywheresoftware.b4a.objects.LabelWrapper _methode = null;
public anywheresoftware.b4a.objects.ButtonWrapper _param = null;
public b4a.example.dateutils _dateutils = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public com.galtenia.muslim.prayer2.main _main = null;
public com.galtenia.muslim.prayer2.mycompass _mycompass = null;
public com.galtenia.muslim.prayer2.mymap _mymap = null;
public com.galtenia.muslim.prayer2.place _place = null;
public com.galtenia.muslim.prayer2.parametres _parametres = null;
public com.galtenia.muslim.prayer2.clock _clock = null;
public com.galtenia.muslim.prayer2.load_data _load_data = null;
public com.galtenia.muslim.prayer2.load_data2 _load_data2 = null;

/**
 * Polls every 5 ms until the BALayout has a real width, then starts the activity's event sequence
 * exactly once per onCreate.
 */
private static class WaitForLayout implements Runnable {
    public void run() {
        if (afterFirstLayout)
            return;
        // mostCurrent is null after onPause, so a pending poll for a paused activity just stops.
        if (mostCurrent ==null)
            return;
        
		if (mostCurrent.layout.getWidth()==0) {
			BA.handler.postDelayed(this, 5);
            return;
		}
		// Pins the layout params to the measured size before any views are loaded into the layout.
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
    }
}
    @Override
	 public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first instance builds processBA and sets the device density scale; later instances
        // reuse processBA and finish any older paused instance instead.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.galtenia.muslim.prayer2", "com.galtenia.muslim.prayer2.salat_tm");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (salat_tm).");
				p.finish();
			}
		}
        // Must run before setContentView; requesting a window feature after content is set throws.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        mostCurrent = this;
        // Drops the activity BA reference until afterFirstLayout installs a new one, so nothing
        // reaches the old instance's BA meanwhile.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        BA.handler.postDelayed(new WaitForLayout(), 5);

	}
	/**
	 * Runs once the layout has a size. The activity_create sub needs a real width and height, for
	 * example to place the banner at 100% of the height minus 50 dip, so this step must wait for
	 * layout.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the poll was pending; only the current
        // one proceeds.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.galtenia.muslim.prayer2", "com.galtenia.muslim.prayer2.salat_tm");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so views created for this instance are numbered from zero
        // again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.galtenia.muslim.prayer2.salat_tm", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are initialised through main before this activity's own globals, because
        // the subs read main's fields.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (salat_tm) Create, isFirst = " + isFirst + " **");
        // Globals must be raised before activity_create, since _globals creates the view wrappers
        // that LoadLayout fills.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have started another activity or been replaced, in which case the
		// first resume is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (salat_tm) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // The menu is rebuilt so items added during activity_create appear; the call is made by
        // reflection because invalidateOptionsMenu only exists from Honeycomb on.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	@Override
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
			// Each item raises "<eventname>_click" in lower case, matching the lower-cased sub
			// names processBA looks up.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
    @Override
	public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when a handler sub exists, so a missing sub costs nothing on
       // each focus change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

	/**
	 * Forwards a menu click to processBA, passing the item title as the event sender.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return salat_tm.class;
	}
	/**
	 * Caches whether the key subs exist so subExists is asked once per instance instead of on
	 * every key.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From Jelly Bean MR2 on, Back is consumed at once and its handler is posted to run
			// later; other keys run the handler synchronously and fall back to the default
			// handling only when it declines.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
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
		public boolean runDirectly(int keyCode) {
			// The keypress sub's return value decides the outcome: null or true consumes the key,
			// false on Back finishes the activity, false on any other key returns false so the
			// caller passes it on.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, 
				"activity_keypress", false, keyCode);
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
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as keypress: a null or true result consumes the key, false hands it to the
			// default handling.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the newest one.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null if the activity is paused before its first layout completed, when no
        // events have been raised yet.
        if (_activity == null)
            return;
		// Open message boxes are closed before the pause event so none outlives the activity
		// window.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (salat_tm) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so the next onCreate finishes it
        // and a finished one is not touched twice.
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
        // The first resume is raised by afterFirstLayout, so here it is posted only after creation
        // completed.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// The resume is dropped if the activity was paused again or replaced before the posted
			// message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
		    processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (salat_tm) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// Results are handed to processBA, which routes them to the callback that started the
		// request.
		processBA.onActivityResult(requestCode, resultCode, data);
	}




private static void initializeGlobals() {
		
    // Raises the "globals" sub, which builds fresh view wrappers and resets _go_index to 0.
    processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}
public static void initializeProcessGlobals() {
             try {
                // Calls main's initializeProcessGlobals by reflection; any failure is rethrown
                // unchecked and ends creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals", new Class[0]).invoke(null, (Object[])null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
/**
 * Loads the layout, starts on today's entry and disables the back-day button, since the list is
 * not navigated before today.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("salat_time",mostCurrent.activityBA);
mostCurrent._arrier.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_go_index = mostCurrent._main._today_index;
// When main._type_ads is non-zero an ad banner is set up and docked at the bottom: x 0, y 100% of
// height minus 50 dip, full width, 50 dip tall.
if (mostCurrent._main._type_ads !=0) { 
mostCurrent._adview2.AddToMopub_StartApp(mostCurrent.activityBA,"YOUR_STARTAPP_DEVELOPER_ID","YOUR_STARTAPP_APP_ID");
mostCurrent._adview2.InitializeMopub_Banner(mostCurrent.activityBA,"banner","YOUR_MOPUB_BANNER_AD_UNIT_ID");
mostCurrent._adview2.InitializeMopub_Interstitial(mostCurrent.activityBA,"interstitial","YOUR_MOPUB_INTERSTITIAL_AD_UNIT_ID");
// The ad view is detached from any previous parent before AddView, which fails for a view that
// already has one.
mostCurrent._adview2.RemoveView();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview2.getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._adview2.LoadMopub_Banner();
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Runs on every return to the page, so city, method name and times reflect changes made meanwhile,
 * for example in the settings page.
 */
public static String  _activity_resume() throws Exception{
mostCurrent._city.setText(BA.ObjectToCharSequence(mostCurrent._main._city +", "+mostCurrent._main._country ));
mostCurrent._methode.setText(BA.ObjectToCharSequence(mostCurrent._main._old_extradata .Get((Object)("prayer_method_name"))));
_init_color();
_fill_time(_go_index);
// The icon shows what a tap does: with ete 0 it offers "+1 hour", otherwise "-1 hour".
if (BA.ObjectToNumber(mostCurrent._main._old_extradata .Get((Object)("ete")))==0) { 
mostCurrent._ete_tm.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"plus_1hour-32.png").getObject()));
 }else {
mostCurrent._ete_tm.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"minus_1hour-32.png").getObject()));
 };
return "";
}
/**
 * Steps one day back. When the new index is at or before today, for example today 3 and _go_index
 * now 3 with 3 - 1 < 3, the back button is disabled, the today button hidden and the ete toggle
 * shown again.
 */
public static String  _arrier_click() throws Exception{
_go_index = (int) (_go_index-1);
mostCurrent._avant.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_fill_time(_go_index);
if ((_go_index-1)<mostCurrent._main._today_index ) { 
mostCurrent._go_to.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ete_tm.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._arrier.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Steps one day forward, enabling back, showing the today button and hiding the ete toggle.
 * Forward is disabled once the entry after the new day has no date_for, which marks the end of the
 * stored days.
 */
public static String  _avant_click() throws Exception{
_go_index = (int) (_go_index+1);
_fill_time(_go_index);
mostCurrent._arrier.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._go_to.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ete_tm.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._main._old_time [_go_index+1].date_for== null) { 
mostCurrent._avant.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Toggles ete between 0 and 1 in main._old_extradata and redraws; because _fill_time adds ete to
 * every hour, all six times shift by one hour together.
 */
public static String  _ete_tm_click() throws Exception{
if (BA.ObjectToNumber(mostCurrent._main._old_extradata .Get((Object)("ete")))==0) { 
mostCurrent._main._old_extradata .Put((Object)("ete"),(Object)(1));
mostCurrent._ete_tm.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"minus_1hour-32.png").getObject()));
 }else {
mostCurrent._main._old_extradata .Put((Object)("ete"),(Object)(0));
mostCurrent._ete_tm.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"plus_1hour-32.png").getObject()));
 };
_fill_time(_go_index);
return "";
}
/**
 * Reads the six time strings of entry _indx, converts each to "HH:MM" and writes them and the
 * entry's date to the labels, after resetting all label colours.
 */
public static String  _fill_time(int _indx) throws Exception{
String[] _time = null;
int[] _hour = null;
int[] _min = null;
String[] _time_hour = null;
String[] _time_min = null;
int _i = 0;
_time = new String[(int) (6)];
java.util.Arrays.fill(_time,"");
_hour = new int[(int) (6)];
;
_min = new int[(int) (6)];
;
_time_hour = new String[(int) (6)];
java.util.Arrays.fill(_time_hour,"");
_time_min = new String[(int) (6)];
java.util.Arrays.fill(_time_min,"");
// Colours are reset first so highlights drawn for today do not remain when another day is shown.
_init_color();
_time[(int) (0)] = mostCurrent._main._old_time [_indx].fajr;
_time[(int) (1)] = mostCurrent._main._old_time [_indx].shurooq;
_time[(int) (2)] = mostCurrent._main._old_time [_indx].dhuhr;
_time[(int) (3)] = mostCurrent._main._old_time [_indx].asr;
_time[(int) (4)] = mostCurrent._main._old_time [_indx].maghrib;
_time[(int) (5)] = mostCurrent._main._old_time [_indx].isha;
// Each time reads like "5:30 pm": turn it into a 24h "HH:MM" with the summer-time hour ("ete")
// and the per-prayer minute offset ("offset_<i>") applied.
{
final int step78 = 1;
final int limit78 = (int) (5);
for (_i = (int) (0) ; (step78 > 0 && _i <= limit78) || (step78 < 0 && _i >= limit78); _i = ((int)(0 + _i + step78)) ) {
// The hour is the text before the last six characters; for "12:15 pm" that is "12", which gets no
// +12, while "5:30 pm" gives 5 + 12.
if (_time[_i].contains("pm") && _time[_i].substring((int) (0),(int) (_time[_i].length()-6)).equals("12")==anywheresoftware.b4a.keywords.Common.False) { 
_hour[_i] = (int) (Double.parseDouble(_time[_i].substring((int) (0),(int) (_time[_i].length()-6))));
_hour[_i] = (int) (_hour[_i]+12+BA.ObjectToNumber(mostCurrent._main._old_extradata .Get((Object)("ete"))));
 }else {
_hour[_i] = (int) (Double.parseDouble(_time[_i].substring((int) (0),(int) (_time[_i].length()-6))));
_hour[_i] = (int) (_hour[_i]+BA.ObjectToNumber(mostCurrent._main._old_extradata .Get((Object)("ete"))));
 };
// The minutes are the two characters before the last three; for "5:30 pm" (length 7) that is the
// substring from 2 to 4, "30".
_min[_i] = (int) (Double.parseDouble(_time[_i].substring((int) (_time[_i].length()-5),(int) (_time[_i].length()-3))));
// A single carry of one hour is applied. Example: "5:30 pm", ete 1 and offset_0 45 give hour 5 +
// 12 + 1 = 18 and minutes 75, so minutes become 15 and hour 19, shown as "19:15". Minutes 5 with
// offset -10 give 55 and one hour less.
if (_min[_i]+BA.ObjectToNumber(mostCurrent._main._old_extradata .Get((Object)("offset_"+BA.NumberToString(_i))))>59) { 
_min[_i] = (int) (_min[_i]+BA.ObjectToNumber(mostCurrent._main._old_extradata .Get((Object)("offset_"+BA.NumberToString(_i))))-60);
_hour[_i] = (int) (_hour[_i]+1);
 }else if(_min[_i]+BA.ObjectToNumber(mostCurrent._main._old_extradata .Get((Object)("offset_"+BA.NumberToString(_i))))<0) { 
_min[_i] = (int) (_min[_i]+60+BA.ObjectToNumber(mostCurrent._main._old_extradata .Get((Object)("offset_"+BA.NumberToString(_i)))));
_hour[_i] = (int) (_hour[_i]-1);
 }else {
_min[_i] = (int) (_min[_i]+BA.ObjectToNumber(mostCurrent._main._old_extradata .Get((Object)("offset_"+BA.NumberToString(_i)))));
 };
_time_min[_i] = BA.NumberToString(_min[_i]);
_time_hour[_i] = BA.NumberToString(_hour[_i]);
// Single digits are zero-padded, so hour 5 and minute 5 give "05:05".
if (_time_hour[_i].length()==1) { 
_time_hour[_i] = "0"+BA.NumberToString(_hour[_i]);};
if (_time_min[_i].length()==1) { 
_time_min[_i] = "0"+_time_min[_i];};
 }
};
mostCurrent._tm_fajr.setText(BA.ObjectToCharSequence(_time_hour[(int) (0)]+":"+_time_min[(int) (0)]));
mostCurrent._tm_shorok.setText(BA.ObjectToCharSequence(_time_hour[(int) (1)]+":"+_time_min[(int) (1)]));
mostCurrent._tm_dohr.setText(BA.ObjectToCharSequence(_time_hour[(int) (2)]+":"+_time_min[(int) (2)]));
mostCurrent._tm_asr.setText(BA.ObjectToCharSequence(_time_hour[(int) (3)]+":"+_time_min[(int) (3)]));
mostCurrent._tm_maghrib.setText(BA.ObjectToCharSequence(_time_hour[(int) (4)]+":"+_time_min[(int) (4)]));
mostCurrent._tm_ichae.setText(BA.ObjectToCharSequence(_time_hour[(int) (5)]+":"+_time_min[(int) (5)]));
mostCurrent._date.setText(BA.ObjectToCharSequence(mostCurrent._main._old_time [_indx].date_for));
// On today's page, the prayer given by from_pray is shown in yellow and the one after it in red.
if (_indx==mostCurrent._main._today_index ) { 
// switchObjectToInt returns the position of from_pray among 0 to 5; any other value matches no
// case and the labels keep the default colour.
switch (BA.switchObjectToInt(mostCurrent._main._from_pray ,(int) (0),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5))) {
case 0: {
mostCurrent._tm_fajr.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._tm_shorok.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._myfajr.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._shourouk.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 break; }
case 1: {
mostCurrent._tm_shorok.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._tm_dohr.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._shourouk.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._dohr.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 break; }
case 2: {
mostCurrent._tm_dohr.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._tm_asr.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._dohr.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._myasr.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 break; }
case 3: {
mostCurrent._tm_asr.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._tm_maghrib.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._myasr.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._mymaghrib.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 break; }
case 4: {
mostCurrent._tm_maghrib.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._tm_ichae.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._mymaghrib.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._ichae.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 break; }
// The last time of the day highlights fajr as the next one, wrapping round to the start.
case 5: {
mostCurrent._tm_ichae.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._tm_fajr.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._ichae.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._myfajr.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 break; }
}
;
 };
return "";
}
public static String  _globals() throws Exception{
// Fresh wrapper objects are created on each activity creation; LoadLayout in activity_create binds
// them to the layout's views.
mostCurrent._adview2 = new mopublibfull.MoPubLibFull();
mostCurrent._tm_dohr = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._tm_shorok = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._tm_asr = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._tm_maghrib = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._tm_ichae = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._tm_fajr = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ete_tm = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._go_to = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._date = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._arrier = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._avant = new anywheresoftware.b4a.objects.ButtonWrapper();
_go_index = 0;
mostCurrent._avenue = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._city = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._country = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ville = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._myfajr = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._dohr = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._shourouk = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._myasr = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mymaghrib = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ichae = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._methode = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._param = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Jumps straight back to today and restores the controls to their state at creation: back
 * disabled, today button hidden, ete toggle shown.
 */
public static String  _go_to_click() throws Exception{
_go_index = mostCurrent._main._today_index ;
_fill_time(_go_index);
mostCurrent._avant.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._go_to.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ete_tm.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._arrier.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Sets all twelve time and name labels to the same RGB(85, 107, 47) text colour, the default that
 * _fill_time overwrites only for today's highlighted pair.
 */
public static String  _init_color() throws Exception{
mostCurrent._tm_fajr.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (85),(int) (107),(int) (47)));
mostCurrent._tm_shorok.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (85),(int) (107),(int) (47)));
mostCurrent._tm_dohr.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (85),(int) (107),(int) (47)));
mostCurrent._tm_asr.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (85),(int) (107),(int) (47)));
mostCurrent._tm_maghrib.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (85),(int) (107),(int) (47)));
mostCurrent._tm_ichae.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (85),(int) (107),(int) (47)));
mostCurrent._myfajr.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (85),(int) (107),(int) (47)));
mostCurrent._shourouk.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (85),(int) (107),(int) (47)));
mostCurrent._dohr.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (85),(int) (107),(int) (47)));
mostCurrent._myasr.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (85),(int) (107),(int) (47)));
mostCurrent._mymaghrib.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (85),(int) (107),(int) (47)));
mostCurrent._ichae.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (85),(int) (107),(int) (47)));
return "";
}
public static String  _param_click() throws Exception{
// Opens the parametres activity; the changed settings are shown again when activity_resume runs on
// return.
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._parametres.getObject()));
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
