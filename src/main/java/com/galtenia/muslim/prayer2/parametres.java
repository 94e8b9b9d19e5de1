/*
 * Lets the user edit prayer-time settings held in main._old_extradata: the calculation method, the
 * adhan sound, a minute offset for each of six prayers, and whether each prayer plays a sound.
 * _activity_create fills two spinners and reads the stored keys to set every control. Each click
 * or toggle handler writes one key back into the map and calls _save, which writes the whole map
 * to extra_data.dat in the default external directory and raises main._up_salat. Prayers are
 * indexed 0 to 5 in the order fajr, shorok, dohr, asr, maghrib, ichae, and the offset_N and
 * sound_N keys use that index. Changing the method also starts the load_data service.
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

public class parametres extends android.app.Activity implements B4AActivity{
	/**
	 * Current instance, or null while paused; every handler below reads its controls and main
	 * through it.
	 */
	public static parametres mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * True until the first creation of the process completes; it picks the processBA setup branch
	 * in onCreate.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA built once and shared by all instances of this screen.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak link to a paused, unfinished instance that the next onCreate will finish.
     */
    public static WeakReference<Activity> previousOne;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Spinner of calculation methods; meth_pos stores its position, so the order of the Add calls in
 * _activity_create defines what each stored index means.
 */
public anywheresoftware.b4a.objects.SpinnerWrapper _list_meth = null;
/**
 * azan_pos stores this spinner's position and azan_voice the chosen item's text.
 */
public anywheresoftware.b4a.objects.SpinnerWrapper _list_azan = null;
/**
 * Each moinN and plusN pair steps prayer N-1's offset down or up by one minute, shown in labelN.
 */
public anywheresoftware.b4a.objects.ButtonWrapper _moin1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _plus1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _moin2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _plus2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _moin3 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _plus3 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _moin4 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _plus4 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _moin5 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _plus5 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _moin6 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _plus6 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label6 = null;
/**
 * One toggle per prayer in index order 0 to 5; each one stores sound_N as "1" or "0".
 */
public anywheresoftware.b4a.objects.ToggleButtonWrapper _toggle_fajr = null;
public anywheresoftware.b4a.objects.ToggleButtonWrapper _toggle_shorok = null;
public anywheresoftware.b4a.objects.ToggleButtonWrapper _toggle_dohr = null;
public anywheresoftware.b4a.objects.ToggleButtonWrapper _toggle_asr = null;
public anywheresoftware.b4a.objects.ToggleButtonWrapper _toggle_maghrib = null;
public anywheresoftware.b4a.objects.ToggleButtonWrapper _toggle_ichae = null;
public b4a.example.dateutils _dateutils = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public com.galtenia.muslim.prayer2.main _main = null;
public com.galtenia.muslim.prayer2.salat_tm _salat_tm = null;
public com.galtenia.muslim.prayer2.mycompass _mycompass = null;
public com.galtenia.muslim.prayer2.mymap _mymap = null;
public com.galtenia.muslim.prayer2.place _place = null;
public com.galtenia.muslim.prayer2.clock _clock = null;
public com.galtenia.muslim.prayer2.load_data _load_data = null;
public com.galtenia.muslim.prayer2.load_data2 _load_data2 = null;

/**
 * Reposts itself every 5 ms until the layout has a width, then pins the layout params and hands
 * over to afterFirstLayout.
 */
private static class WaitForLayout implements Runnable {
    public void run() {
        if (afterFirstLayout)
            return;
        if (mostCurrent ==null)
            return;
        
		// Width 0 means the layout has not been measured yet.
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
        // Only the first creation builds processBA; later ones reuse it and finish an earlier
        // paused instance if one is recorded.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.galtenia.muslim.prayer2", "com.galtenia.muslim.prayer2.parametres");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (parametres).");
				p.finish();
			}
		}
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        mostCurrent = this;
        // Unlinks any old activity BA until this instance's is built after layout.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        BA.handler.postDelayed(new WaitForLayout(), 5);

	}
	private void afterFirstLayout() {
        // Stops if another instance took over before layout finished.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.galtenia.muslim.prayer2", "com.galtenia.muslim.prayer2.parametres");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.galtenia.muslim.prayer2.parametres", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // The control wrappers from _globals must exist before activity_create loads the layout
        // into them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (parametres) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first activity_create so later creations see false.
		isFirst = false;
		if (this != mostCurrent)
			return;
        // Raised here since onResume ran before activityBA existed and posted no resume.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (parametres) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				// Reflection keeps older API levels without invalidateOptionsMenu working; errors
				// are only printed.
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
		return parametres.class;
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // No pause event for an instance that never finished creation.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (parametres) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // With mostCurrent null, pending resume messages do nothing until onResume runs again.
        mostCurrent = null;
        // Only an instance left alive is recorded for the next onCreate to finish.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		// Drops the record so a destroyed instance is not finished again.
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posted so resume runs after the lifecycle callback returns.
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
			// Skips the resume if pausing or a newer instance came first.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
		    processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (parametres) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// Passes activity results to processBA to route.
		processBA.onActivityResult(requestCode, resultCode, data);
	}




