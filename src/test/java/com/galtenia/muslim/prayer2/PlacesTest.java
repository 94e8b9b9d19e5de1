/*
 * Opens myplace near Mecca and checks the mosques listed for three radii: the starting one, then
 * seek bar progress 0 and 9. The expected labels read 1 km and 10 km for those two. Each expected
 * string holds every row in display order, so a missing, extra or reordered mosque fails.
 */
package com.galtenia.muslim.prayer2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlacesTest {
	@Test
	public void listsTheMosquesWithinTheChosenRadius() {
		Host host = new Host().at(21.44, 39.80, "Mecca", "Saudi Arabia");
		host.launch();
		host.run(() -> main.mostCurrent._next_salat.getObject().length() > 0, 90);
		host.click("myplace");
		assertEquals("5 km: 3.0 km Masjid Aisha (Tan'eem), 3.1 km Masjid al-Jinn, 3.3 km Masjid al-Haram", rows(host, -1));
		assertEquals("1 km:", rows(host, 0));
		assertEquals("10 km: 3.0 km Masjid Aisha (Tan'eem), 3.1 km Masjid al-Jinn, 3.3 km Masjid al-Haram,"
				+ " 7.6 km Masjid al-Bay'ah, 9.7 km Masjid al-Khayf", rows(host, 9));
	}

	/** Moves the seek bar as a user does (unless progress < 0), waits for the search and reads the rows. */
	private static String rows(Host host, int progress) {
		SeekBar bar = (SeekBar) host.find("seekbar1");
		if (progress >= 0) {
			bar.setProgress(progress);
			// The listener is called directly with fromUser true, as a user's drag would report
			// it, so the view's _valuechanged event runs.
			shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
		}
		// The search is taken as done once load1 exists and is hidden.
		host.run(() -> host.find("load1") != null && !host.shown("load1"), 10);
		StringBuilder sb = new StringBuilder(host.text("distance_cnt")).append(':');
		ViewGroup panel = (ViewGroup) ((ViewGroup) host.find("panel2")).getChildAt(0);
		for (int i = 0; i < panel.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) panel.getChildAt(i);
			// Child 1 of a row holds the distance and child 2 the name; child 0 is not read.
			sb.append(i > 0 ? ", " : " ").append(((TextView) row.getChildAt(1)).getText()).append(' ')
					.append(((TextView) row.getChildAt(2)).getText());
		}
		return sb.toString();
	}
}
