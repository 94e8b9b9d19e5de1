// Stand-in for Martin Pearman's B4A Geocoder library over android.location.Geocoder: only what this app calls.
package uk.co.martinpearman.b4a.location;

import android.location.Address;
import android.location.Geocoder;

import anywheresoftware.b4a.BA;

import java.util.List;

public class GeocoderWrapper {
	private String eventName;
	private Geocoder geocoder;

	public void Initialize(BA ba, String eventName) {
		this.eventName = eventName.toLowerCase(BA.cul);
		geocoder = new Geocoder(ba.context);
	}

	/** Looks up the addresses and raises GeocodeDone(addresses, tag) on the main thread. */
	public void GetFromLocation(final BA ba, double latitude, double longitude, int maxResults, final Object tag) throws java.io.IOException {
		List<Address> found = geocoder.getFromLocation(latitude, longitude, maxResults);
		final AddressWrapper[] result = new AddressWrapper[found == null ? 0 : found.size()];
		for (int i = 0; i < result.length; i++)
			result[i] = new AddressWrapper(found.get(i));
		BA.handler.post(new Runnable() {
			public void run() {
				ba.raiseEvent(GeocoderWrapper.this, eventName + "_geocodedone", result, tag);
			}
		});
	}
}
