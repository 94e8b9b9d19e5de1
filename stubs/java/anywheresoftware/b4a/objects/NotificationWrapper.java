// Stand-in for B4A's NotificationWrapper (Core library): builds and posts a notification; only what this app calls.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class NotificationWrapper {
	private static final String channel = "default";
	private int icon;
	private boolean sound, autoCancel;
	private Notification notification;

	public void Initialize() {
	}

	public void setIcon(String drawable) {
		Context c = BA.applicationContext;
		icon = c.getResources().getIdentifier(drawable, "drawable", c.getPackageName());
	}

	public void setSound(boolean value) {
		sound = value;
	}

	public void setAutoCancel(boolean value) {
		autoCancel = value;
	}

	/** The notification opens the given activity module when clicked. */
	public void SetInfo(BA ba, CharSequence title, CharSequence body, Object activity) {
		NotificationManager nm = (NotificationManager) ba.context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.createNotificationChannel(new NotificationChannel(channel, "Muslim Prayer Times",
				sound ? NotificationManager.IMPORTANCE_DEFAULT : NotificationManager.IMPORTANCE_LOW));
		PendingIntent pi = PendingIntent.getActivity(ba.context, 0, new Intent(ba.context, (Class<?>) activity),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		notification = new Notification.Builder(ba.context, channel).setSmallIcon(icon).setContentTitle(title)
				.setContentText(body).setContentIntent(pi).setAutoCancel(autoCancel).build();
	}

	public void Notify(int id) {
		((NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
	}

	public Notification getObject() {
		return notification;
	}
}
