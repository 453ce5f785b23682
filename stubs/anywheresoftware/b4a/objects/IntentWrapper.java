// Replacement for B4A's Intent (anywheresoftware.b4a.objects.IntentWrapper).
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
	public void Initialize(String action, String uri) {
		Intent i = new Intent(action);
		if (uri != null && uri.length() > 0) i.setData(Uri.parse(uri));
		setObject(i);
	}

	public boolean HasExtra(String name) { return getObject().hasExtra(name); }

	public void PutExtra(String name, Object value) {
		if (value instanceof Parcelable) getObject().putExtra(name, (Parcelable) value);
		else if (value instanceof Integer) getObject().putExtra(name, (int) (Integer) value);
		else getObject().putExtra(name, value == null ? null : String.valueOf(value));
	}
}
