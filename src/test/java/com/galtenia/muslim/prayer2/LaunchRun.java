package com.galtenia.muslim.prayer2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: launches the app as a user would, at the place given by -Dlat -Dlon -Dcity -Dcountry
 * (Mecca by default); with -Drestart=true the user then leaves and starts the app again from its stored files;
 * opens the screen named by -Dopen (a button of main) if any, prints the screen
 * and saves a screenshot under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchRun {
	@Test
	public void launch() throws Exception {
		// Coordinates default to Mecca; a -Dlat or -Dlon that is not a number makes parseDouble
		// throw NumberFormatException.
		Host host = new Host().at(Double.parseDouble(System.getProperty("lat", "21.4225")),
				Double.parseDouble(System.getProperty("lon", "39.8262")),
				System.getProperty("city", "Mecca"), System.getProperty("country", "Saudi Arabia"));
		host.launch();
		// Parsed as (app up && next prayer shown) || "No Location Found", so a failed place lookup
		// also ends the wait. mostCurrent is checked because main may not exist yet.
		host.run(() -> main.mostCurrent != null && main.mostCurrent._next_salat.getObject().length() > 0
				|| host.text("ville").equals("No Location Found"), 90);
		if (Boolean.getBoolean("restart")) {
			System.out.println("=== first start ===\n" + host.screen());
			host.back();
			Host.newProcess();
			host.launch();
			// After the restart the times come from the stored files, so a short wait is enough.
			host.run(() -> main.mostCurrent._next_salat.getObject().length() > 0, 5);
		}
		String open = System.getProperty("open", "");
		if (!open.isEmpty()) {
			host.click(open);
			// The condition is never true, so this only lets the app run for the whole time.
			host.run(() -> false, 3);
		}
		host.run(() -> false, 1);
		System.out.println("=== " + host.top().getClass().getSimpleName() + " ===\n" + host.screen());
		View root = host.top().getWindow().getDecorView();
		// createBitmap throws IllegalArgumentException on a width or height of 0, so the decor
		// view must have been laid out by the waits above.
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		// For example, target/screen-main.png. FileOutputStream throws FileNotFoundException if
		// target/ does not exist.
		String file = "target/screen-" + host.top().getClass().getSimpleName() + ".png";
		try (FileOutputStream out = new FileOutputStream(file)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + file);
	}
}
