// Stand-in for B4A's Timer (Core library): raises <name>_tick on the main looper every interval while enabled.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer {
	private BA ba;
	private String eventName;
	private long interval;
	private boolean enabled;
	private int generation;

	public void Initialize(BA ba, String eventName, long interval) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul) + "_tick";
		this.interval = interval;
	}

	public void setEnabled(boolean value) {
		if (value == enabled)
			return;
		enabled = value;
		final int gen = ++generation;
		if (value)
			BA.handler.postDelayed(new Runnable() {
				public void run() {
					if (!enabled || gen != generation)
						return;
					BA.handler.postDelayed(this, interval);
					ba.raiseEvent2(Timer.this, false, eventName, false);
				}
			}, interval);
	}
}
