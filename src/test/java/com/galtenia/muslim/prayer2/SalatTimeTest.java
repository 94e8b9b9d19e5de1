/*
 * Opens salat_tm from main and checks today's date, times, place and method. It checks the colours
 * that mark the current and the next prayer, and browsing with avant, arrier and go_to up to the
 * last stored day and back. It then checks ete_tm, which moves the times an hour, and param, which
 * starts parametres.
 */
package com.galtenia.muslim.prayer2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SalatTimeTest {
	@Test
	public void showsTodayAndBrowsesDays() {
		Host host = new Host();
		host.launch();
		host.run(() -> main.mostCurrent._next_salat.getObject().length() > 0, 90);
		// Set before salat_tm opens, so only dhuhr is expected 3 minutes later.
		main._old_extradata.Put("offset_2", 3);
		host.click("time_salat");
		host.run(() -> host.top() instanceof salat_tm && host.find("date") != null, 3);
		load_data._salat_item day = main._old_time[main._today_index];
		assertEquals(day.date_for, host.text("date"));
		assertEquals(hhmm(day.fajr, 0), host.text("tm_fajr"));
		assertEquals(hhmm(day.dhuhr, 3), host.text("tm_dohr"));
		assertEquals("Mecca, Saudi Arabia", host.text("city"));
		assertEquals("Muslim World League", host.text("methode"));
		String[] tm = {"tm_fajr", "tm_shorok", "tm_dohr", "tm_asr", "tm_maghrib", "tm_ichae"};
		// The current prayer is yellow and the next one red. (_from_pray + 1) % 6 wraps isha, 5,
		// to fajr, 0.
		assertEquals(Color.YELLOW, ((TextView) host.find(tm[main._from_pray])).getCurrentTextColor());
		assertEquals(Color.RED, ((TextView) host.find(tm[(main._from_pray + 1) % 6])).getCurrentTextColor());
		// Back is off on today, since no earlier day is shown.
		assertFalse(host.find("arrier").isEnabled());
		host.click("avant");
		assertEquals(main._old_time[main._today_index + 1].date_for, host.text("date"));
		assertTrue(host.find("arrier").isEnabled() && host.shown("go_to") && !host.shown("ete_tm"));
		host.click("arrier");
		assertEquals(day.date_for, host.text("date"));
		assertFalse(host.find("arrier").isEnabled() || host.shown("go_to"));
		host.click("avant");
		host.click("avant");
		// to the last day, where forward is off; back at today it is on again
		while (host.find("avant").isEnabled())
			host.find("avant").performClick();
		host.click("go_to");
		assertTrue(host.find("avant").isEnabled());
		assertEquals(day.date_for, host.text("date"));
		Drawable plus = host.find("ete_tm").getBackground();
		host.click("ete_tm");
		assertEquals(hhmm(day.fajr, 60), host.text("tm_fajr"));
		// ete_tm must swap its background when toggled.
		assertNotSame(plus, host.find("ete_tm").getBackground());
		host.find("param").performClick();
		// Robolectric records the started activity instead of showing it, so the component class
		// is compared.
		assertEquals(parametres.class.getName(), shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
	}

	static String hhmm(String time, int minutes) {
		// Example: "5:07 am" becomes "5:07 AM", which matches the US pattern h:mm a. Adding 3
		// minutes gives 05:10, and "12:30 pm" plus 60 gives 13:30. LocalTime prints HH:mm when the
		// seconds are zero.
		return LocalTime.parse(time.toUpperCase(Locale.US), DateTimeFormatter.ofPattern("h:mm a", Locale.US)).plusMinutes(minutes).toString();
	}
}
