// Stand-in for B4A's ServiceHelper (Core library): puts the service in and out of the foreground.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.Service;

public class ServiceHelper {
	private final Service service;

	public static void init() {
	}

	public ServiceHelper(Service service) {
		this.service = service;
	}

	public void StartForeground(int id, Notification notification) {
		service.startForeground(id, notification);
	}

	public void StopForeground(int id) {
		service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
	}
}
