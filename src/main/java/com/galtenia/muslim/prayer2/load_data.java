package com.galtenia.muslim.prayer2;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import b4a.example.dateutils;

public class load_data extends  android.app.Service{
    static load_data mostCurrent;
	public static BA processBA;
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
  		if (processBA == null) {
			processBA = new BA(this, null, null, "com.galtenia.muslim.prayer2", "com.galtenia.muslim.prayer2.load_data");
			try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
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
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
    }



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
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
}
