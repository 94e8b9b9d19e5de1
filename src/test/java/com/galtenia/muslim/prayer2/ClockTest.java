/*
 * Checks the prayer alarm flow at Mecca. After the first start, the next prayer is notified and an
 * RTC_WAKEUP alarm is set for its time. Firing that alarm while main is hidden starts the player
 * only when the prayer's sound setting is "1". Bringing main back stops the service and the
 * player, and a stored period without today makes the service stop with nothing to play.
 */
package com.galtenia.muslim.prayer2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;

import anywheresoftware.b4a.keywords.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.text.SimpleDateFormat;

@RunWith(RobolectricTestRunner.class)
public class ClockTest {
	@Test
	public void notifiesSchedulesTheNextPrayerAndPlaysWhenMainIsHidden() throws Exception {
		Host host = new Host().at(21.4225, 39.8262, "Mecca", "Saudi Arabia");
		host.launch();
		host.run(() -> main.mostCurrent._next_salat.getObject().length() > 0, 90);
		NotificationManager nm = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertTrue(host.run(() -> !shadowOf(nm).getAllNotifications().isEmpty() && host.services.isEmpty(), 5));
		Notification n = shadowOf(nm).getNotification(1);
		assertEquals("Muslim Prayer Times", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("salat " + clock._nw_salat + " in Mecca", n.extras.getString(Notification.EXTRA_TEXT));
		ScheduledAlarm a = shadowOf((AlarmManager) host.app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, a.type);
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// substring(0, 11) keeps "yyyy-MM-dd " with its trailing space, so next_tm completes the
		// pattern.
		long t = f.parse(f.format(System.currentTimeMillis()).substring(0, 11) + host.text("next_tm")).getTime();
		// next_tm is read as today's time. If that has passed, the alarm must be tomorrow: 05:10
		// seen at 23:50 adds 86400000 ms. One minute of slack allows for seconds.
		assertEquals(t < System.currentTimeMillis() ? t + 86400000 : t, a.triggerAtTime, 60000);

		host.activities.peek().pause().stop();
		assertEquals(State.IDLE, alarm(host, a, "0"));
		assertEquals(State.STARTED, alarm(host, a, "1"));
		// While the sound plays, the service runs in the foreground with a notification.
		assertNotNull(shadowOf(host.services.get(clock.class).get()).getLastForegroundNotification());
		host.activities.peek().restart().resume();
		assertTrue(host.run(() -> host.services.isEmpty(), 3));
		assertEquals(State.STOPPED, player());
		// a stored period without today: the service stops with nothing to announce
		Host.periodRunOut();
		a.operation.send();
		assertTrue(host.run(() -> !host.services.isEmpty(), 1));
		assertTrue(host.run(() -> host.services.isEmpty(), 3));
	}

	/** The alarm goes off with the due prayer's sound set to the given value; the player's state once the service ran. */
	private static State alarm(Host host, ScheduledAlarm a, String sound) throws Exception {
		// Changes the sound setting of the prayer the alarm is due for, both in memory and in
		// extra_data.dat, before firing the alarm.
		main._old_extradata.Put("sound_" + clock._salat_index, sound);
		Common.File.WriteMap(Common.File.getDirDefaultExternal(), "extra_data.dat", main._old_extradata);
		a.operation.send();
		assertTrue(host.run(() -> !host.services.isEmpty(), 1));
		// Not asserted: this waits up to 3 s for the service to stop or the player to start, then
		// reports the player's state.
		host.run(() -> host.services.isEmpty() || player() == State.STARTED, 3);
		return player();
	}

	private static State player() {
		// The player is read from the private field mp of clock._mp1 by reflection.
		return shadowOf((MediaPlayer) Host.field(clock._mp1, "mp")).getState();
	}
}
