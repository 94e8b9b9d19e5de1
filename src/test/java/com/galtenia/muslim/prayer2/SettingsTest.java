/*
 * Changes fajr's offset and sound, the azan voice and then the method on parametres. Each choice
 * must show in label1, be written to extra_data.dat as text, and be applied to main's converted
 * times after going back. stored reads the file again on every call, so it sees only what was
 * written to disk.
 */
package com.galtenia.muslim.prayer2;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;

import anywheresoftware.b4a.keywords.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	static Object stored(String key) throws Exception {
		return Common.File.ReadMap(Common.File.getDirDefaultExternal(), "extra_data.dat").Get(key);
	}

	@Test
	public void settingsChangeTheTimesAndAreStored() throws Exception {
		Host host = new Host();
		host.launch();
		host.run(() -> main.mostCurrent._next_salat.getObject().length() > 0, 90);
		// Fajr as minutes of the day, for example 5:07 becomes 307.
		int fajr = main._h_cnv[0] * 60 + main._m_cnv[0];
		host.click("param");
		host.run(() -> host.find("list_meth") != null, 5);
		assertEquals("0 min", host.text("label1"));
		host.click("plus1");
		host.click("plus1");
		host.click("toggle_fajr");
		((Spinner) host.find("list_azan")).setSelection(1);
		host.run(() -> false, 1);
		// Two clicks on plus1 from 0 give 2 min.
		assertEquals("2 min", host.text("label1"));
		assertEquals("2", stored("offset_0"));
		assertEquals("1", stored("sound_0"));
		assertEquals("azan_2", stored("azan_voice"));
		assertEquals(false, main._get_data_finish);
		host.back();
		host.run(() -> false, 2);
		// Back on main, fajr must be exactly the two minutes later.
		assertEquals(fajr + 2, main._h_cnv[0] * 60 + main._m_cnv[0]);
		host.click("param");
		host.run(() -> host.find("list_meth") != null, 5);
		assertEquals("2 min", host.text("label1"));
		((Spinner) host.find("list_meth")).setSelection(5);
		// Waits until the method name in main's settings changes.
		host.run(() -> "Umm Al-Qura".equals(main._old_extradata.Get("prayer_method_name")), 10);
		host.back();
		host.run(() -> false, 2);
		assertEquals("Umm Al-Qura", stored("prayer_method_name"));
		// Position 5 of list_meth is stored as the text "5".
		assertEquals("5", stored("meth_pos"));
		// Under Umm Al-Qura, isha must be 90 minutes after maghrib, compared as minutes of the
		// day, for example 18:02 and 19:32.
		assertEquals(90, main._h_cnv[5] * 60 + main._m_cnv[5] - main._h_cnv[4] * 60 - main._m_cnv[4]);
	}
}
