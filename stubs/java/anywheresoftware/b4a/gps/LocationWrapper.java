// Stand-in for the B4A GPS library's Location (LocationWrapper) over android.location.Location: only what this app calls.
package anywheresoftware.b4a.gps;

import android.location.Location;

public class LocationWrapper {
	private Location location;

	public void Initialize() {
		location = new Location("");
	}

	public void setLatitude(double latitude) {
		location.setLatitude(latitude);
	}

	public void setLongitude(double longitude) {
		location.setLongitude(longitude);
	}

	public Location getObject() {
		return location;
	}

	public float DistanceTo(Location target) {
		return location.distanceTo(target);
	}
}
