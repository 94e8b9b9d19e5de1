/*
 * Takes the app through a first start, a move to Cairo with ma_position, and two restarts in a new
 * process. The Cairo prayer name and time from FirstStartTest.expectedNext are kept in next. Each
 * later start must show that same time: first from the stored files, then after the stored period
 * has run out and the year is downloaded again.
 */
package com.galtenia.muslim.prayer2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MyPositionAndRestartTest {
	@Test
	public void myPositionDownloadsAgainAndARestartUsesTheStoredTimes() throws Exception {
		Host host = new Host();
		host.launch();
		assertTrue(host.run(() -> main.mostCurrent._next_salat.getObject().length() > 0, 90));
		// my position, somewhere else
		host.at(30.0444, 31.2357, "Cairo", "Egypt");
		host.click("ma_position");
		// load1 shows as soon as the button is clicked, before expectFix supplies a position.
		assertTrue(host.shown("load1"));
		host.expectFix();
		assertTrue(host.run(() -> host.text("ville").equals("Cairo-Egypt") && !host.shown("load1"), 30));
		host.run(() -> false, 1);
		String[] next = FirstStartTest.expectedNext(30.0444, 31.2357);
		assertArrayEquals(next, new String[] {host.text("next_salat"), host.text("next_tm")});
		// the user leaves: the app ends; a new process starts main again from the stored files
		host.back();
		// Going back from main must end the process, as Robolectric's ShadowProcess records for
		// this pid.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		Host.newProcess();
		host.launch();
		// The limit is 5 here, against 90 on the first start.
		assertTrue(host.run(() -> main.mostCurrent._next_salat.getObject().length() > 0, 5));
		assertEquals("Cairo-Egypt", host.text("ville"));
		assertEquals(next[1], host.text("next_tm"));
		assertEquals(30.0444, main._lat, 1e-9);
		// Passes only if _chek_loc's enabled field is false and load1 is hidden, so the restart
		// does not look for a location again.
		assertFalse((boolean) Host.field(main._chek_loc, "enabled") || host.shown("load1"));
		// the stored period has run out: the year is downloaded again for the stored place
		Host.periodRunOut();
		host.back();
		Host.newProcess();
		host.launch();
		assertTrue(host.run(() -> main.mostCurrent._next_salat.getObject().length() > 0, 30));
		assertEquals(next[1], host.text("next_tm"));
	}
}
