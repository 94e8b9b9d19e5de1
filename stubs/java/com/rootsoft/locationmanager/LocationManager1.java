// Stand-in for RootSoft's B4A LocationManager library over android.location.LocationManager: only what this app calls.
package com.rootsoft.locationmanager;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import anywheresoftware.b4a.BA;

public class LocationManager1 {
	private BA ba;
	private String eventName;
	private LocationManager manager;

	private final LocationListener listener = new LocationListener() {
		public void onLocationChanged(Location l) {
			ba.raiseEvent(LocationManager1.this, eventName + "_locationchanged", l.getLongitude(), l.getLatitude(),
					l.getAltitude(), l.getAccuracy(), l.getBearing(), l.getProvider(), l.getSpeed(), l.getTime());
		}

		public void onProviderEnabled(String provider) {
			ba.raiseEvent(LocationManager1.this, eventName + "_providerenabled", provider);
		}

		public void onProviderDisabled(String provider) {
			ba.raiseEvent(LocationManager1.this, eventName + "_providerdisabled", provider);
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
			ba.raiseEvent(LocationManager1.this, eventName + "_statuschanged", provider, status);
		}
	};

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		manager = (LocationManager) ba.context.getSystemService(Context.LOCATION_SERVICE);
	}

	/** Listens to the network provider. */
	public void requestMobileLocation() {
		manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, listener, Looper.getMainLooper());
	}

	public void stopMobileListening() {
		manager.removeUpdates(listener);
	}
}
