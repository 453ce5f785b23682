// Replacement for the MLwifi library (com.airlinemates.mlwifi.MLwifi): current WiFi net and joining a net through Android's WifiManager.
package com.airlinemates.mlwifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.jalle007.wificonnect.WiFiConnect;
import anywheresoftware.b4a.keywords.Common;

@SuppressWarnings("deprecation")
public class MLwifi {
	private static final long POLL_MS = 250;

	private static WifiManager wifi() {
		return (WifiManager) BA.applicationContext.getSystemService(Context.WIFI_SERVICE);
	}

	public String WifiSSID() {
		android.net.wifi.WifiInfo info = wifi().getConnectionInfo();
		String s = info == null ? null : info.getSSID();
		return s == null ? "" : s.replace("\"", "");
	}

	public boolean isWifiConnected() {
		ConnectivityManager cm = (ConnectivityManager) BA.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		return ni != null && ni.getType() == ConnectivityManager.TYPE_WIFI && ni.isConnected();
	}

	public Common.ResumableSubWrapper disconnectWifiAP() {
		boolean ok;
		try {
			ok = wifi().disconnect();
		} catch (RuntimeException e) {
			ok = false;
		}
		Common.ResumableSubWrapper rs = Common.ResumableSubWrapper.pending();
		Common.ReturnFromResumableSub(rs.getObject(), ok);
		return rs;
	}

	public void connectWifiAP(final BA ba, final String ssid, int securityType, String password, int timeoutMs) {
		WiFiConnect.join(wifi(), securityType, ssid, password);
		final long end = SystemClock.uptimeMillis() + timeoutMs;
		BA.postDelayed(new Runnable() {
			public void run() {
				if (WifiSSID().equals(ssid))
					ba.raiseEvent(MLwifi.this, "wifi_connectionresult", true);
				else if (SystemClock.uptimeMillis() >= end)
					ba.raiseEvent(MLwifi.this, "wifi_connectionresult", false);
				else
					BA.postDelayed(this, POLL_MS);
			}
		}, POLL_MS);
	}
}
