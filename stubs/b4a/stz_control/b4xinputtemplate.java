// Replacement for the B4X library XUI Views' B4XInputTemplate (b4a.stz_control.b4xinputtemplate): a title label and an EditText checked against a regex, shown by b4xdialog.
package b4a.stz_control;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import java.util.regex.Pattern;

public class b4xinputtemplate {
	public B4XViewWrapper _lbltitle;
	public String _text = "";
	public String _regexpattern = "";
	private BALayout base;
	private EditText et;
	private Runnable changed;

	public String _initialize(BA ba) {
		base = new BALayout(BA.activity);
		base.setLayoutParams(new AbsoluteLayout.LayoutParams(Common.DipToCurrent(280), Common.DipToCurrent(90), 0, 0));
		TextView lbl = new TextView(BA.activity);
		base.addView(lbl, new AbsoluteLayout.LayoutParams(Common.DipToCurrent(260), Common.DipToCurrent(30), Common.DipToCurrent(10), Common.DipToCurrent(5)));
		_lbltitle = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), lbl);
		et = new EditText(BA.activity);
		et.setSingleLine(true);
		base.addView(et, new AbsoluteLayout.LayoutParams(Common.DipToCurrent(260), Common.DipToCurrent(50), Common.DipToCurrent(10), Common.DipToCurrent(35)));
		et.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
			public void onTextChanged(CharSequence s, int a, int b, int c) {}
			public void afterTextChanged(Editable s) { if (changed != null) changed.run(); }
		});
		return "";
	}

	public String _configurefornumbers(boolean allowDecimals, boolean allowNegative) {
		int type = InputType.TYPE_CLASS_NUMBER;
		if (allowDecimals) type |= InputType.TYPE_NUMBER_FLAG_DECIMAL;
		if (allowNegative) type |= InputType.TYPE_NUMBER_FLAG_SIGNED;
		et.setInputType(type);
		_regexpattern = (allowNegative ? "^-?" : "^") + (allowDecimals ? "(0|[1-9]\\d*)?(\\.\\d+)?(?<=\\d)$" : "(0|[1-9]\\d*)$");
		return "";
	}

	// for b4xdialog: the content panel, shown with _text in the field; onChange runs on every edit
	public View _getpanel() { return base; }

	public void _show(Runnable onChange) {
		changed = null;
		et.setText(_text);
		et.setSelection(et.getText().length());
		changed = onChange;
		et.requestFocus();
	}

	public boolean _isvalid() {
		return _regexpattern == null || _regexpattern.isEmpty() || Pattern.compile(_regexpattern).matcher(et.getText()).matches();
	}

	public void _dialogresult(int result) {
		changed = null;
		if (result == B4XViewWrapper.XUI.DialogResponse_Positive) _text = et.getText().toString();
	}
}
