// Replacement for B4A's XUI B4XView (anywheresoftware.b4a.objects.B4XViewWrapper): view access, layout loader, XUI, B4XBitmap, B4XFont.
package anywheresoftware.b4a.objects;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsoluteLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings({"deprecation", "unchecked", "rawtypes"})
public class B4XViewWrapper extends AbsObjectWrapper<Object> {

	private View v() { return (View) getObject(); }

	static B4XViewWrapper wrap(Object o) {
		B4XViewWrapper w = new B4XViewWrapper();
		w.setObject(o);
		return w;
	}

	static Context ctx() { return BA.activity != null ? BA.activity : BA.applicationContext; }

	public void AddView(View view, int left, int top, int width, int height) {
		((ViewGroup) getObject()).addView(view, new AbsoluteLayout.LayoutParams(width, height, left, top));
	}

	// The duration is ignored and the bounds change at once, whereas B4A animates the view to them
	// over that many milliseconds.
	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		setBounds(v(), left, top, width, height);
	}

	private static void setBounds(View v, Integer l, Integer t, Integer w, Integer h) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		if (lp == null) lp = new AbsoluteLayout.LayoutParams(v.getWidth(), v.getHeight(), v.getLeft(), v.getTop());
		if (lp instanceof AbsoluteLayout.LayoutParams) {
			AbsoluteLayout.LayoutParams a = (AbsoluteLayout.LayoutParams) lp;
			if (l != null) a.x = l;
			if (t != null) a.y = t;
		} else if (lp instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) lp;
			if (l != null) m.leftMargin = l;
			if (t != null) m.topMargin = t;
		}
		if (w != null) lp.width = w;
		if (h != null) lp.height = h;
		v.setLayoutParams(lp);
	}

	/** Size from the layout params; for MATCH_PARENT/WRAP_CONTENT the laid-out size (or the parent's for MATCH_PARENT). */
	static int size(View v, boolean width) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		int s = lp == null ? -2 : (width ? lp.width : lp.height);
		if (s >= 0) return s;
		int real = width ? v.getWidth() : v.getHeight();
		if (real > 0 || s != ViewGroup.LayoutParams.MATCH_PARENT) return real;
		ViewParent p = v.getParent();
		return p instanceof View ? size((View) p, width) : real;
	}

	public void SetColorAndBorder(int color, int borderWidth, int borderColor, int cornerRadius) {
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(color);
		gd.setStroke(borderWidth, borderColor);
		gd.setCornerRadius(cornerRadius);
		v().setBackground(gd);
	}

	public void BringToFront() { v().bringToFront(); }

	public void SendToBack() {
		View v = v();
		ViewGroup p = (ViewGroup) v.getParent();
		if (p == null) return;
		p.removeView(v);
		p.addView(v, 0);
	}

	public void setText(CharSequence text) { ((TextView) getObject()).setText(text); }
	public String getText() { return ((TextView) getObject()).getText().toString(); }
	public void setVisible(boolean visible) { v().setVisibility(visible ? View.VISIBLE : View.GONE); }
	public boolean RequestFocus() { return v().requestFocus(); }
	public B4XViewWrapper GetView(int index) { return wrap(((ViewGroup) getObject()).getChildAt(index)); }
	public B4XViewWrapper getScrollViewInnerPanel() { return wrap(((ScrollView) getObject()).getChildAt(0)); }

	public int getLeft() {
		ViewGroup.LayoutParams lp = v().getLayoutParams();
		if (lp instanceof AbsoluteLayout.LayoutParams) return ((AbsoluteLayout.LayoutParams) lp).x;
		if (lp instanceof ViewGroup.MarginLayoutParams) return ((ViewGroup.MarginLayoutParams) lp).leftMargin;
		return v().getLeft();
	}
	// MATCH_PARENT or WRAP_CONTENT sizes come back as pixels here, while B4A returns the layout
	// value itself, -1 or -2.
	public int getWidth() { return size(v(), true); }
	public int getHeight() { return size(v(), false); }
	public void setLeft(int left) { setBounds(v(), left, null, null, null); }
	public void setTop(int top) { setBounds(v(), null, top, null, null); }
	public void setWidth(int width) { setBounds(v(), null, null, width, null); }
	public void setHeight(int height) { setBounds(v(), null, null, null, height); }

	public void setTextSize(float size) { ((TextView) getObject()).setTextSize(size); }
	public void setTextColor(int color) { ((TextView) getObject()).setTextColor(color); }
	public int getTextColor() { return ((TextView) getObject()).getCurrentTextColor(); }
	public void setTag(Object tag) { v().setTag(tag); }
	public Object getTag() { return v().getTag(); }
	public void setEnabled(boolean enabled) { v().setEnabled(enabled); }

	public void setColor(int color) {
		Drawable d = v().getBackground();
		if (d instanceof GradientDrawable) ((GradientDrawable) d.mutate()).setColor(color);
		else v().setBackgroundColor(color);
	}

	// ---- layout loader ----
	public void LoadLayout(String name, BA ba) throws Exception {
		ViewGroup parent = (ViewGroup) getObject();
		Context c = ctx();
		String lname = name.toLowerCase();
		// B4A reads a designer .bal file from the assets, but this stub inflates the Android
		// layout resource with the lowercased name and throws if there is none.
		int id = c.getResources().getIdentifier(lname, "layout", c.getPackageName());
		if (id == 0) throw new RuntimeException("Layout not found: " + name);
		int first = parent.getChildCount();
		LayoutInflater.from(c).inflate(id, parent, true);
		ArrayList<View> views = new ArrayList<>();
		for (int i = first; i < parent.getChildCount(); i++) collect(parent.getChildAt(i), views);
		HashMap<String, LayoutBuilder.ViewWrapperAndAnchor> named = new HashMap<>();
		for (View v : views) {
			String idName = v.getId() == View.NO_ID ? null : c.getResources().getResourceEntryName(v.getId());
			String vname = idName == null ? null : idName.toLowerCase();
			if (vname != null) named.put(vname, new LayoutBuilder.ViewWrapperAndAnchor(v));
			CharSequence cd = v.getContentDescription();
			// The event prefix is the content description, or else the id name, while in B4A it is
			// the event name set in the designer.
			String event = cd != null && cd.length() > 0 ? cd.toString() : idName;
			// A view is bound to the event target's field named underscore plus its lowercased id
			// name, whereas B4A binds by the designer name.
			Field f = vname == null || ba.eventTarget == null ? null : findField(ba.eventTarget.getClass(), "_" + vname);
			if (f != null && hasMethod(f.getType(), "_designercreateview")) {
				Object cv = f.getType().getDeclaredConstructor().newInstance();
				f.set(ba.eventTarget, cv);
				LabelWrapper lbl = new LabelWrapper();
				lbl.setObject(new TextView(c));
				// Custom views get an empty property Map and a bare label, while B4A fills both
				// from the designer settings.
				Map props = new Map();
				props.Initialize();
				invoke(cv, "_initialize", ba, ba.eventTarget, event);
				invoke(cv, "_designercreateview", v, lbl, props);
				continue;
			}
			if (f != null && AbsObjectWrapper.class.isAssignableFrom(f.getType())) {
				AbsObjectWrapper w = (AbsObjectWrapper) f.getType().getDeclaredConstructor().newInstance();
				w.setObject(v);
				f.set(ba.eventTarget, w);
			}
			if (event != null) addListeners(ba, v, event);
		}
		Class<?> ls;
		try {
			ls = Class.forName("b4a.stz_control.designerscripts.LS_" + lname);
		} catch (ClassNotFoundException e) {
			return;
		}
		Method m = null;
		// Only LS_general runs, whereas B4A also runs the script of the layout variant that fits
		// the device.
		for (Method x : ls.getMethods()) if (x.getName().equals("LS_general")) m = x;
		if (m != null) {
			try {
				m.invoke(null, ba, parent, Common.GetDeviceLayoutValues(ba), new HashMap<>(), named,
						size(parent, true), size(parent, false), c.getResources().getDisplayMetrics().density);
			} catch (InvocationTargetException e) {
				throw unwrap(e);
			}
		}
	}

	private static void collect(View v, ArrayList<View> out) {
		out.add(v);
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
		}
	}

	private static void addListeners(BA ba, View v, String event) {
		// Only Click, LongClick and Touch subs are wired, while B4A also wires each view type's
		// own events, such as text changes.
		if (ba.subExists(event + "_click")) v.setOnClickListener(x -> ba.raiseEvent(x, event + "_click"));
		if (ba.subExists(event + "_longclick")) v.setOnLongClickListener(x -> {
			ba.raiseEvent(x, event + "_longclick");
			return true;
		});
		if (ba.subExists(event + "_touch")) v.setOnTouchListener((x, e) -> {
			ba.raiseEvent(x, event + "_touch", e.getAction(), e.getX(), e.getY());
			return true;
		});
	}

	private static Field findField(Class<?> c, String name) {
		for (; c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException ignored) {
			}
		}
		return null;
	}

	private static boolean hasMethod(Class<?> c, String name) {
		for (Method m : c.getMethods()) if (m.getName().equals(name)) return true;
		return false;
	}

	private static void invoke(Object o, String name, Object... args) throws Exception {
		for (Method m : o.getClass().getMethods()) {
			if (m.getName().equals(name) && m.getParameterCount() == args.length) {
				try {
					m.invoke(o, args);
				} catch (InvocationTargetException e) {
					throw unwrap(e);
				}
				return;
			}
		}
		throw new NoSuchMethodException(name);
	}

	private static Exception unwrap(InvocationTargetException e) {
		Throwable t = e.getCause();
		if (t instanceof Error) throw (Error) t;
		return t instanceof Exception ? (Exception) t : e;
	}

	// ---- nested types ----
	public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public B4XBitmapWrapper Resize(int width, int height, boolean keepAspectRatio) {
			Bitmap b = getObject();
			if (keepAspectRatio) {
				float s = Math.min(width / (float) b.getWidth(), height / (float) b.getHeight());
				width = Math.round(b.getWidth() * s);
				height = Math.round(b.getHeight() * s);
			}
			B4XBitmapWrapper r = new B4XBitmapWrapper();
			r.setObject(Bitmap.createScaledBitmap(b, Math.max(1, width), Math.max(1, height), true));
			return r;
		}
	}

	public static class B4XFont {
		Typeface typeface = Typeface.DEFAULT;
		float size = 14;
	}

	public static class XUI {
		public static final int DialogResponse_Positive = DialogInterface.BUTTON_POSITIVE; // -1
		public static final int DialogResponse_Negative = DialogInterface.BUTTON_NEGATIVE; // -2
		public static final int DialogResponse_Cancel = DialogInterface.BUTTON_NEUTRAL; // -3

		public static B4XFont CreateDefaultFont(float size) {
			B4XFont f = new B4XFont();
			f.size = size;
			return f;
		}

		public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
			// The event name is ignored, so this panel raises no events, unlike B4A, which raises
			// them under that name.
			return wrap(new BALayout(ctx()));
		}

		public static String getDefaultFolder() {
			return BA.applicationContext.getFilesDir().getAbsolutePath();
		}

		/** Shows an AlertDialog; each button (and cancelling) raises msgbox_result(-1/-3/-2) with the dialog as sender. */
		public Object Msgbox2Async(BA ba, CharSequence message, CharSequence title, String positive,
										  String cancel, String negative, CanvasWrapper.BitmapWrapper icon) {
			AlertDialog.Builder b = new AlertDialog.Builder(BA.activity).setTitle(title).setMessage(message);
			DialogInterface.OnClickListener l = (d, which) -> ba.raiseEvent(d, "msgbox_result", which);
			if (positive != null && positive.length() > 0) b.setPositiveButton(positive, l);
			if (cancel != null && cancel.length() > 0) b.setNeutralButton(cancel, l);
			if (negative != null && negative.length() > 0) b.setNegativeButton(negative, l);
			if (icon != null && icon.getObjectOrNull() != null)
				b.setIcon(new BitmapDrawable(BA.activity.getResources(), icon.getObject()));
			b.setOnCancelListener(d -> ba.raiseEvent(d, "msgbox_result", DialogResponse_Cancel));
			AlertDialog d = b.create();
			d.show();
			return d;
		}
	}
}
