/*
 * Announces the next prayer from a stored prayer-time table and schedules itself to run again at
 * that prayer. Each start clears the settings map and polls external storage once a second until
 * it is mounted. The service then loads the settings map and today's row, works out the next
 * prayer and the time left, and re-arms its own start for that moment. If the main activity is
 * paused, it goes foreground and may play the call to prayer until playback ends or the activity
 * returns; otherwise it posts a plain notification and stops. The steps share state only through
 * the static fields.
 */
package com.galtenia.muslim.prayer2;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import b4a.example.dateutils;

public class clock extends  android.app.Service{
	/**
	 * Wraps the broadcast it receives in the "b4a_internal_intent" extra, so that onStartCommand
	 * can pass the original intent on to service_start.
	 */
	public static class clock_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			android.content.Intent in = new android.content.Intent(context, clock.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; the static subs reach the ServiceHelper through
     * it.
     */
    static clock mostCurrent;
	public static BA processBA;
    /**
     * Allocated with 400 empty rows by _process_globals, then replaced by the array that _get_data
     * reads from storage.
     */
    public static load_data._salat_item[] _old_time = null;
    public static Map _old_extradata = null;
    public static int _next_start = 0;
    public static String _nw_salat = "";
    /**
     * Seconds left in the current minute, added to the reschedule delay so the next start falls on
     * a minute boundary.
     */
    public static int _ns = 0;
    public static int _h_rest = 0;
    public static int _m_rest = 0;
    /**
     * Index into the six prayer slots, used by _play_azan to pick the "sound_" key.
     */
    public static int _salat_index = 0;
    public static Timer _stop_ser = null;
    public static MediaPlayerWrapper _mp1 = null;
    public static NotificationWrapper _notif = null;
    public static Timer _wait_stor = null;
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
    public load_data _load_data = null;
    public load_data2 _load_data2 = null;

	public static Class<?> getObject() {
		return clock.class;
	}

	@Override
	public void onCreate() {
        mostCurrent = this;
  		// The BA instance is built once per process; later creations of the service reuse it and
  		// only rebind the ServiceHelper below.
  		if (processBA == null) {
			processBA = new BA(this, null, null, "com.galtenia.muslim.prayer2", "com.galtenia.muslim.prayer2.clock");
			try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            // Registers this class's subs by name, so the raiseEvent calls and the htSubs lookup
            // in onStartCommand can find them.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        processBA.setActivityPaused(false);
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.galtenia.muslim.prayer2.clock", processBA, _service);
		}
        BA.LogInfo("** Service (clock) Create **");
        processBA.raiseEvent(null, "service_create");
    }
	@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
        BA.LogInfo("** Service (clock) Start **");
        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            // Passes the intent only when service_start takes a parameter, unwrapping one that
            // clock_BR forwarded.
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
        // START_NOT_STICKY means Android does not recreate the service after killing it, so the
        // next run depends on the start scheduled by StartServiceAt.
        return android.app.Service.START_NOT_STICKY;
    }
    @Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
	 
	@Override
	public void onDestroy() {
        BA.LogInfo("** Service (clock) Destroy **");
		// The event is raised before mostCurrent is cleared, because _service_destroy reaches the
		// ServiceHelper through mostCurrent.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
    }



public static String  _get_data() throws Exception{
String _d_n = "";
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _rr = null;
int _i = 0;
// The date format is set before the file is read, so that DateTime.Date(now) yields a string in
// the same form as the stored date_for values.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-M-d");
_rr = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_rr.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"salat_periode.dat",false);
// Reads the whole serialized row array in one object read from the current position of the newly
// opened file.
_old_time = (load_data._salat_item[])(_rr.ReadObject(_rr.CurrentPosition));
_rr.Close();
_d_n = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_i = (int) (0);
// Find the entry for today's date
while (_i < _old_time.length && (_d_n).equals(_old_time[_i].date_for) == false) {
_i = (int) (_i+1);
 }
;
// no entry for today (the stored period has run out): nothing to announce
if (_i == _old_time.length) {
return "none";
 };
_today_prayer(_i);
return "";
}
/**
 * Asks android.os.Environment for the external storage state through reflection, logs it and
 * returns it, for example "mounted".
 */
