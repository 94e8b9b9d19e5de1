/*
 * Runs as an Android service that fetches a year of prayer times for main's position and
 * calculation method, stores up to 399 days in salat_periode.dat and then stops itself. onCreate
 * builds the shared processBA once per process and maps the underscore-prefixed static subs by
 * name. onStartCommand raises service_start, which starts an HTTP job, and the job's completion
 * raises jobdone in this class. Results reach other code only through shared state: the data file,
 * main's old_extradata and get_data_finish, and the static _data_error flag. main's lat, lon and
 * meth_pos entry must be set before the service is started.
 */
package com.galtenia.muslim.prayer2;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import b4a.example.dateutils;

public class load_data extends  android.app.Service{
    /**
     * The live instance, set in onCreate and cleared in onDestroy; the static subs reach main
     * through its _main field.
     */
    static load_data mostCurrent;
	/**
	 * Kept for the whole process, so a restarted service reuses it and onCreate builds it only
	 * while it is null.
	 */
	public static BA processBA;
    /**
     * Set true when the request fails or the reply's status_valid is not 1; only _process_globals
     * sets it back to false.
     */
    public static boolean _data_error = false;
    public static String _server = "";
    private ServiceHelper _service;
    public Common __c = null;
    public dateutils _dateutils = null;
    public httputils2service _httputils2service = null;
    public main _main = null;
    public salat_tm _salat_tm = null;
    public mycompass _mycompass = null;
    public mymap _mymap = null;
    public place _place = null;
    public parametres _parametres = null;
    public clock _clock = null;
    public load_data2 _load_data2 = null;

	public static Class<?> getObject() {
		return load_data.class;
	}

