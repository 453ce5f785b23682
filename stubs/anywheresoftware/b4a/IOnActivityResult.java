// Replacement for B4A's activity-result callback interface (anywheresoftware.b4a.IOnActivityResult).
package anywheresoftware.b4a;

import android.content.Intent;

public interface IOnActivityResult {
	void ResultArrived(int resultCode, Intent intent);
}
