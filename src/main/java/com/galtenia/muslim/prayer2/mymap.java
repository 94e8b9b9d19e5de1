/*
 * Hosts a web view that shows a map centred on a latitude and longitude. Creation follows the
 * two-phase pattern of the other screens: onCreate installs an empty BALayout and posts
 * WaitForLayout, which polls until the layout has a width and then calls afterFirstLayout to build
 * the activity BA, create the web view wrapper through _globals and raise activity_create, which
 * loads the map layout. Pause and resume events are raised but their handlers do nothing. _get_map
 * is the one method that loads content, and it relies on the web view bound by the layout, so it
 * works only after activity_create has run.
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

public class mymap extends android.app.Activity implements B4AActivity{
	/**
	 * Current instance, or null while paused; every handler, _get_map included, dereferences it.
	 */
	public static mymap mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * True until the first creation of the process completes; it selects building processBA in
	 * onCreate and is the first-time flag for activity_create.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA made once, on the first onCreate, and reused by every later instance.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Remembers an instance paused without finishing so the next onCreate can close it; onDestroy
     * clears it.
     */
    public static WeakReference<Activity> previousOne;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Created empty in _globals and bound to the web view in the map layout when activity_create loads
 * it.
 */
public anywheresoftware.b4a.objects.WebViewWrapper _webview1 = null;
public b4a.example.dateutils _dateutils = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public com.galtenia.muslim.prayer2.main _main = null;
public com.galtenia.muslim.prayer2.salat_tm _salat_tm = null;
public com.galtenia.muslim.prayer2.mycompass _mycompass = null;
public com.galtenia.muslim.prayer2.place _place = null;
public com.galtenia.muslim.prayer2.parametres _parametres = null;
public com.galtenia.muslim.prayer2.clock _clock = null;
public com.galtenia.muslim.prayer2.load_data _load_data = null;
public com.galtenia.muslim.prayer2.load_data2 _load_data2 = null;

/**
 * Reposts itself every 5 ms until the layout has been measured, then pins the layout params to
 * that size and starts the real creation.
 */
private static class WaitForLayout implements Runnable {
    public void run() {
        if (afterFirstLayout)
            return;
        if (mostCurrent ==null)
            return;
        
		// A width of 0 means no layout pass has happened yet.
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
        // processBA is built once per process; later creations keep it and close any older
        // paused-but-alive instance on record.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.galtenia.muslim.prayer2", "com.galtenia.muslim.prayer2.mymap");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (mymap).");
				p.finish();
			}
		}
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        mostCurrent = this;
        // Detaches the old activity BA from the shared one until afterFirstLayout attaches this
        // instance's.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        BA.handler.postDelayed(new WaitForLayout(), 5);

	}
	private void afterFirstLayout() {
        // Skips creation when another instance has become current since this one was created.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.galtenia.muslim.prayer2", "com.galtenia.muslim.prayer2.mymap");
        
        // Kept weakly so the process BA does not hold this instance alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.galtenia.muslim.prayer2.mymap", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Both kinds of globals must exist before activity_create loads the layout into _webview1.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (mymap) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first activity_create so later creations see false.
		isFirst = false;
		if (this != mostCurrent)
			return;
        // Raised here because onResume ran while activityBA was null and posted nothing.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (mymap) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				// Looked up by reflection so older API levels without this method still run;
				// errors are printed only.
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

    public static Class<?> getObject() {
		return mymap.class;
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing was raised for an instance paused before afterFirstLayout, so nothing is raised
        // now.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (mymap) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Nulling mostCurrent makes any pending ResumeMessage do nothing until onResume sets it
        // again.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the record so a destroyed instance is not finished a second time.
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	// Posting lets the resume run after onResume has returned.
        	BA.handler.post(rm);
        }
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Ignores the message when the screen has paused again or a newer instance is current.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
		    processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (mymap) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// Results of activities started through processBA are handed back to it for routing.
		processBA.onActivityResult(requestCode, resultCode, data);
	}




private static void initializeGlobals() {
		
    processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}
public static void initializeProcessGlobals() {
             try {
                // Reflective call into main's process globals; any exception comes back wrapped
                // unchecked.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals", new Class[0]).invoke(null, (Object[])null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
public static String  _activity_create(boolean _firsttime) throws Exception{
// Loads the map layout, which binds _webview1.
mostCurrent._activity.LoadLayout("map",mostCurrent.activityBA);
return "";
}
/**
 * No state to save on pause or restore on resume.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _get_map(double _lat,double _lon) throws Exception{
// The coordinates are joined into the query text through BA.NumberToString, for example 48.85 and
// 2.35 give q=48.85,2.35.
mostCurrent._webview1.LoadUrl("http://maps.google.com/maps?q="+BA.NumberToString(_lat)+","+BA.NumberToString(_lon));
return "";
}
public static String  _globals() throws Exception{
mostCurrent._webview1 = new anywheresoftware.b4a.objects.WebViewWrapper();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