	@Override
	public void onCreate() {
        mostCurrent = this;
  		// Only the first creation in a process builds the BA, runs main's process-global setup by
  		// reflection and fills htSubs; any failure of that reflective call stops creation with a
  		// RuntimeException.
  		if (processBA == null) {
			processBA = new BA(this, null, null, "com.galtenia.muslim.prayer2", "com.galtenia.muslim.prayer2.load_data");
			try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            // Maps each method whose name starts with an underscore under its lowercased name
            // without it, e.g. _jobdone under jobdone, which is how raised events find their subs.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        // Events raised while paused are dropped unless allowed, so this must come before
        // service_create is raised; it also runs calls queued for this class by CallSubDelayed.
        processBA.setActivityPaused(false);
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.galtenia.muslim.prayer2.load_data", processBA, _service);
		}
        BA.LogInfo("** Service (load_data) Create **");
        processBA.raiseEvent(null, "service_create");
    }
	@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
        BA.LogInfo("** Service (load_data) Start **");
        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            if (startEvent.getParameterTypes().length > 0) {
                anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
                // A null intent leaves the wrapper empty; an intent carrying b4a_internal_intent
                // is replaced by the intent stored in that extra.
                if (intent != null) {
                    if (intent.hasExtra("b4a_internal_intent"))
                        iw.setObject((android.content.Intent) intent.getParcelableExtra("b4a_internal_intent"));
                    else
                        iw.setObject(intent);
                }
                processBA.raiseEvent(null, "service_start", iw);
            } else {
                processBA.raiseEvent(null, "service_start");
            }
        }
        // The system does not restart the service after killing it, so each download needs a new
        // start.
        return android.app.Service.START_NOT_STICKY;
    }
    @Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
	 
	@Override
	public void onDestroy() {
        BA.LogInfo("** Service (load_data) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        // With service cleared and the module marked paused, events raised for it are ignored
        // until it is created again.
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
    }



/**
 * One day's times as the strings found in the reply; instances made with new and never initialized
 * keep every field null and IsInitialized false.
 */
public static class _salat_item{
public boolean IsInitialized;
public String date_for;
public String fajr;
public String shurooq;
public String dhuhr;
public String asr;
public String maghrib;
public String isha;
public void Initialize() {
IsInitialized = true;
date_for = "";
fajr = "";
shurooq = "";
dhuhr = "";
asr = "";
maghrib = "";
isha = "";
}
}
public static String  _process_globals() throws Exception{
_data_error = false;
_server = "http://muslimsalat.com/";
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
anywheresoftware.b4a.objects.collections.List _items = null;
anywheresoftware.b4a.objects.collections.Map _item = null;
_salat_item[] _salat = null;
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _rr = null;
int _i = 0;
if (_job._success) { 
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_job._getstring());
_root = _parser.NextObject();
// ObjectToNumber accepts the number 1 or the string "1", both giving 1.0.
if (BA.ObjectToNumber(_root.Get((Object)("status_valid")))==1) { 
_items = new anywheresoftware.b4a.objects.collections.List();
_items.setObject((java.util.List)(_root.Get((Object)("items"))));
// Every slot gets an object so the whole array serializes; the loop fills at most 399, so slot 399
// is never filled: 365 days fill 0 to 364, and 500 days fill 0 to 398.
_salat = new _salat_item[(int) (400)];
{
int d0 = _salat.length;
for (int i0 = 0;i0 < d0;i0++) {
_salat[i0] = new _salat_item();
}
}
;
// the entries after the last day keep date_for = Null: salat_tm stops there
for (_i = 0;_i <= (int) (anywheresoftware.b4a.keywords.Common.Min(_items.getSize(),399)-1);_i++) {
_item = new anywheresoftware.b4a.objects.collections.Map();
_item.setObject((java.util.Map)(_items.Get(_i)));
_salat[_i].Initialize();
_salat[_i].date_for = BA.ObjectToString(_item.Get((Object)("date_for")));
_salat[_i].fajr = BA.ObjectToString(_item.Get((Object)("fajr")));
_salat[_i].shurooq = BA.ObjectToString(_item.Get((Object)("shurooq")));
_salat[_i].dhuhr = BA.ObjectToString(_item.Get((Object)("dhuhr")));
_salat[_i].asr = BA.ObjectToString(_item.Get((Object)("asr")));
_salat[_i].maghrib = BA.ObjectToString(_item.Get((Object)("maghrib")));
_salat[_i].isha = BA.ObjectToString(_item.Get((Object)("isha")));
 }
;
// This runs even when items is empty (loop bound -1), writing 400 blank entries and still setting
// get_data_finish.
_rr = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
// Opened read-write in the default external folder; the array is then written from offset 0 with
// compression requested.
_rr.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"salat_periode.dat",anywheresoftware.b4a.keywords.Common.False);
_rr.WriteObject((Object)(_salat),anywheresoftware.b4a.keywords.Common.True,(long) (0));
_rr.Close();
// Hands the reply's prayer_method_name to main before get_data_finish tells it the file is ready.
mostCurrent._main._old_extradata.Put((Object)("prayer_method_name"),_root.Get((Object)("prayer_method_name")));
mostCurrent._main._get_data_finish = anywheresoftware.b4a.keywords.Common.True;
 }else {
_data_error = anywheresoftware.b4a.keywords.Common.True;
 };
 }else {
anywheresoftware.b4a.keywords.Common.Log(_job._errormessage);
_data_error = anywheresoftware.b4a.keywords.Common.True;
 };
// Runs on every outcome: the job is released, then StopService with an empty name stops this
// service itself.
_job._release();
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
// Names the job salat and makes this class the target, so its completion raises _jobdone here.
_job._initialize(processBA,"salat",load_data.getObject());
// Sets the date format for DateTime as a whole, so any later DateTime.Date call uses it too; in
// the request path, lat 36.5 and lon 3.0 give 36.5,3 and meth_pos 2 gives 3.json.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-M-d");
// muslimsalat.com: <lat>,<lon>/yearly/<first day>/<daylight saving>/<method>.json, method = meth_pos + 1
_job._download(_server+BA.NumberToString(mostCurrent._main._lat)+","+BA.NumberToString(mostCurrent._main._lon)+"/yearly/"+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"/false/"+BA.NumberToString(BA.ObjectToNumber(mostCurrent._main._old_extradata.Get((Object)("meth_pos")))+1)+".json");
return "";
}
}
