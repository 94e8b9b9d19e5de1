/*
 * Checks that the map screen loads a Google Maps query URL built from the current latitude and
 * longitude, first for Rabat and again after ma_position moves the app to Paris. The waits on
 * url(host) end once the top activity is mymap and it holds webview1.
 */
package com.galtenia.muslim.prayer2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapTest {
	@Test
	public void mapOfEachPosition() {
		Host host = new Host().at(34.0209, -6.8416, "Rabat", "Morocco");
		host.launch();
		host.run(() -> main.mostCurrent._next_salat.getObject().length() > 0, 90);
		host.click("bt_getmap");
		host.run(() -> url(host) != null, 3);
		assertEquals("http://maps.google.com/maps?q=34.0209,-6.8416", url(host));
		host.back();
		host.at(48.8566, 2.3522, "Paris", "France").expectFix();
		host.click("ma_position");
		// Waits until main holds the new latitude and panel1 shows, so the map opened next is for
		// Paris and not Rabat.
		host.run(() -> main._lat == 48.8566 && host.shown("panel1"), 90);
		host.click("bt_getmap");
		host.run(() -> url(host) != null, 3);
		assertEquals("http://maps.google.com/maps?q=48.8566,2.3522", url(host));
	}

	/**
	 * Gives the last URL that Robolectric's shadow recorded for webview1, or null while mymap or
	 * its WebView is not up yet.
	 */
	static String url(Host host) {
		return host.top() instanceof mymap && host.find("webview1") != null ? shadowOf((WebView) host.find("webview1")).getLastLoadedUrl() : null;
	}
}
