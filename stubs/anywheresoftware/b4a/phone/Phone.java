// Replacement for B4A's Phone library (anywheresoftware.b4a.phone.Phone): SDK version, keyboard, ContentChooser.
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.inputmethod.InputMethodManager;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.IOnActivityResult;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class Phone {
	public static int getSdkVersion() { return Build.VERSION.SDK_INT; }

	public static void HideKeyboard(ActivityWrapper activity) {
		InputMethodManager imm = (InputMethodManager) BA.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.getObject().getWindowToken(), 0);
	}

	/** Lets the user pick a document; raises <eventname>_result(success, "ContentDir", content uri string). */
	public static class ContentChooser {
		private String eventName;

		public void Initialize(String eventName) { this.eventName = eventName.toLowerCase(); }

		/**
		 * The title is ignored in this stub; B4A shows it as the chooser's title.
		 */
		public void Show(BA ba, String mimeType, String title) {
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.setType(mimeType);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			ba.startActivityForResult(new IOnActivityResult() {
				@Override
				public void ResultArrived(int resultCode, Intent data) {
					if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null)
						ba.raiseEvent(ContentChooser.this, eventName + "_result", true, "ContentDir", data.getData().toString());
					else
						ba.raiseEvent(ContentChooser.this, eventName + "_result", false, "", "");
				}
			}, i);
		}
	}
}
