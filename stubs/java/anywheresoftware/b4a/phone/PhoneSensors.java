// Stand-in for the B4A Phone library's PhoneSensors: a SensorManager listener; only what this app calls.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import anywheresoftware.b4a.BA;

public class PhoneSensors {
	public static final int TYPE_ORIENTATION = Sensor.TYPE_ORIENTATION;
	private int type;
	private SensorEventListener listener;

	public void Initialize(int sensorType) {
		type = sensorType;
	}

	public boolean StartListening(final BA ba, String eventName) {
		final String event = eventName.toLowerCase(BA.cul) + "_sensorchanged";
		SensorManager sm = (SensorManager) ba.context.getSystemService(Context.SENSOR_SERVICE);
		Sensor s = sm.getDefaultSensor(type);
		if (s == null)
			return false;
		listener = new SensorEventListener() {
			public void onSensorChanged(SensorEvent e) {
				ba.raiseEvent(PhoneSensors.this, event, e.values.clone());
			}

			public void onAccuracyChanged(Sensor sensor, int accuracy) {
			}
		};
		return sm.registerListener(listener, s, SensorManager.SENSOR_DELAY_NORMAL);
	}

	public void StopListening(BA ba) {
		if (listener != null)
			((SensorManager) ba.context.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(listener);
		listener = null;
	}
}
