package b4a.stz_control;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.objects.B4XViewWrapper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The phone's and the network's part in the tests: starts the app, lets time pass, taps views, sets the WiFi net. */
final class App {
	static main activity;

	/** A new start of the app's process (same files), with the location permission granted unless asked otherwise. */
	static main start(boolean grantLocation) {
		// Cleared so the activity built below starts as a new process would; files stored by
		// earlier starts stay.
		main.processBA = null;
		if (grantLocation)
			shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
		// setup() takes the activity through create, start and resume; the run afterwards lets the
		// work it posted finish.
		activity = Robolectric.buildActivity(main.class).setup().get();
		run(500);
		return activity;
	}

	static b4xmainpage mainPage() {
		return b4xpages._mainpage(null);
	}

	/** Lets app time pass on the main looper, with real time for the socket threads. */
	static void run(long ms) {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// Steps of 20 ms, so time rounds up: run(50) passes 60 ms. The 2 ms sleep per step gives
		// the socket threads real time, about 50 ms for run(500). A zero ms still idles once
		// below.
		for (long t = 0; t < ms; t += 20) {
			looper.idleFor(Duration.ofMillis(20));
			try {
				Thread.sleep(2);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		// Runs what is due now without moving the clock.
		looper.idle();
	}

	/** Runs until the condition holds, at most maxMs of app time. */
	static boolean until(BooleanSupplier condition, long maxMs) {
		// Checked before each 50 ms step, so a condition already true lets no time pass; after
		// maxMs the last check decides.
		for (long t = 0; t < maxMs; t += 50) {
			if (condition.getAsBoolean())
				return true;
			run(50);
		}
		return condition.getAsBoolean();
	}

	static View view(B4XViewWrapper w) {
		return (View) w.getObject();
	}

	static void tap(B4XViewWrapper w) {
		tap(view(w));
	}

	static void tap(View v) {
		// performClick is false when the view has no click listener; failing here stops a test
		// from tapping a view that does nothing.
		if (!v.performClick())
			throw new AssertionError("nothing handles a tap on " + v);
		run(100);
	}

	static void longTap(B4XViewWrapper w) {
		view(w).performLongClick();
		run(100);
	}

	static String text(B4XViewWrapper w) {
		return ((TextView) view(w)).getText().toString();
	}

	static String lastToast() {
		CharSequence t = ShadowToast.getTextOfLatestToast();
		// Null while no toast has been shown.
		return t == null ? null : t.toString();
	}

	/** Texts of all visible text views under v, in tree order. */
	static List<String> texts(View v) {
		List<String> out = new ArrayList<String>();
		collect(v, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		// A hidden view hides its whole subtree; empty texts are left out.
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), out);
	}

	/** The data of the main menu's row (0 = first room). */
	static vr._itemdata room(int row) {
		// Row 0 reads entry 1 of the list: the list's first entry is no room.
		return (vr._itemdata) vr._mdat.Get(vr._mlist.Get(row + 1));
	}

	/** Points a room's STZ data at the stand-in on this machine, on the WiFi net given. */
	static void pointRoomAt(int row, int port, String net) {
		// Changes the room's data in memory only; a later start loads the rooms anew.
		vr._itemdata d = room(row);
		d.stz.des = "STZ " + row;
		d.stz.ip = "127.0.0.1";
		d.stz.port = port;
		d.stz.net = net;
		d.stz.pass = "secret";
	}

	/** The phone is on the WiFi net ssid (null: no net). */
	static void wifi(String ssid) {
		Context c = RuntimeEnvironment.getApplication();
		WifiManager wm = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);
		ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With null there are no SSID bytes and, below, no active network.
		WifiInfo info = new WifiInfo.Builder().setSsid(ssid == null ? new byte[0] : ssid.getBytes()).build();
		shadowOf(wm).setConnectionInfo(info);
		// A connected WiFi network, so the app's connectivity checks see the net up.
		shadowOf(cm).setActiveNetworkInfo(ssid == null ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}
}
