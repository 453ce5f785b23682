// Replacement for the B4XPages library's manager (b4a.stz_control.b4xpagesmanager): page stack, page events, back key.
package b4a.stz_control;

import android.util.Log;
import android.view.View;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

@SuppressWarnings("deprecation")
public class b4xpagesmanager {
	/**
	 * This stub never raises B4XPage_Background or B4XPage_Foreground, which the B4XPages library
	 * raises when the app is paused and resumed.
	 */
	public boolean _logevents;
	ActivityWrapper _activity;
	private BA ba;
	private final LinkedHashMap<String, Object> pages = new LinkedHashMap<String, Object>();
	private final LinkedHashMap<Object, B4XViewWrapper> roots = new LinkedHashMap<Object, B4XViewWrapper>();
	private final ArrayList<Object> stack = new ArrayList<Object>();

	// first start: creates and shows the main page; a new activity instance takes over the created pages' roots
	public void _initialize(BA ba, ActivityWrapper activity) throws Exception {
		b4xpagesmanager old = b4xpages.manager;
		this.ba = ba;
		_activity = activity;
		b4xpages.manager = this;
		if (old != null && old.ba == ba) {
			pages.putAll(old.pages);
			stack.addAll(old.stack);
			for (java.util.Map.Entry<Object, B4XViewWrapper> e : old.roots.entrySet()) {
				View v = (View) e.getValue().getObject();
				((android.view.ViewGroup) v.getParent()).removeView(v);
				activity.getObject().addView(v, fullSize());
				roots.put(e.getKey(), e.getValue());
			}
			return;
		}
		b4xmainpage mp = new b4xmainpage();
		mp._initialize(ba);
		_addpage("MainPage", mp);
		_showpage("MainPage");
	}

	private static AbsoluteLayout.LayoutParams fullSize() {
		return new AbsoluteLayout.LayoutParams(-1, -1, 0, 0);
	}

	public void _addpage(String id, Object page) {
		pages.put(id.toLowerCase(), page);
	}

	public Object _getpage(String id) {
		return pages.get(id.toLowerCase());
	}

	private void raise(Object page, String event, Object... params) {
		if (_logevents)
			Log.i("B4A", "B4XPages: " + page.getClass().getSimpleName() + " " + event);
		((B4AClass) page).getBA().raiseEvent(null, event, params);
	}

	private Object top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1);
	}

	public void _showpage(String id) throws Exception {
		Object page = _getpage(id);
		Object old = top();
		if (page == old)
			return;
		B4XViewWrapper root = roots.get(page);
		if (root == null) {
			root = B4XViewWrapper.XUI.CreatePanel(ba, "");
			_activity.getObject().addView((View) root.getObject(), fullSize());
			roots.put(page, root);
			raise(page, "b4xpage_created", root);
		}
		stack.remove(page);
		stack.add(page);
		if (old != null) {
			roots.get(old).setVisible(false);
			raise(old, "b4xpage_disappear");
		}
		root.setVisible(true);
		root.BringToFront();
		raise(page, "b4xpage_appear");
	}

	private void close(Object page) throws Exception {
		if (page == _getpage("MainPage")) {
			BA.activity.finish();
			return;
		}
		boolean wasTop = page == top();
		stack.remove(page);
		if (wasTop) {
			roots.get(page).setVisible(false);
			raise(page, "b4xpage_disappear");
			Object t = top();
			roots.get(t).setVisible(true);
			roots.get(t).BringToFront();
			raise(t, "b4xpage_appear");
		}
	}

	// the back key asks the top page's B4XPage_CloseRequest (Boolean or a resumable sub completing with Boolean)
	public void _activity_backkey() {
		final Object page = top();
		BA pba = ((B4AClass) page).getBA();
		try {
			Object r = pba.subExists("b4xpage_closerequest") ? pba.raiseEvent(null, "b4xpage_closerequest") : Boolean.TRUE;
			if (r instanceof Common.ResumableSubWrapper) {
				Common.WaitFor("complete", ba, new BA.ResumableSub() {
					public void resume(BA ba, Object[] result) throws Exception {
						if (Boolean.TRUE.equals(result[0]))
							close(page);
					}
				}, r);
			} else if (Boolean.TRUE.equals(r))
				close(page);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void _activity_permissionresult(String permission, boolean result) {
		raise(top(), "b4xpage_permissionresult", permission, result);
	}
}
