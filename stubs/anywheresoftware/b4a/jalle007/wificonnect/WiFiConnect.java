// Replacement for the WiFiConnect library (anywheresoftware.b4a.jalle007.wificonnect.WiFiConnect): asks Android's WifiManager to join a net.
package anywheresoftware.b4a.jalle007.wificonnect;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public class WiFiConnect {
	private WifiManager wm;

	public void Initialize(BA ba) {
		wm = (WifiManager) BA.applicationContext.getSystemService(Context.WIFI_SERVICE);
	}

	public Object ConnectToSSID(BA ba, int securityType, String ssid, String password) {
		int id = join(wm, securityType, ssid, password);
		return "netId " + id + ", enabled " + (id != -1);
	}

	// asks Android to join the net: security 0 open, 1 WEP, else WPA/WPA2; the net's id, -1 when refused
	public static int join(WifiManager wm, int securityType, String ssid, String password) {
		WifiConfiguration c = new WifiConfiguration();
		c.SSID = "\"" + ssid + "\"";
		if (securityType == 0 || securityType == 1)
			c.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		if (securityType == 1)
			c.wepKeys[0] = "\"" + password + "\"";
		else if (securityType != 0)
			c.preSharedKey = "\"" + password + "\"";
		int id = wm.addNetwork(c);
		return id != -1 && wm.enableNetwork(id, true) ? id : -1;
	}
}
