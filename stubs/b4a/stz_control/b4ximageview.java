// Replacement for the B4X library XUI Views' B4XImageView (b4a.stz_control.b4ximageview): an ImageView filling the base panel.
package b4a.stz_control;

import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class b4ximageview {
	public B4XViewWrapper _mbase;
	private ImageView iv;

	public String _initialize(BA ba, Object callback, String eventName) { return ""; }

	public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
		ViewGroup b = (ViewGroup) base;
		_mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), b);
		iv = new ImageView(b.getContext());
		// Always FIT_CENTER: the designer's ResizeMode property, which XUI Views' B4XImageView
		// applies, is ignored here.
		iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
		b.addView(iv, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
		return "";
	}

	public String _setbitmap(B4XViewWrapper.B4XBitmapWrapper bmp) {
		if (bmp != null && bmp.IsInitialized()) iv.setImageBitmap(bmp.getObject());
		else iv.setImageDrawable(null);
		return "";
	}
}
