/*
 * Checks a first start in Paris: main finds the place, downloads the times, and shows the next
 * prayer, its time and a countdown. It also stores the period and extra data and starts the clock
 * service. expectedNext works out the expected prayer on its own from the same server reply.
 */
package com.galtenia.muslim.prayer2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {
	static final String[] names = {"Al Fajr", "Al Shorouk", "Al Dohr", "Al Asr", "Al Maghrib", "Al Ichae"};
	static final String[] keys = {"fajr", "shurooq", "dhuhr", "asr", "maghrib", "isha"};

	/** The prayer that comes next by the stand-in's times for today, and its time as HH:mm. */
	static String[] expectedNext(double lat, double lon) throws Exception {
		String today = new SimpleDateFormat("yyyy-M-d").format(System.currentTimeMillis());
		String url = Host.server() + lat + "," + lon + "/yearly/" + today + "/false/5.json";
		JSONObject day = new JSONObject(new Scanner(new java.net.URL(url).openStream()).useDelimiter("\\A").next())
				.getJSONArray("items").getJSONObject(0);
		String now = new SimpleDateFormat("HH:mm").format(System.currentTimeMillis());
		String[] first = null;
		for (int i = 0; i < 6; i++) {
			String t = new SimpleDateFormat("HH:mm").format(new SimpleDateFormat("h:mm a").parse(day.getString(keys[i]).toUpperCase()));
			if (first == null)
				first = new String[] {names[0], t};
			if (t.compareTo(now) > 0)
				return new String[] {names[i], t};
		}
		return first;
	}

	@Test
	public void firstStartLocatesDownloadsAndCountsDown() throws Exception {
		Host host = new Host().at(48.8566, 2.3522, "Paris", "France");
		host.launch();
		assertTrue(host.run(() -> main.mostCurrent._next_salat.getObject().length() > 0, 90));
		String[] next = expectedNext(48.8566, 2.3522);
		assertEquals(next[0], host.text("next_salat"));
		assertEquals(next[1], host.text("next_tm"));
		// The countdown must read like "(-01:23:45)".
		assertTrue(host.text("rest_time").matches("\\(-\\d\\d:\\d\\d:\\d\\d\\)"));
		assertEquals("Paris-France", host.text("ville"));
		assertEquals("Muslim World League", main._old_extradata.Get("prayer_method_name"));
		String dir = anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal();
		assertTrue(new File(dir, "salat_periode.dat").exists() && new File(dir, "extra_data.dat").exists());
		// Passes if the clock service was started through Host or has already set its processBA.
		assertTrue(host.services.containsKey(clock.class) || clock.processBA != null);
		assertTrue(!host.shown("load1") && host.shown("panel1"));
	}
}
