/*
 * Drives main's time conversion and next-prayer tick directly, without clicks. day writes six text
 * times into main._old_time[0]. _today_prayer(0) turns them into hours _h_cnv, minutes _m_cnv and
 * seconds of day _s_cnv, adding the offset_N minutes and the ete hour from _old_extradata.
 * localHour then sets the default zone, so _calcule_interval_tick sees a chosen local hour.
 */
package com.galtenia.muslim.prayer2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class NextPrayerTest {
	static void day(String... times) {
		load_data._salat_item d = main._old_time[0];
		d.fajr = times[0];
		d.shurooq = times[1];
		d.dhuhr = times[2];
		d.asr = times[3];
		d.maghrib = times[4];
		d.isha = times[5];
	}

	/** Sets the device clock's zone so that the local hour is the given one. */
	static void localHour(int hour) {
		// Example: at 20:xx UTC, hour 12 gives offset -8 and zone GMT-8. At 03:xx UTC, hour 22
		// gives 19, which is over 14, so 19-24 = -5 and GMT-5 gives 22:xx on the day before. Only
		// whole hours move, so the minute stays as it is.
		int offset = hour - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset > 14 ? offset - 24 : offset < -12 ? offset + 24 : offset)));
	}

	@Test
	public void timesAreConvertedWithOffsetsAndTheNextPrayerWrapsToFajr() throws Exception {
		new Host().launch();
		main._old_extradata.Put("offset_0", 58);
		main._old_extradata.Put("offset_3", 5);
		main._old_extradata.Put("offset_4", -10);
		day("5:07 am", "6:45 am", "12:30 pm", "3:59 pm", "6:02 pm", "11:40 pm");
		main._today_prayer(0);
		// Traced: fajr 5:07 + 58 = 6:05, asr 15:59 + 5 = 16:04, maghrib 18:02 - 10 = 17:52.
		// Shurooq, dhuhr and isha have no offset: 6:45, 12:30 and 23:40.
		assertArrayEquals(new int[] {6, 6, 12, 16, 17, 23}, main._h_cnv);
		assertArrayEquals(new int[] {5, 45, 30, 4, 52, 40}, main._m_cnv);
		// 17:52 as seconds of the day: 17*3600 + 52*60 = 64320.
		assertEquals(17 * 3600 + 52 * 60, main._s_cnv[4]);

		for (int i = 0; i < 6; i++)
			main._old_extradata.Put("offset_" + i, 0);
		day("5:00 am", "6:30 am", "11:00 am", "3:00 pm", "6:00 pm", "8:00 pm");
		main._today_prayer(0);
		localHour(12);
		main._calcule_interval_tick();
		// At 12:xx dhuhr (11:00) has passed, so asr at 15:00 is next. The rest is 2 h and (60-xx)
		// min, hence the "(-02:" prefix.
		assertEquals("Al Asr", main.mostCurrent._next_salat.getObject().getText().toString());
		assertEquals("15:00", main.mostCurrent._next_tm.getObject().getText().toString());
		assertTrue(main.mostCurrent._rest_time.getObject().getText().toString().startsWith("(-02:"));
		// _from_pray is the index of the last time passed, here dhuhr, 2.
		assertEquals(2, main._from_pray);
		localHour(22);
		main._calcule_interval_tick();
		// At 22:xx isha (20:00) has passed, so the next time wraps to the next day's fajr at
		// 05:00, 6 h and some minutes away. _from_pray is isha, 5.
		assertEquals("Al Fajr", main.mostCurrent._next_salat.getObject().getText().toString());
		assertEquals("05:00", main.mostCurrent._next_tm.getObject().getText().toString());
		assertTrue(main.mostCurrent._rest_time.getObject().getText().toString().startsWith("(-06:"));
		assertEquals(5, main._from_pray);
		// the summer hour moves morning and noon times as it moves the clock, in main and in clock
		main._old_extradata.Put("ete", 1);
		main._today_prayer(0);
		localHour(10);
		main._calcule_interval_tick();
		// With ete set, dhuhr at 11:00 becomes 12:00 and is still ahead at 10:xx.
		assertEquals("Al Dohr", main.mostCurrent._next_salat.getObject().getText().toString());
		assertEquals("12:00", main.mostCurrent._next_tm.getObject().getText().toString());
		// clock is given main's day array and settings map, so it works on the same day and the
		// same ete value.
		clock._old_time = main._old_time;
		clock._old_extradata = main._old_extradata;
		clock._today_prayer(0);
		// At 10:xx with ete, shurooq (7:30) is the last time passed, and clock must name it.
		assertEquals("Al Shorouk", clock._nw_salat);
	}
}
