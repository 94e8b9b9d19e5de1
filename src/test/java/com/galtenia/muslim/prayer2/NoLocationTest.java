/*
 * Walks through four failure paths in one run: no address at launch, an answer with status_valid
 * 0, an unreachable server, and no fix at all. Each ends with ville reading "No Location Found".
 * The last step then checks that a normal retry still brings back the Mecca panel.
 */
package com.galtenia.muslim.prayer2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NoLocationTest {
	@Test
	public void noAddressOrNoTimesEndInNoLocationFound() {
		Host host = new Host();
		host.addressFound = false;
		host.launch();
		assertTrue(host.run(() -> host.text("ville").equals("No Location Found"), 10));
		AlertDialog box = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("No Location Found, retry !!", org.robolectric.Shadows.shadowOf(box).getTitle().toString());
		assertFalse(host.shown("load1") || host.shown("panel1"));
		// an answer with status_valid 0: a query the stand-in can't read
		host.addressFound = true;
		// Appending "x" to the server address changes the query the server receives.
		load_data._server = Host.server() + "x";
		host.click("ma_position");
		host.expectFix();
		// Waits until load_data has a processBA before waiting for the error text.
		assertTrue(host.run(() -> load_data.processBA != null, 10));
		assertTrue(host.run(() -> host.text("ville").equals("No Location Found"), 10));
		// a server that can't be reached
		load_data._server = "http://127.0.0.1:9/";
		host.click("ma_position");
		host.expectFix();
		// Ville first shows the found place, and only later the failure of the download.
		assertTrue(host.run(() -> host.text("ville").equals("Mecca-Saudi Arabia"), 10));
		assertTrue(host.run(() -> host.text("ville").equals("No Location Found"), 30));
		// A failed download must leave no salat_periode.dat in the default external directory.
		assertFalse(new java.io.File(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(), "salat_periode.dat").exists());
		// no fix at all: the wait times out; the next try waits in full again
		load_data._server = Host.server();
		host.click("ma_position");
		// No expectFix here: load1 must hide by itself within the limit of 70.
		assertTrue(host.run(() -> !host.shown("load1"), 70));
		host.click("ma_position");
		host.expectFix();
		assertTrue(host.run(() -> host.shown("panel1"), 30));
		assertEquals("Mecca-Saudi Arabia", host.text("ville"));
	}
}
