// Replacement for B4A's Timer (anywheresoftware.b4a.objects.Timer): raises <name>_tick on the main looper every interval while enabled.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer {
	private BA ba;
	private String event;
	private long interval;
	private boolean enabled;
	private int generation;

	public void Initialize(BA ba, String eventName, long interval) {
		this.ba = ba;
		this.event = eventName.toLowerCase() + "_tick";
		this.interval = interval;
	}

	public boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(boolean b) {
		if (b == enabled)
			return;
		enabled = b;
		generation++;
		if (b)
			schedule(generation);
	}

	public void setInterval(long ms) {
		interval = ms;
		if (enabled)
			schedule(++generation);
	}

	private void schedule(final int gen) {
		BA.postDelayed(new Runnable() {
			public void run() {
				if (gen != generation || !enabled)
					return;
				BA.postDelayed(this, interval);
				ba.raiseEvent(Timer.this, event);
			}
		}, interval);
	}
}
