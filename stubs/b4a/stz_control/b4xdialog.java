// Replacement for the B4X library XUI Views' B4XDialog (b4a.stz_control.b4xdialog): shows a template over the parent panel with up to three buttons.
package b4a.stz_control;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xdialog {
	public Object _title = "";
	public int _titlebarcolor = 0xFF404040;
	private B4XViewWrapper parent;
	private BALayout back;
	private Runnable closeCancel;

	public String _initialize(BA ba, B4XViewWrapper parent) {
		this.parent = parent;
		return "";
	}

	/**
	 * The template must be a b4xinputtemplate, so any other template throws ClassCastException
	 * here, while XUI Views' ShowTemplate accepts any class that has the template subs.
	 */
	public Common.ResumableSubWrapper _showtemplate(Object template, Object yes, Object no, Object cancel) {
		if (closeCancel != null) closeCancel.run(); // only one dialog at a time
		Common.ResumableSubWrapper rs = Common.ResumableSubWrapper.pending();
		b4xinputtemplate t = (b4xinputtemplate) template;
		ViewGroup host = (ViewGroup) parent.getObject();
		View content = t._getpanel();
		if (content.getParent() != null) ((ViewGroup) content.getParent()).removeView(content);
		int cw = content.getLayoutParams().width, ch = content.getLayoutParams().height;
		int titleH = Common.DipToCurrent(30), btnH = Common.DipToCurrent(50), btnW = Common.DipToCurrent(80);
		BALayout dlg = new BALayout(host.getContext());
		dlg.setBackgroundColor(Color.WHITE);
		back = new BALayout(host.getContext()) {
			@Override
			protected void onMeasure(int wSpec, int hSpec) { // keep the dialog centred
				AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) dlg.getLayoutParams();
				lp.x = Math.max(0, (MeasureSpec.getSize(wSpec) - lp.width) / 2);
				lp.y = Math.max(0, (MeasureSpec.getSize(hSpec) - lp.height) / 2);
				super.onMeasure(wSpec, hSpec);
			}
		};
		back.setBackgroundColor(0x88000000);
		back.setClickable(true); // swallows touches meant for the page below
		TextView title = new TextView(host.getContext());
		title.setText(BA.ObjectToCharSequence(_title));
		title.setBackgroundColor(_titlebarcolor);
		title.setTextColor(Color.WHITE);
		title.setGravity(Gravity.CENTER);
		dlg.addView(title, new AbsoluteLayout.LayoutParams(cw, titleH, 0, 0));
		dlg.addView(content, new AbsoluteLayout.LayoutParams(cw, ch, 0, titleH));
		BALayout finalBack = back;
		Button[] yesButton = new Button[1];
		Object[] texts = {yes, no, cancel};
		int[] results = {B4XViewWrapper.XUI.DialogResponse_Positive, B4XViewWrapper.XUI.DialogResponse_Negative, B4XViewWrapper.XUI.DialogResponse_Cancel};
		int x = cw;
		for (int i = 0; i < 3; i++) {
			String s = texts[i] == null ? "" : String.valueOf(texts[i]);
			if (s.isEmpty()) continue;
			int res = results[i];
			Button b = new Button(host.getContext());
			b.setText(s);
			b.setOnClickListener(v -> close(finalBack, t, rs.getObject(), res));
			x -= btnW + Common.DipToCurrent(5);
			dlg.addView(b, new AbsoluteLayout.LayoutParams(btnW, btnH - Common.DipToCurrent(5), x, titleH + ch));
			if (i == 0) yesButton[0] = b;
		}
		back.addView(dlg, new AbsoluteLayout.LayoutParams(cw, titleH + ch + btnH, 0, 0));
		host.addView(back, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
		Runnable check = () -> { if (yesButton[0] != null) yesButton[0].setEnabled(t._isvalid()); };
		t._show(check);
		check.run();
		closeCancel = () -> close(finalBack, t, rs.getObject(), B4XViewWrapper.XUI.DialogResponse_Cancel);
		return rs;
	}

	private void close(BALayout b, b4xinputtemplate t, BA.ResumableSub rs, int result) {
		if (b.getParent() == null) return; // already closed
		t._dialogresult(result);
		((ViewGroup) b.getParent()).removeView(b);
		if (back == b) { back = null; closeCancel = null; }
		Common.ReturnFromResumableSub(rs, Integer.valueOf(result));
	}
}
