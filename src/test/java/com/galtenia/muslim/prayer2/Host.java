package com.galtenia.muslim.prayer2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Plays Android's part for the app under Robolectric: starts the stand-in server and points the app at it,
 * runs the activities and services the app starts, delivers the location fix and the geocoder's address.
 */
public class Host {
	public final Application app = RuntimeEnvironment.getApplication();
	public final ArrayDeque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();
	public final HashMap<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
	public double lat = 21.4225, lon = 39.8262;
	public String city = "Mecca", country = "Saudi Arabia";
	/** whether the geocoder finds an address for the next fix */
	public boolean addressFound = true;
	private boolean fixPending;
	private static String server;

	public Host() {
		// Frames advance only as step() moves the main looper's clock.
		org.robolectric.shadows.ShadowChoreographer.setPaused(true);
		ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
		shadowOf(locationManager()).setLocationEnabled(true);
		shadowOf(locationManager()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		// Every media source reports 3000 ms, so the player can prepare any sound.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
	}

	/** The device is at this place, with its clock in the place's standard time. */
	public Host at(double lat, double lon, String city, String country) {
		this.lat = lat;
		this.lon = lon;
		this.city = city;
		this.country = country;
		// The zone is the longitude in whole hours, with no daylight saving: 2.35 gives GMT+0,
		// -74.006 gives GMT-5, 39.83 gives GMT+3.
		TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.US, "GMT%+d", Math.round(lon / 15))));
		return this;
	}

	public static String server() {
		if (server == null)
			server = "http://127.0.0.1:" + StandInServer.start(0).getAddress().getPort() + "/";
		return server;
	}

	/** Launches main as the launcher does, the app's web services pointed at the stand-in server. */
	public main launch() {
		// The server fields are set after this, because place's _process_globals assigns _server
		// and would replace the value.
		main.initializeProcessGlobals();
		load_data._server = server();
		place._server = server();
		fixPending = true;
		activities.push(Robolectric.buildActivity(main.class).setup());
		// Waits for WaitForLayout to let main run its create.
		run(() -> main.mostCurrent != null && main.mostCurrent._activity != null, 5);
		return main.mostCurrent;
	}

	/** What a new process of the app starts with: main's process globals not yet run, no location listener. */
	public static void newProcess() throws Exception {
		// isFirst becomes true and processGlobalsRun false.
		for (String f : new String[] {"isFirst", "processGlobalsRun"}) {
			Field field = main.class.getDeclaredField(f);
			field.setAccessible(true);
			field.set(null, f.equals("isFirst"));
		}
		// Stopped so that the next launch registers again and receives a fix.
		main._loca.stopMobileListening();
	}

	/** Makes the stored prayer times a period that has run out: no entry for today. */
	public static void periodRunOut() throws Exception {
		// Entries without a date are left alone. "2000-1-1" is never today.
		for (load_data._salat_item d : main._old_time)
			if (d.date_for != null)
				d.date_for = "2000-1-1";
		RandomAccessFile rr = new RandomAccessFile();
		rr.Initialize(Common.File.getDirDefaultExternal(), "salat_periode.dat", false);
		// Written to salat_periode.dat as well, so code reading the file sees the same period.
		rr.WriteObject(main._old_time, true, 0);
		rr.Close();
	}

	/** Steps time until the condition holds, at most the given seconds of the app's timers. */
	public boolean run(BooleanSupplier until, int seconds) {
		// Steps of 100 ms: 3 seconds allow 30 steps. The condition is checked before each step and
		// once after the last.
		for (int i = 0; i < seconds * 10; i++) {
			if (until.getAsBoolean())
				return true;
			step();
		}
		return until.getAsBoolean();
	}

	public void step() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		try {
			// Real time, so background work such as HTTP replies can progress between steps.
			Thread.sleep(5);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		// A fix simulated before the app listens would reach no one, so it waits.
		if (fixPending && !shadowOf(locationManager()).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).isEmpty())
			deliverFix();
		Intent i;
		while ((i = shadowOf(app).getNextStartedService()) != null) {
			Class<?> cls = componentClass(i);
			ServiceController<? extends Service> s = services.get(cls);
			// One controller per service class: repeated starts reach the same instance, as on a
			// device.
			if (s == null)
				services.put(cls, s = Robolectric.buildService(cls.asSubclass(Service.class), i).create());
			s.withIntent(i).startCommand(0, 1);
		}
		while ((i = shadowOf(app).getNextStoppedService()) != null)
			stopService(componentClass(i));
		// A copy of the keys, since stopService removes entries.
		for (Class<?> cls : services.keySet().toArray(new Class<?>[0]))
			if (shadowOf(services.get(cls).get()).isStoppedBySelf())
				stopService(cls);
		while ((i = shadowOf(app).getNextStartedActivity()) != null) {
			// A new activity pauses and stops the one under it.
			if (!activities.isEmpty())
				activities.peek().pause().stop();
			activities.push(Robolectric.buildActivity(componentClass(i).asSubclass(Activity.class), i).setup());
		}
		// At most one finished activity is popped per step. The one below is then brought back.
		if (!activities.isEmpty() && activities.peek().get().isFinishing()) {
			activities.pop().pause().stop().destroy();
			if (!activities.isEmpty())
				activities.peek().restart().resume();
		}
	}

	private void stopService(Class<?> cls) {
		ServiceController<? extends Service> s = services.remove(cls);
		if (s != null)
			s.destroy();
	}

	/** Asks for a new fix: it is delivered once the app listens to the network provider. */
	public void expectFix() {
		fixPending = true;
	}

	private void deliverFix() {
		fixPending = false;
		Address a = new Address(Locale.US);
		a.setAddressLine(0, "1 Main Street");
		a.setAddressLine(1, city + ", " + country);
		a.setLocality(city);
		a.setCountryName(country);
		a.setFeatureName("1");
		// The geocoder's answer is set before the fix, so a lookup made on that fix finds it.
		shadowOf((Geocoder) field(main._geocoder1, "geocoder")).setFromLocation(addressFound ? Collections.singletonList(a) : Collections.emptyList());
		Location l = new Location(LocationManager.NETWORK_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lon);
		l.setTime(System.currentTimeMillis());
		l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf(locationManager()).simulateLocation(l);
	}

	public Activity top() {
		return activities.peek().get();
	}

	/** Goes back from the top activity as the back key does. */
	public void back() {
		top().finish();
		step();
		// the activity below resumes before the user can touch it again
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void click(String view) {
		find(view).performClick();
		step();
	}

	public View find(String name) {
		int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
		return top().getWindow().getDecorView().findViewById(id);
	}

	public String text(String view) {
		return ((TextView) find(view)).getText().toString();
	}

	public boolean shown(String view) {
		return find(view).isShown();
	}

	/** Each visible view of the screen with a name, as "name: text". */
	public String screen() {
		StringBuilder sb = new StringBuilder();
		print(top().getWindow().getDecorView(), sb);
		return sb.toString();
	}

	private void print(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		// Only the app's own ids, whose top byte is the 0x7f package id, have entry names to
		// print.
		if (v.getId() > 0 && v.getId() >>> 24 == 0x7f) {
			String name = app.getResources().getResourceEntryName(v.getId());
			if (v instanceof TextView)
				sb.append(name).append(": ").append(((TextView) v).getText()).append('\n');
			else if (v instanceof android.webkit.WebView)
				sb.append(name).append(": ").append(((android.webkit.WebView) v).getUrl()).append('\n');
			else if (v.getAnimation() != null)
				sb.append(name).append(": turned ").append((Math.round(rotation(v)) + 360) % 360).append(" degrees\n");
			else if (!(v instanceof ViewGroup))
				sb.append(name).append(": shown\n");
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i), sb);
	}

	/** The angle a view is turned to by its rotation animation. */
	public static double rotation(View v) {
		android.view.animation.Animation a = v.getAnimation();
		// A view that was never drawn has an uninitialized animation.
		if (!a.isInitialized())
			a.initialize(v.getWidth(), v.getHeight(), v.getWidth(), v.getHeight());
		android.view.animation.Transformation t = new android.view.animation.Transformation();
		// Read 100 s ahead, so a running animation reports its final angle.
		a.getTransformation(android.view.animation.AnimationUtils.currentAnimationTimeMillis() + 100000, t);
		float[] m = new float[9];
		t.getMatrix().getValues(m);
		// For a pure rotation the matrix holds sin in MSKEW_Y and cos in MSCALE_X.
		return Math.toDegrees(Math.atan2(m[android.graphics.Matrix.MSKEW_Y], m[android.graphics.Matrix.MSCALE_X]));
	}

	public LocationManager locationManager() {
		return (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
	}

	private static Class<?> componentClass(Intent i) {
		try {
			return Class.forName(i.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	public static Object field(Object o, String name) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
