// Replacement for B4A's ImageView (anywheresoftware.b4a.objects.ImageViewWrapper).
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.widget.ImageView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ImageViewWrapper extends AbsObjectWrapper<ImageView> {
	public void Initialize(BA ba, String eventName) {
		setObject(new ImageView(BA.activity != null ? BA.activity : BA.applicationContext));
	}

	/** Gravity.FILL stretches the bitmap over the view, anything else centres it. */
	public void setGravity(int gravity) {
		getObject().setScaleType(gravity == android.view.Gravity.FILL ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER);
	}

	public void setBitmap(Bitmap bitmap) { getObject().setImageBitmap(bitmap); }
}
