// Stand-in for Martin Pearman's B4A Geocoder library's AddressWrapper over android.location.Address: only what this app calls.
package uk.co.martinpearman.b4a.location;

import android.location.Address;

import anywheresoftware.b4a.objects.collections.List;

public class AddressWrapper {
	private final Address address;

	public AddressWrapper(Address address) {
		this.address = address;
	}

	public List getAddressLines() {
		List lines = new List();
		lines.Initialize();
		for (int i = 0; i <= address.getMaxAddressLineIndex(); i++)
			lines.Add(address.getAddressLine(i));
		return lines;
	}

	public String getCountryName() {
		return address.getCountryName();
	}

	public String getLocality() {
		return address.getLocality();
	}

	public String getFeatureName() {
		return address.getFeatureName();
	}
}