public static String  _mystoragestate() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
String _storageinfo = "";
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_storageinfo = "";
_r.Target = _r.RunStaticMethod("android.os.Environment","getExternalStorageState",(Object[])(anywheresoftware.b4a.keywords.Common.Null),(String[])(anywheresoftware.b4a.keywords.Common.Null));
_storageinfo = BA.ObjectToString(_r.Target);
anywheresoftware.b4a.keywords.Common.Log("[myStorageState] -- Storage state is:  "+_storageinfo);
return _storageinfo;
}
public static String  _play_azan(int _test) throws Exception{
// Plays only when the "sound_<index>" setting is 1; the file name is the "azan_voice" setting plus
// ".mp3", loaded from the assets.
if ((int) BA.ObjectToNumber(_old_extradata.Get((Object)("sound_"+BA.NumberToString(_salat_index))))==1) { 
_mp1.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),BA.ObjectToString(_old_extradata.Get((Object)("azan_voice")))+".mp3");
_mp1.Play();
// Starting stop_ser lets _stop_ser_tick check once a second whether to end playback.
_stop_ser.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
 };
return "";
}
public static String  _process_globals() throws Exception{
_old_time = new load_data._salat_item[(int) (400)];
{
int d0 = _old_time.length;
for (int i0 = 0;i0 < d0;i0++) {
_old_time[i0] = new load_data._salat_item();
}
}
;
_old_extradata = new anywheresoftware.b4a.objects.collections.Map();
_next_start = 0;
_nw_salat = "";
_ns = 0;
_h_rest = 0;
_m_rest = 0;
_salat_index = 0;
_stop_ser = new anywheresoftware.b4a.objects.Timer();
_mp1 = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_notif = new anywheresoftware.b4a.objects.NotificationWrapper();
_wait_stor = new anywheresoftware.b4a.objects.Timer();
return "";
}
public static String  _service_create() throws Exception{
_notif.Initialize();
_notif.setIcon("icon");
_notif.setSound(anywheresoftware.b4a.keywords.Common.True);
_notif.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
_mp1.Initialize2(processBA,"");
// A one-second timer; its ticks go to _wait_stor_tick while it is enabled.
_wait_stor.Initialize(processBA,"wait_stor",(long) (1000));
return "";
}
public static String  _service_destroy() throws Exception{
mostCurrent._service.StopForeground((int) (1));
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Clears any settings held from an earlier start, so that only extra_data.dat can supply them
// again.
_old_extradata.Initialize();
_mystoragestate();
_wait_stor.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _stop_playing() throws Exception{
_mp1.Stop();
mostCurrent._service.StopForeground((int) (1));
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
return "";
}
public static String  _stop_ser_tick() throws Exception{
// Ends playback as soon as the main activity is no longer paused, or once the player has finished.
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,clock.mostCurrent._main.getObject())== false || _mp1.IsPlaying()== false) { 
_stop_ser.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_stop_playing();
 };
