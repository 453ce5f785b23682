// Replacement for B4A's designer-script runtime (anywheresoftware.b4a.keywords.LayoutBuilder): AutoScaleRate and AutoScaleAll.
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;

public class LayoutBuilder {
	private static double scaleRate;

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	// scales every view's bounds and text by the rate, relative to the 320 x 480 dip standard screen
	public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
		DisplayMetrics dm = anywheresoftware.b4a.BA.applicationContext.getResources().getDisplayMetrics();
		double device = (dm.widthPixels + dm.heightPixels) / dm.density / (320.0 + 480.0);
		float s = (float) (1 + scaleRate * (device - 1));
		for (ViewWrapperAndAnchor vw : views.values()) {
			ViewGroup.LayoutParams lp = vw.view.getLayoutParams();
			if (lp instanceof android.widget.AbsoluteLayout.LayoutParams) {
				android.widget.AbsoluteLayout.LayoutParams a = (android.widget.AbsoluteLayout.LayoutParams) lp;
				a.x = Math.round(a.x * s);
				a.y = Math.round(a.y * s);
			}
			if (lp.width > 0)
				lp.width = Math.round(lp.width * s);
			if (lp.height > 0)
				lp.height = Math.round(lp.height * s);
			vw.view.setLayoutParams(lp);
			if (vw.view instanceof TextView)
				((TextView) vw.view).setTextSize(TypedValue.COMPLEX_UNIT_PX, ((TextView) vw.view).getTextSize() * s);
		}
	}

	public static class ViewWrapperAndAnchor {
		public final View view;

		public ViewWrapperAndAnchor(View view) {
			this.view = view;
		}
	}
}