private static void initializeGlobals() {
		
    processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}
public static void initializeProcessGlobals() {
             try {
                // Reflective call into main's process globals; failures are rethrown unchecked.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals", new Class[0]).invoke(null, (Object[])null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
public static String  _activity_create(boolean _firsttime) throws Exception{
// The layout must load before any control is touched, since the wrappers bind to its views.
mostCurrent._activity.LoadLayout("param_azan",mostCurrent.activityBA);
// Position 0 is the first entry added; reordering or inserting entries would change which method a
// stored meth_pos selects.
mostCurrent._list_meth.Add("Egyptian General Authority of Survey");
mostCurrent._list_meth.Add("University Of Islamic Sciences, Karachi (Shafi)");
mostCurrent._list_meth.Add("University Of Islamic Sciences, Karachi (Hanafi)");
mostCurrent._list_meth.Add("Islamic Society Of North America");
mostCurrent._list_meth.Add("Muslim World League");
mostCurrent._list_meth.Add("Umm Al-Qura");
mostCurrent._list_meth.Add("Fixed Isha");
// The map must already hold meth_pos as a number within the seven entries added above.
mostCurrent._list_meth.setSelectedIndex((int) (BA.ObjectToNumber(mostCurrent._main._old_extradata.Get((Object)("meth_pos")))));
mostCurrent._list_azan.Add("azan_1");
mostCurrent._list_azan.Add("azan_2");
// azan_pos must likewise be a number, 0 or 1, for the two entries above.
mostCurrent._list_azan.setSelectedIndex((int) (BA.ObjectToNumber(mostCurrent._main._old_extradata.Get((Object)("azan_pos")))));
// A change of 0 only reads offset_N and shows it; _offset does not save in that case.
_offset((int) (0),(int) (0),mostCurrent._label1);
_offset((int) (1),(int) (0),mostCurrent._label2);
_offset((int) (2),(int) (0),mostCurrent._label3);
_offset((int) (3),(int) (0),mostCurrent._label4);
_offset((int) (4),(int) (0),mostCurrent._label5);
_offset((int) (5),(int) (0),mostCurrent._label6);
// A toggle is checked only when the stored value's text is exactly "1"; any other value leaves it
// off.
mostCurrent._toggle_fajr.setChecked((BA.ObjectToString(mostCurrent._main._old_extradata.Get((Object)("sound_0")))).equals("1"));
mostCurrent._toggle_shorok.setChecked((BA.ObjectToString(mostCurrent._main._old_extradata.Get((Object)("sound_1")))).equals("1"));
mostCurrent._toggle_dohr.setChecked((BA.ObjectToString(mostCurrent._main._old_extradata.Get((Object)("sound_2")))).equals("1"));
mostCurrent._toggle_asr.setChecked((BA.ObjectToString(mostCurrent._main._old_extradata.Get((Object)("sound_3")))).equals("1"));
mostCurrent._toggle_maghrib.setChecked((BA.ObjectToString(mostCurrent._main._old_extradata.Get((Object)("sound_4")))).equals("1"));
mostCurrent._toggle_ichae.setChecked((BA.ObjectToString(mostCurrent._main._old_extradata.Get((Object)("sound_5")))).equals("1"));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _globals() throws Exception{
mostCurrent._list_meth = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._list_azan = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._moin1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._plus1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._moin2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._plus2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._moin3 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._plus3 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._moin4 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._plus4 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._moin5 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._plus5 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._moin6 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._plus6 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label6 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._toggle_fajr = new anywheresoftware.b4a.objects.ToggleButtonWrapper();
mostCurrent._toggle_shorok = new anywheresoftware.b4a.objects.ToggleButtonWrapper();
mostCurrent._toggle_dohr = new anywheresoftware.b4a.objects.ToggleButtonWrapper();
mostCurrent._toggle_asr = new anywheresoftware.b4a.objects.ToggleButtonWrapper();
mostCurrent._toggle_maghrib = new anywheresoftware.b4a.objects.ToggleButtonWrapper();
mostCurrent._toggle_ichae = new anywheresoftware.b4a.objects.ToggleButtonWrapper();
return "";
}
public static String  _list_azan_itemclick(int _position,Object _value) throws Exception{
// Stores both the index, used to restore the selection, and the item text; position 1 stores
// azan_voice as azan_2.
mostCurrent._main._old_extradata.Put((Object)("azan_pos"),(Object)(_position));
mostCurrent._main._old_extradata.Put((Object)("azan_voice"),_value);
_save();
return "";
}
public static String  _list_meth_itemclick(int _position,Object _value) throws Exception{
// The method index is saved before load_data starts, so the service can find the new value in the
// map and the file.
mostCurrent._main._old_extradata.Put((Object)("meth_pos"),(Object)(_position));
_save();
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)("load_data"));
return "";
}
/**
 * Each minus or plus handler passes its row's index 0 to 5, a step of -1 or +1, and that row's
 * label.
 */
public static String  _moin1_click() throws Exception{
_offset((int) (0),(int) (-1),mostCurrent._label1);
return "";
}
public static String  _plus1_click() throws Exception{
_offset((int) (0),(int) (1),mostCurrent._label1);
return "";
}
public static String  _moin2_click() throws Exception{
_offset((int) (1),(int) (-1),mostCurrent._label2);
return "";
}
public static String  _plus2_click() throws Exception{
_offset((int) (1),(int) (1),mostCurrent._label2);
return "";
}
public static String  _moin3_click() throws Exception{
_offset((int) (2),(int) (-1),mostCurrent._label3);
return "";
}
public static String  _plus3_click() throws Exception{
_offset((int) (2),(int) (1),mostCurrent._label3);
return "";
}
public static String  _moin4_click() throws Exception{
_offset((int) (3),(int) (-1),mostCurrent._label4);
return "";
}
public static String  _plus4_click() throws Exception{
_offset((int) (3),(int) (1),mostCurrent._label4);
return "";
}
public static String  _moin5_click() throws Exception{
_offset((int) (4),(int) (-1),mostCurrent._label5);
return "";
}
public static String  _plus5_click() throws Exception{
_offset((int) (4),(int) (1),mostCurrent._label5);
return "";
}
public static String  _moin6_click() throws Exception{
_offset((int) (5),(int) (-1),mostCurrent._label6);
return "";
}
public static String  _plus6_click() throws Exception{
_offset((int) (5),(int) (1),mostCurrent._label6);
return "";
}
/**
 * Adds _change to the stored offset for prayer _prayer, stores the sum back and shows it; offset_2
 * at 5 with _change -1 becomes 4 and the label reads 4 min.
 */
public static String  _offset(int _prayer,int _change,anywheresoftware.b4a.objects.LabelWrapper _label) throws Exception{
int _minutes = 0;
// The key is offset_ plus the index, e.g. offset_0 for fajr, and its stored value must be numeric;
// the sum has no range limit, so offsets may go negative.
_minutes = (int) (BA.ObjectToNumber(mostCurrent._main._old_extradata.Get((Object)("offset_"+BA.NumberToString(_prayer))))+_change);
mostCurrent._main._old_extradata.Put((Object)("offset_"+BA.NumberToString(_prayer)),(Object)(_minutes));
_label.setText(BA.ObjectToCharSequence(BA.NumberToString(_minutes)+" min"));
// Only real changes write the file, so the six zero-change calls in _activity_create cause no
// writes.
if (_change!=0) { 
_save();
 };
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _save() throws Exception{
// Writes the whole map, not only the changed key, replacing extra_data.dat on each call.
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"extra_data.dat",mostCurrent._main._old_extradata);
// Raises main's _up_salat flag after every write; nothing in this class clears it.
mostCurrent._main._up_salat = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Stores sound_N as the string "1" or "0", the values _activity_create tests for, then saves.
 */
public static String  _sound(int _prayer,boolean _checked) throws Exception{
if (_checked) { 
mostCurrent._main._old_extradata.Put((Object)("sound_"+BA.NumberToString(_prayer)),(Object)("1"));
 }else {
mostCurrent._main._old_extradata.Put((Object)("sound_"+BA.NumberToString(_prayer)),(Object)("0"));
 };
_save();
return "";
}
/**
 * Each toggle handler passes its prayer's fixed index, 0 for fajr through 5 for ichae.
 */
public static String  _toggle_fajr_checkedchange(boolean _checked) throws Exception{
_sound((int) (0),_checked);
return "";
}
public static String  _toggle_shorok_checkedchange(boolean _checked) throws Exception{
_sound((int) (1),_checked);
return "";
}
public static String  _toggle_dohr_checkedchange(boolean _checked) throws Exception{
_sound((int) (2),_checked);
return "";
}
public static String  _toggle_asr_checkedchange(boolean _checked) throws Exception{
_sound((int) (3),_checked);
return "";
}
public static String  _toggle_maghrib_checkedchange(boolean _checked) throws Exception{
_sound((int) (4),_checked);
return "";
}
public static String  _toggle_ichae_checkedchange(boolean _checked) throws Exception{
_sound((int) (5),_checked);
return "";
}
}
