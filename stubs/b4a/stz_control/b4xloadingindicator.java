// Replacement for the B4X library XUI Views' B4XLoadingIndicator (b4a.stz_control.b4xloadingindicator): a ProgressBar filling the base panel.
package b4a.stz_control;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xloadingindicator {
	private ProgressBar pb;

	public String _initialize(BA ba, Object callback, String eventName) { return ""; }

	/**
	 * Ignores props, so designer style and color settings that XUI Views applies have no effect.
	 */
	public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
		ViewGroup b = (ViewGroup) base;
		pb = new ProgressBar(b.getContext());
		pb.setIndeterminate(true);
		b.addView(pb, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
		return "";
	}

	public String _show() { pb.setVisibility(View.VISIBLE); return ""; }

	public String _hide() { pb.setVisibility(View.GONE); return ""; }
}
