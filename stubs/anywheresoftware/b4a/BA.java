// Replacement for B4A's runtime core (anywheresoftware.b4a.BA): events by sub name, Wait For, senders, activity results.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class BA {
	public static Context applicationContext;
	public static Activity activity;
	public static ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	private static final HashMap<Integer, IOnActivityResult> resultCallbacks = new HashMap<Integer, IOnActivityResult>();
	private static int nextRequestCode = 1;
	private static Handler handler;
	public final Object eventTarget;
	public final String className;
	public HashMap<String, Method> htSubs;
	public BA processBA;
	private Exception lastException;
	// waiting resumable subs: event -> list of {ResumableSub, sender filter}
	private final HashMap<String, ArrayList<Object[]>> waiting = new HashMap<String, ArrayList<Object[]>>();

	public BA(BA parent, Object eventTarget, HashMap<String, Method> htSubs, String className) {
		this.processBA = parent == null ? null : (parent.processBA != null ? parent.processBA : parent);
		this.eventTarget = eventTarget;
		this.htSubs = htSubs;
		this.className = className;
	}

	public void loadHtSubs(Class<?> c) {
		htSubs = new HashMap<String, Method>();
		for (Method m : c.getMethods()) {
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().toLowerCase(), m);
		}
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public boolean subExists(String event) {
		return htSubs != null && htSubs.containsKey("_" + event.toLowerCase());
	}

	public void waitFor(String event, ResumableSub rs, Object senderFilter) {
		String key = event.toLowerCase();
		ArrayList<Object[]> l = waiting.get(key);
		if (l == null)
			waiting.put(key, l = new ArrayList<Object[]>());
		l.add(new Object[] { rs, unwrap(senderFilter) });
	}

	private static Object unwrap(Object o) {
		return o instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) o).getObjectOrNull() : o;
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		String key = event.toLowerCase();
		Object s = unwrap(sender);
		ArrayList<Object[]> l = waiting.get(key);
		if (l != null) {
			for (Iterator<Object[]> it = l.iterator(); it.hasNext();) {
				Object[] w = it.next();
				if (w[1] == null || w[1] == s) {
					it.remove();
					senderHolder.set(sender);
					try {
						((ResumableSub) w[0]).resume(this, params);
					} catch (Exception e) {
						throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
					}
					return null;
				}
			}
		}
		Method m = htSubs == null ? null : htSubs.get("_" + key);
		if (m == null)
			return null;
		Class<?>[] types = m.getParameterTypes();
		if (types.length != params.length) {
			Log.w("B4A", "sub " + key + " expects " + types.length + " arguments, got " + params.length);
			return null;
		}
		Object[] args = params.clone();
		try {
			for (int i = 0; i < args.length; i++) {
				if (AbsObjectWrapper.class.isAssignableFrom(types[i]) && !types[i].isInstance(args[i]))
					args[i] = AbsObjectWrapper.ConvertToWrapper((AbsObjectWrapper<?>) types[i].getDeclaredConstructor().newInstance(), args[i]);
			}
			senderHolder.set(sender);
			return m.invoke(eventTarget, args);
		} catch (InvocationTargetException e) {
			Throwable c = e.getCause();
			throw c instanceof RuntimeException ? (RuntimeException) c : new RuntimeException(c);
		} catch (ReflectiveOperationException | IllegalArgumentException e) {
			Log.w("B4A", "cannot raise " + key, e);
			return null;
		}
	}

	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		// allowDuringPause and throwErrorIfMissingSub are ignored here, so a missing sub is always
		// skipped silently and the event is never held back while paused. B4A's own BA uses both
		// flags for exactly these two cases.
		return raiseEvent(sender, event, params);
	}

	public void raiseEventFromDifferentThread(final Object sender, final String event, final Object... params) {
		post(new Runnable() {
			public void run() {
				raiseEvent(sender, event, params);
			}
		});
	}

	private static synchronized Handler handler() {
		if (handler == null)
			handler = new Handler(Looper.getMainLooper());
		return handler;
	}

	public static void post(Runnable r) {
		handler().post(r);
	}

	public static void postDelayed(Runnable r, long ms) {
		handler().postDelayed(r, ms);
	}

	public void setLastException(Exception e) {
		(processBA != null ? processBA : this).lastException = e;
	}

	public Exception getLastException() {
		return (processBA != null ? processBA : this).lastException;
	}

	public void startActivityForResult(IOnActivityResult cb, Intent intent) {
		int code = nextRequestCode++;
		resultCallbacks.put(code, cb);
		activity.startActivityForResult(intent, code);
	}

	// called by the activity's onActivityResult
	public static void activityResult(int requestCode, int resultCode, Intent data) {
		IOnActivityResult cb = resultCallbacks.remove(requestCode);
		if (cb != null)
			cb.ResultArrived(resultCode, data);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static String NumberToString(double d) {
		if (d == Math.rint(d) && Math.abs(d) < 1e15)
			return String.valueOf((long) d);
		return new DecimalFormat("0.##########").format(d).replace(',', '.');
	}

	public static String NumberToString(int i) {
		return String.valueOf(i);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		if (o instanceof Boolean)
			throw new RuntimeException("Cannot parse: " + o + " as number");
		return Double.parseDouble(String.valueOf(o).trim());
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			if (values[i] instanceof Number && test instanceof Number
					? ((Number) values[i]).doubleValue() == ((Number) test).doubleValue()
					: String.valueOf(values[i]).equals(String.valueOf(test)))
				return i;
		}
		return -1;
	}

	public static boolean fastSubCompare(String s1, String s2) {
		return s1.equalsIgnoreCase(s2);
	}

	public static <T extends Enum<T>> T getEnumFromString(Class<T> c, String name) {
		return Enum.valueOf(c, name);
	}

	public static String TypeToString(Object o, boolean compact) {
		StringBuilder sb = new StringBuilder("[");
		for (java.lang.reflect.Field f : o.getClass().getFields()) {
			if (sb.length() > 1)
				sb.append(", ");
			try {
				sb.append(f.getName()).append('=').append(f.get(o));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return sb.append(']').toString();
	}

	public interface IterableList {
		int getSize();

		Object Get(int index);
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();

		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public abstract static class ResumableSub {
		public int state;
		public int catchState;
		public BA waitForBA;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}
}
