// Replacement for the B4X FileProvider class (b4a.stz_control.fileprovider): a shared folder in the app's files and file URIs into it.
package b4a.stz_control;

import android.net.Uri;

import anywheresoftware.b4a.BA;

public class fileprovider {
	public String _sharedfolder = "";

	public String _initialize(BA ba) {
		java.io.File f = new java.io.File(BA.applicationContext.getFilesDir(), "shared");
		f.mkdirs();
		_sharedfolder = f.toString();
		return "";
	}

	public Object _getfileuri(String fileName) {
		return Uri.fromFile(new java.io.File(_sharedfolder, fileName));
	}
}
