// Replacement for the B4X library XUI Views' B4XFloatTextField (b4a.stz_control.b4xfloattextfield): an EditText with a small hint label, raising TextChanged.
package b4a.stz_control;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xfloattextfield {
	public int _hintlabelsmalloffsety = Common.DipToCurrent(2);
	private BA ba;
	private String eventName;
	private EditText et;
	private TextView hint;

	public String _initialize(BA ba, Object callback, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase();
		return "";
	}

	public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
		ViewGroup b = (ViewGroup) base;
		Object h = props.IsInitialized() ? props.Get("Hint") : null;
		et = new EditText(b.getContext());
		et.setSingleLine(true);
		et.setHint(h == null ? "" : String.valueOf(h));
		b.addView(et, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
		hint = new TextView(b.getContext());
		hint.setTextSize(10);
		hint.setText(et.getHint());
		b.addView(hint, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Common.DipToCurrent(14), Common.DipToCurrent(4), 0));
		et.addTextChangedListener(new TextWatcher() {
			String old = "";
			public void beforeTextChanged(CharSequence s, int a, int c, int d) { old = s.toString(); }
			public void onTextChanged(CharSequence s, int a, int c, int d) {}
			public void afterTextChanged(Editable s) {
				updateHint();
				// The event is raised through the BA given to _initialize with this field as
				// sender, and the callback argument is ignored, unlike XUI Views, which calls the
				// sub on the callback object.
				ba.raiseEvent(b4xfloattextfield.this, eventName + "_textchanged", old, s.toString());
			}
		});
		updateHint();
		return "";
	}

	// the small hint sits above the text (at _hintlabelsmalloffsety) while there is text; else the field's own hint shows
	private void updateHint() {
		hint.setVisibility(et.getText().length() > 0 && hint.getText().length() > 0 ? View.VISIBLE : View.GONE);
		AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) hint.getLayoutParams();
		lp.y = _hintlabelsmalloffsety;
		hint.setLayoutParams(lp);
	}

	public B4XViewWrapper _gettextfield() {
		return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), et);
	}

	public String _gettext() { return et.getText().toString(); }

	public String _settext(String text) {
		et.setText(text);
		return "";
	}
}
