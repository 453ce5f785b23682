// Replacement for B4A's RuntimePermissions (anywheresoftware.b4a.objects.RuntimePermissions).
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;
import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	/** Granted: raises activity_permissionresult(permission, true) later on the activity's BA; else asks the system
	 * (the main activity raises the event from onRequestPermissionsResult). */
	public void CheckAndRequest(BA ba, String permission) {
		if (BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
			BA target = ba.processBA == null ? ba : ba.processBA;
			BA.post(() -> target.raiseEvent(null, "activity_permissionresult", permission, true));
		} else {
			BA.activity.requestPermissions(new String[]{permission}, 1);
		}
	}
}
