// Replacement for the B4X library xCustomListView (b4a.example3.customlistview): a ScrollView in the base panel holding a vertical stack of item panels.
package b4a.example3;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import java.util.ArrayList;

public class customlistview {
	private BA ba;
	private String eventName;
	private ViewGroup base;
	private ScrollView sv;
	private BALayout inner;
	private final ArrayList<View> panels = new ArrayList<>();
	private final ArrayList<Object> values = new ArrayList<>();

	/**
	 * callback is ignored. Item clicks are raised through ba on its own event target, whereas the
	 * library calls the subs on the callback object it is given.
	 */
	public String _initialize(BA ba, Object callback, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase();
		return "";
	}

	public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
		this.base = (ViewGroup) base;
		sv = new ScrollView(this.base.getContext());
		inner = new BALayout(this.base.getContext()) {
			@Override
			protected void onMeasure(int wSpec, int hSpec) { // items always take the full width
				int w = MeasureSpec.getSize(wSpec);
				if (w > 0 && MeasureSpec.getMode(wSpec) != MeasureSpec.UNSPECIFIED)
					for (View p : panels) p.getLayoutParams().width = w;
				super.onMeasure(wSpec, hSpec);
			}
		};
		sv.addView(inner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		this.base.addView(sv, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
		return "";
	}

	private static B4XViewWrapper wrap(Object v) {
		return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), v);
	}

	public B4XViewWrapper _asview() { return wrap(base); }

	public B4XViewWrapper _getbase() { return wrap(base); }

	public String _clear() {
		inner.removeAllViews();
		panels.clear();
		values.clear();
		sv.scrollTo(0, 0);
		return "";
	}

	private int width() {
		ViewGroup.LayoutParams lp = base.getLayoutParams();
		if (lp != null && lp.width > 0) return lp.width;
		return base.getWidth() > 0 ? base.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT;
	}

	private int top(int index) {
		int y = 0;
		for (int i = 0; i < index; i++) y += ((AbsoluteLayout.LayoutParams) panels.get(i).getLayoutParams()).height;
		return y;
	}

	private void addItem(View p, int height, Object value) {
		if (p.getParent() != null) ((ViewGroup) p.getParent()).removeView(p);
		inner.addView(p, new AbsoluteLayout.LayoutParams(width(), height, 0, top(panels.size())));
		panels.add(p);
		values.add(value);
		p.setOnClickListener(v -> {
			int i = panels.indexOf(v);
			if (i >= 0) ba.raiseEvent(this, eventName + "_itemclick", i, values.get(i));
		});
	}

	public String _add(B4XViewWrapper panel, Object value) {
		View p = (View) panel.getObject();
		ViewGroup.LayoutParams lp = p.getLayoutParams();
		addItem(p, lp != null && lp.height >= 0 ? lp.height : p.getHeight(), value);
		return "";
	}

	public String _addtextitem(Object text, Object value) {
		BALayout p = new BALayout(base.getContext());
		p.setBackgroundColor(Color.BLACK);
		TextView tv = new TextView(base.getContext());
		tv.setText(BA.ObjectToCharSequence(text));
		tv.setTextColor(Color.WHITE);
		tv.setTextSize(16);
		tv.setGravity(Gravity.CENTER_VERTICAL);
		tv.setPadding(Common.DipToCurrent(10), 0, Common.DipToCurrent(10), 0);
		p.addView(tv, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
		// Every text item gets a fixed height of 50 dip, with white text on black. The library's
		// AddTextItem sizes the item to its text and takes its colours from the list's default
		// text settings.
		addItem(p, Common.DipToCurrent(50), value);
		return "";
	}

	public B4XViewWrapper _getpanel(int index) { return wrap(panels.get(index)); }

	public Object _getvalue(int index) { return values.get(index); }

	public int _getitemfromview(B4XViewWrapper view) {
		View v = (View) view.getObject();
		while (v != null && v.getParent() != inner)
			v = v.getParent() instanceof View ? (View) v.getParent() : null;
		return v == null ? -1 : panels.indexOf(v);
	}

	public String _jumptoitem(int index) {
		int y = top(Math.max(0, Math.min(index, panels.size())));
		sv.scrollTo(0, y);
		sv.post(() -> sv.scrollTo(0, y)); // again once laid out
		return "";
	}
}