return "";
}
public static String  _today_prayer(int _index) throws Exception{
String[] _salat = null;
int[] _hour = null;
int[] _minute = null;
int[] _seconde = null;
int _hh_now = 0;
int _i = 0;
int _j = 0;
_salat = new String[(int) (6)];
java.util.Arrays.fill(_salat,"");
_hour = new int[(int) (6)];
;
_minute = new int[(int) (6)];
;
_seconde = new int[(int) (6)];
;
_hh_now = 0;
_j = 0;
// Example: at 14:30:12 this gives 47.
_ns = (int) (59-anywheresoftware.b4a.keywords.Common.DateTime.GetSecond(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_salat[(int) (0)] = _old_time[_index].fajr;
_salat[(int) (1)] = _old_time[_index].shurooq;
_salat[(int) (2)] = _old_time[_index].dhuhr;
_salat[(int) (3)] = _old_time[_index].asr;
_salat[(int) (4)] = _old_time[_index].maghrib;
_salat[(int) (5)] = _old_time[_index].isha;
// Convert each prayer time ("h:mm am" / "h:mm pm") to seconds since midnight,
// applying the "ete" hour shift and the per-prayer minute offsets
for (_i = 0; _i <= 5; _i++) {
// A "12 pm" time is kept as hour 12, since adding 12 would give 24.
if (_salat[_i].contains("pm")==anywheresoftware.b4a.keywords.Common.True && (_salat[_i].substring((int) (0),(int) (_salat[_i].length()-6))).equals("12")==anywheresoftware.b4a.keywords.Common.False) { 
_hour[_i] = (int) Double.parseDouble(_salat[_i].substring((int) (0),(int) (_salat[_i].length()-6)));
_hour[_i] = (int) (_hour[_i]+12+BA.ObjectToNumber(_old_extradata.Get((Object)("ete"))));
 }else {
_hour[_i] = (int) (Double.parseDouble(_salat[_i].substring((int) (0),(int) (_salat[_i].length()-6)))+BA.ObjectToNumber(_old_extradata.Get((Object)("ete"))));
 };
_minute[_i] = (int) Double.parseDouble(_salat[_i].substring((int) (_salat[_i].length()-5),(int) (_salat[_i].length()-3)));
if (_minute[_i]+BA.ObjectToNumber(_old_extradata.Get((Object)("offset_"+BA.NumberToString(_i))))>59) { 
_minute[_i] = (int) (_minute[_i]+BA.ObjectToNumber(_old_extradata.Get((Object)("offset_"+BA.NumberToString(_i))))-60);
_hour[_i] = (int) (_hour[_i]+1);
 }else if(_minute[_i]+BA.ObjectToNumber(_old_extradata.Get((Object)("offset_"+BA.NumberToString(_i))))<0) { 
_minute[_i] = (int) (60+_minute[_i]+BA.ObjectToNumber(_old_extradata.Get((Object)("offset_"+BA.NumberToString(_i)))));
_hour[_i] = (int) (_hour[_i]-1);
 }else {
_minute[_i] = (int) (_minute[_i]+BA.ObjectToNumber(_old_extradata.Get((Object)("offset_"+BA.NumberToString(_i)))));
 };
_seconde[_i] = (int) ((_hour[_i]*3600)+(_minute[_i]*60));
 }
// The current time in seconds since midnight, shifted by the same "ete" hours as the prayer times
// so both sides compare alike.
_hh_now = (int) ((anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+BA.ObjectToNumber(_old_extradata.Get((Object)("ete"))))*3600+(anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow())*60)+anywheresoftware.b4a.keywords.Common.DateTime.GetSecond(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
for (_j = 0; _j <= 4; _j++) {
// Example: now 13:00 is 46800; with slot 2 at 45000 and slot 3 at 56700, _j is 2 and 9900 seconds
// remain, so _h_rest is 2 and _m_rest is 45.
if (_hh_now>_seconde[_j] && _hh_now<_seconde[(int) (_j+1)]) { 
_hh_now = (int) (_seconde[(int) (_j+1)]-_hh_now);
_h_rest = (int) (_hh_now/(double)3600);
_m_rest = (int) ((_hh_now-_h_rest*3600)/(double)60);
_salat_index = _j;
switch (_j) {
case 0:
_nw_salat = "Al Fajr";
 break;
case 1:
_nw_salat = "Al Shorouk";
 break;
case 2:
_nw_salat = "Al Dohr";
 break;
case 3:
_nw_salat = "Al Asr";
 break;
case 4:
_nw_salat = "Al Maghrib";
 break;
}
;
 };
 }
_hh_now = (int) ((anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+BA.ObjectToNumber(_old_extradata.Get((Object)("ete"))))*3600+(anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow())*60)+anywheresoftware.b4a.keywords.Common.DateTime.GetSecond(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
// Outside the fajr..isha range the countdown runs to the next fajr
if (_hh_now>_seconde[(int) (5)] || _hh_now<_seconde[(int) (0)]) { 
if (_hh_now>_seconde[(int) (5)]) { 
_hh_now = (int) (24*3600-_hh_now+_seconde[(int) (0)]);
 }else {
_hh_now = (int) (_seconde[(int) (0)]-_hh_now);
 };
_h_rest = (int) (_hh_now/(double)3600);
_m_rest = (int) ((_hh_now-_h_rest*3600)/(double)60);
_nw_salat = "Al Ichae";
_salat_index = (int) (5);
 };
return "";
}
public static String  _wait_stor_tick() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("mysto "+_mystoragestate());
// The state is queried twice on each tick, once for the log line and once for this test.
if ((_mystoragestate()).equals("mounted")) { 
// Stopped at once so the steps below run only once for each start.
_wait_stor.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"extra_data.dat")) { 
_old_extradata = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"extra_data.dat");
 };
if ((_get_data()).equals("none")) {
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
return "";
 };
// Initialized before _play_azan can enable it.
_stop_ser.Initialize(processBA,"stop_ser",(long) (1000));
// Schedule the next run at the upcoming prayer time
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",anywheresoftware.b4a.keywords.Common.DateTime.getNow()+(((_h_rest*3600)+(_m_rest*60)+(_ns))*1000),anywheresoftware.b4a.keywords.Common.True);
_notif.SetInfo(processBA,"Muslim Prayer Times","salat "+_nw_salat+" in "+BA.ObjectToString(_old_extradata.Get((Object)("city"))),clock.mostCurrent._main.getObject());
// A paused main activity leads to the foreground notification and the call to prayer. If the
// activity is showing, a plain notification is posted and the service ends.
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,clock.mostCurrent._main.getObject())) { 
mostCurrent._service.StartForeground((int) (1),_notif.getObject());
_play_azan((int) (1));
 }else {
_notif.Notify((int) (1));
mostCurrent._service.StopForeground((int) (1));
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
 };
 };
return "";
}
}
