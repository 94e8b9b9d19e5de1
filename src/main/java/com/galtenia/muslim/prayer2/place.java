/*
 * Shows mosques near the position held by main as a scrollable list, and lets the user widen or
 * narrow the search radius with a seek bar. The lifecycle methods create the process-wide BA once
 * and wait for the first layout. They then raise the activity_create, activity_resume and
 * activity_pause events, which processBA dispatches to the matching underscore methods.
 * _activity_create loads the screen and calls _search, which shows the loader and starts an HTTP
 * job named after the radius. _jobdone drops a reply whose radius is no longer current and
 * otherwise rebuilds one 50-dip row per result; static _radius is shared by the seek bar handler,
 * _search and _jobdone.
 */
package com.galtenia.muslim.prayer2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class place extends android.app.Activity implements B4AActivity{
	/**
	 * The instance whose layout and events are live. It is set in onCreate and onResume and
	 * cleared in onPause, and the posted runnables check it so they act only on that instance.
	 */
	public static place mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a width, and reset in each onCreate so the new
	 * layout is awaited again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has run; it decides whether onCreate
	 * builds processBA and is passed to activity_create as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA built on the application context in the first onCreate; later instances
	 * reuse it, so it outlives any single activity.
	 */
	public static BA processBA;
    /**
     * Per-instance BA tied to this activity's layout, built only in afterFirstLayout; it stays
     * null until then, which onResume relies on.
     */
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    public static WeakReference<Activity> previousOne;
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public static String _server = "";
public static String _key = "";
/**
 * Search radius in km, 1 to 20 through the seek bar and 5 from _process_globals; it also names
 * each HTTP job.
 */
public static int _radius = 0;
public anywheresoftware.b4a.objects.SeekBarWrapper _seekbar1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _distance_cnt = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _load1 = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _panel2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _mosque_name = null;
public anywheresoftware.b4a.objects.LabelWrapper _distance = null;
public com.galtenia.muslim.prayer2.main _main = null;
public com.galtenia.muslim.prayer2.salat_tm _salat_tm = null;
public com.galtenia.muslim.prayer2.mycompass _mycompass = null;
public com.galtenia.muslim.prayer2.mymap _mymap = null;
public com.galtenia.muslim.prayer2.parametres _parametres = null;
public com.galtenia.muslim.prayer2.clock _clock = null;
public com.galtenia.muslim.prayer2.load_data _load_data = null;
public com.galtenia.muslim.prayer2.load_data2 _load_data2 = null;

/**
 * Polls every 5 ms until the layout has a width, then pins the layout params to the measured size
 * and runs afterFirstLayout once.
 */
private static class WaitForLayout implements Runnable {
    public void run() {
        if (afterFirstLayout)
            return;
        if (mostCurrent ==null)
            return;
        
		if (mostCurrent.layout.getWidth()==0) {
			BA.handler.postDelayed(this, 5);
            return;
		}
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
    }
}
    @Override
	 public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first creation in the process builds processBA and sets the device scale; a
        // re-creation instead finishes the instance saved by onPause, if it is still alive and not
        // this one.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.galtenia.muslim.prayer2", "com.galtenia.muslim.prayer2.place");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (place).");
				p.finish();
			}
		}
        // Window features must be requested before setContentView, so this comes ahead of the
        // layout.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        mostCurrent = this;
        // Drops the old activity link until afterFirstLayout installs this instance's BA.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        BA.handler.postDelayed(new WaitForLayout(), 5);

	}
	private void afterFirstLayout() {
        // A newer instance may have been created while the layout was awaited; only the current
        // one continues.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.galtenia.muslim.prayer2", "com.galtenia.muslim.prayer2.place");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.galtenia.muslim.prayer2.place", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: process globals first, then the view fields from _globals, then
        // activity_create, which loads the layout using those fields, then resume.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (place) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may lead to a pause that clears mostCurrent; in that case resume is not
		// raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (place) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection and only from API 11 on; a failure is only
        // printed.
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
		// The list is created on the first item; items keep the order they were added in.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);	
	}

    public static Class<?> getObject() {
		return place.class;
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when the pause comes before the first layout was handled, so there is
        // nothing to raise.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (place) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // isFinishing tells the handler whether the screen is closing for good rather than just
        // being paused.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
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
        	// The resume event is posted rather than raised, so it runs after onResume has
        	// returned.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    /**
     * Holds the activity weakly, so a queued message neither keeps a finished activity alive nor
     * resumes one that is no longer current.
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
            BA.LogInfo("** Activity (place) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
	}




/**
 * Raises the globals event, which _globals handles by creating fresh view wrappers for this
 * instance.
 */
private static void initializeGlobals() {
		
    processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}
/**
 * Runs main's process globals by reflection on the package's main class; any failure, including a
 * missing method, is rethrown unchecked.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals", new Class[0]).invoke(null, (Object[])null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
/**
 * Runs on every creation after globals. It loads place_act, gives the seek bar the range 0..19 and
 * sets it to _radius-1 (4 for the default 5 km), then starts a search.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("place_act",mostCurrent.activityBA);
// radius in km = Value + 1
mostCurrent._seekbar1.setMax((int) (19));
mostCurrent._seekbar1.setValue((int) (_radius-1));
_search();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * The wrappers are replaced on each creation, before activity_create loads the layout.
 */
public static String  _globals() throws Exception{
mostCurrent._seekbar1 = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent._distance_cnt = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._load1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._panel2 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._mosque_name = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._distance = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Handles a finished HTTP job. A stale job is released and ignored. Otherwise the loader is hidden
 * and the list emptied; a successful reply with status OK becomes one row per result, while a
 * failed job only logs its error. The job is released on every path.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
anywheresoftware.b4a.objects.collections.List _results = null;
anywheresoftware.b4a.objects.collections.Map _result = null;
anywheresoftware.b4a.objects.collections.Map _loc = null;
anywheresoftware.b4a.objects.PanelWrapper _row = null;
anywheresoftware.b4a.gps.LocationWrapper _here = null;
anywheresoftware.b4a.gps.LocationWrapper _there = null;
int _i = 0;
// a reply for an earlier radius is dropped: the search for the current one is still pending
if ((_job._jobname).equals("place"+BA.NumberToString(_radius)) == false) {
_job._release();
return "";
 };
// Clearing happens before the success check, so a failed or empty search leaves an empty list.
mostCurrent._load1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel2.getPanel().RemoveAllViews();
mostCurrent._panel2.getPanel().setHeight((int) (0));
if (_job._success) { 
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_job._getstring());
_root = _parser.NextObject();
// ZERO_RESULTS: no mosque within the radius
if ((_root.Get((Object)("status"))).equals((Object)("OK"))) { 
_results = new anywheresoftware.b4a.objects.collections.List();
_results.setObject((java.util.List)(_root.Get((Object)("results"))));
_here = new anywheresoftware.b4a.gps.LocationWrapper();
_here.Initialize();
// Distances are measured from main's current coordinates, the same fields _search puts in the
// request.
_here.setLatitude(mostCurrent._main._lat);
_here.setLongitude(mostCurrent._main._lon);
// An empty result list makes the bound -1, so no row is added.
for (_i = 0;_i <= (int) (_results.getSize()-1);_i++) {
_result = new anywheresoftware.b4a.objects.collections.Map();
_result.setObject((java.util.Map)(_results.Get(_i)));
_loc = new anywheresoftware.b4a.objects.collections.Map();
// Narrows the map from the result to its geometry and then to its location, which holds lat and
// lng.
_loc.setObject((java.util.Map)(_result.Get((Object)("geometry"))));
_loc.setObject((java.util.Map)(_loc.Get((Object)("location"))));
_there = new anywheresoftware.b4a.gps.LocationWrapper();
_there.Initialize();
_there.setLatitude(BA.ObjectToNumber(_loc.Get((Object)("lat"))));
_there.setLongitude(BA.ObjectToNumber(_loc.Get((Object)("lng"))));
_row = new anywheresoftware.b4a.objects.PanelWrapper();
_row.Initialize(mostCurrent.activityBA,"");
// Row i sits at i*50 dip and spans the full panel width; for example the third row (i = 2) starts
// at 100 dip.
mostCurrent._panel2.getPanel().AddView((android.view.View)(_row.getObject()),(int) (0),(int) (_i*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),mostCurrent._panel2.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_row.LoadLayout("place",mostCurrent.activityBA);
// The labels are filled right after this row's layout is loaded, before the next pass loads
// another one.
mostCurrent._mosque_name.setText(BA.ObjectToCharSequence(_result.Get((Object)("name"))));
// DistanceTo gives metres. Dividing by 1000 and formatting with one integer digit and one fraction
// digit, without grouping, turns 2340 m into "2.3 km" and 800 m into "0.8 km".
mostCurrent._distance.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_here.DistanceTo((android.location.Location)(_there.getObject()))/(double)1000,(int) (1),(int) (1),(int) (1),anywheresoftware.b4a.keywords.Common.False)+" km"));
 }
;
// The inner panel is sized to hold all rows so the scroll view can reach them; for example 3
// results give 150 dip.
mostCurrent._panel2.getPanel().setHeight((int) (_results.getSize()*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
 };
 }else {
anywheresoftware.b4a.keywords.Common.Log(_job._errormessage);
 };
_job._release();
return "";
}
public static String  _process_globals() throws Exception{
_server = "https://maps.googleapis.com/";
_key = "YOUR_PLACES_API_KEY";
// Default radius of 5 km, kept until the user moves the seek bar.
_radius = (int) (5);
return "";
}
/**
 * Names each job after the radius at call time, such as "place5", and asks for mosques within
 * _radius*1000 metres (5000 for 5 km) of main's coordinates. The loader stays visible until
 * _jobdone handles the matching reply.
 */
public static String  _search() throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
mostCurrent._distance_cnt.setText(BA.ObjectToCharSequence(BA.NumberToString(_radius)+" km"));
mostCurrent._load1.setVisible(anywheresoftware.b4a.keywords.Common.True);
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
_job._initialize(processBA,"place"+BA.NumberToString(_radius),place.getObject());
_job._download(_server+"maps/api/place/nearbysearch/json?location="+BA.NumberToString(mostCurrent._main._lat)+","+BA.NumberToString(mostCurrent._main._lon)+"&radius="+BA.NumberToString(_radius*1000)+"&types=mosque&key="+_key);
return "";
}
public static String  _seekbar1_valuechanged(int _value,boolean _userchanged) throws Exception{
// Changes made by code are ignored, since _activity_create starts its own search. A user value v
// maps to v+1 km: 0 gives 1 km and 19 gives 20 km.
if (_userchanged) { 
_radius = (int) (_value+1);
_search();
 };
return "";
}
}
