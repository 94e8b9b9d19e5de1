/*
 * Checks the compass screen for New York. With an orientation sensor registered before launch, the
 * screen shows a qibla bearing of 58.5° and the city. A heading of 30° turns comp to -30° and
 * kaba_pan to 58.482 - 30 = 28.482°, and going back leaves no sensor listener registered.
 */
package com.galtenia.muslim.prayer2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class CompassTest {
	@Test
	public void showsTheQiblaAndTurnsWithTheHeading() {
		Host host = new Host().at(40.7128, -74.006, "New York", "United States");
		SensorManager sm = (SensorManager) host.app.getSystemService(android.content.Context.SENSOR_SERVICE);
		Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		shadowOf(sm).addSensor(orientation);
		host.launch();
		// Waits for main's first prayer data before opening the compass.
		host.run(() -> main.mostCurrent._next_salat.getObject().length() > 0, 90);
		host.click("compass");
		host.run(() -> mycompass.mostCurrent != null && mycompass.mostCurrent._activity != null, 3);
		assertEquals("Qibla: 58.5°", host.text("deg_kibla"));
		assertEquals("New York", host.text("ville"));
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[] {30, 0, 0}).setTimestamp(1).build());
		assertEquals(-30, Host.rotation(host.find("comp")), 0.1);
		assertEquals(58.482 - 30, Host.rotation(host.find("kaba_pan")), 0.1);
		host.back();
		assertTrue(shadowOf(sm).getListeners().isEmpty());
	}
}
