/*
 * Checks the first start: deg shows the current hour and minute, and min_pan is turned to
 * main._min2 degrees. hr_pan carries an animation, and load1 shows while panel1 stays hidden. No
 * network location listener is registered right after launch, but one must appear within the limit
 * of 2.
 */
package com.galtenia.muslim.prayer2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void firstStartShowsTheClockAndAsksForALocation() {
		Host host = new Host();
		host.launch();
		String now = new SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis());
		assertEquals(now.substring(0, 5), host.text("deg").substring(0, 5));
		double minutes = Host.rotation(host.find("min_pan"));
		// A _min2 above 180 is compared as a negative angle, for example 270 as -90, within half a
		// degree.
		assertEquals(main._min2 > 180 ? main._min2 - 360 : main._min2, minutes, 0.5);
		assertTrue(host.find("hr_pan").getAnimation() != null);
		assertTrue(host.shown("load1"));
		assertFalse(host.shown("panel1"));
		LocationManager lm = host.locationManager();
		assertTrue(shadowOf(lm).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).isEmpty());
		host.run(() -> !shadowOf(lm).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).isEmpty(), 2);
		assertFalse(shadowOf(lm).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).isEmpty());
	}
}
