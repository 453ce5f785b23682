// Replacement for B4A's Application keyword (anywheresoftware.b4a.keywords.B4AApplication).
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.BA;

public class B4AApplication {
	public static int getVersionCode() throws Exception {
		return BA.applicationContext.getPackageManager().getPackageInfo(BA.applicationContext.getPackageName(), 0).versionCode;
	}
}
