// Stand-in for B4A's Common keywords (Core library): only the keywords this app calls, done through the Android API.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static float Density = 1;
	public static final File File = new File();
	public static final DateTime DateTime = new DateTime();
	public static final Colors Colors = new Colors();

	public static double Min(double a, double b) {
		return Math.min(a, b);
	}

	public static String NumberFormat2(double number, int minInt, int maxFrac, int minFrac, boolean grouping) {
		java.text.NumberFormat f = java.text.NumberFormat.getInstance(BA.cul);
		f.setMinimumIntegerDigits(minInt);
		f.setMaximumFractionDigits(maxFrac);
		f.setMinimumFractionDigits(minFrac);
		f.setGroupingUsed(grouping);
		return f.format(number);
	}

	public static double SinD(double degrees) {
		return Math.sin(Math.toRadians(degrees));
	}

	public static double CosD(double degrees) {
		return Math.cos(Math.toRadians(degrees));
	}

	public static double ATan2D(double y, double x) {
		return Math.toDegrees(Math.atan2(y, x));
	}

	public static double Round2(double number, int decimalPlaces) {
		double shift = Math.pow(10, decimalPlaces);
		return Math.round(number * shift) / shift;
	}

	public static void Log(String message) {
		Log.i("B4A", message);
	}

	/**
	 * Returns at once after showing the dialog, unlike B4A's Msgbox, which is modal and waits
	 * until the user closes it.
	 */
	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		Msgbox.show(new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message)
				.setPositiveButton("OK", null).create());
	}

	/** A module is given as its class or its name. */
	private static Class<?> module(BA ba, Object component) throws ClassNotFoundException {
		if (component instanceof Class)
			return (Class<?>) component;
		String name = String.valueOf(component);
		if (name.length() == 0)
			return ba.service.getClass();
		return Class.forName(BA.applicationContext.getPackageName() + "." + name.toLowerCase(BA.cul));
	}

	private static Intent intent(BA ba, Object component) throws ClassNotFoundException {
		return new Intent(ba.context, module(ba, component));
	}

	public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
		Intent i = intent(ba, activity);
		if (!(ba.context instanceof Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ba.context.startActivity(i);
	}

	public static void StartService(BA ba, Object service) throws ClassNotFoundException {
		ba.context.startService(intent(ba, service));
	}

	public static void StopService(BA ba, Object service) throws ClassNotFoundException {
		if ("".equals(service))
			ba.service.stopSelf();
		else
			ba.context.stopService(intent(ba, service));
	}

	/** Starts the service at the given time through AlarmManager and the service's receiver. */
	public static void StartServiceAt(BA ba, Object service, long time, boolean duringSleep) throws ClassNotFoundException {
		Class<?> cls = module(ba, service);
		Class<?> receiver = Class.forName(cls.getName() + "$" + cls.getSimpleName() + "_BR");
		PendingIntent pi = PendingIntent.getBroadcast(ba.context, 1, new Intent(ba.context, receiver),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager am = (AlarmManager) ba.context.getSystemService(android.content.Context.ALARM_SERVICE);
		am.set(duringSleep ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, time, pi);
	}

	private static BA moduleBA(Class<?> cls) {
		try {
			return (BA) cls.getField("processBA").get(null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static boolean IsPaused(BA ba, Object component) throws ClassNotFoundException {
		BA target = moduleBA(module(ba, component));
		return target == null || target.isActivityPaused();
	}

	/** Calls the sub once the module runs; a stopped module is started first. */
	public static void CallSubDelayed2(BA ba, Object component, String sub, Object argument) throws ClassNotFoundException {
		callSubDelayed(ba, component, sub, argument);
	}

	public static void CallSubDelayed3(BA ba, Object component, String sub, Object argument1, Object argument2) throws ClassNotFoundException {
		callSubDelayed(ba, component, sub, argument1, argument2);
	}

	private static void callSubDelayed(BA ba, Object component, final String sub, final Object... arguments) throws ClassNotFoundException {
		final Class<?> cls = module(ba, component);
		Runnable call = new Runnable() {
			public void run() {
				moduleBA(cls).raiseEvent2(null, true, sub, false, arguments);
			}
		};
		if (!IsPaused(ba, cls)) {
			BA.handler.post(call);
			return;
		}
		BA.addDelayedCall(cls.getName(), call);
		if (Activity.class.isAssignableFrom(cls))
			StartActivity(ba, cls);
		else
			StartService(ba, cls);
	}

	public static void ExitApplication() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getWidth() * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getHeight() * percent / 100);
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * Density);
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
		java.io.InputStream in = File.OpenInput(dir, fileName);
		try {
			CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
			b.setObject(BitmapFactory.decodeStream(in));
			return b;
		} finally {
			in.close();
		}
	}
}
