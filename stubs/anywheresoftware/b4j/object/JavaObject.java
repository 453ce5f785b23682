// Replacement for B4A's JavaObject library (anywheresoftware.b4j.object.JavaObject): reflection calls and interface events.
package anywheresoftware.b4j.object;

import android.os.Looper;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;

public class JavaObject extends AbsObjectWrapper<Object> {
	private boolean isStatic;

	public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
		setObject(Class.forName(className));
		isStatic = true;
		return this;
	}

	public Object RunMethod(String name, Object[] args) throws Exception {
		Object[] a = args == null ? new Object[0] : args;
		Object target = getObject();
		Class<?> cls = isStatic ? (Class<?>) target : target.getClass();
		Method m = find(cls, name, a);
		if (m == null) throw new NoSuchMethodException(cls.getName() + "." + name + " (" + a.length + " args)");
		try {
			m.setAccessible(true);
		} catch (RuntimeException ignored) {
		}
		try {
			return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : target, a);
		} catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			if (t instanceof Exception) throw (Exception) t;
			throw (Error) t;
		}
	}

	static Method find(Class<?> cls, String name, Object[] a) {
		outer:
		for (Method m : cls.getMethods()) {
			if (!m.getName().equals(name) || m.getParameterCount() != a.length) continue;
			Class<?>[] p = m.getParameterTypes();
			for (int i = 0; i < p.length; i++) if (!accepts(p[i], a[i])) continue outer;
			return m;
		}
		return null;
	}

	private static boolean accepts(Class<?> p, Object v) {
		if (v == null) return !p.isPrimitive();
		if (!p.isPrimitive()) return p.isInstance(v);
		Class<?> c = v.getClass();
		return (p == int.class && c == Integer.class) || (p == long.class && c == Long.class)
				|| (p == boolean.class && c == Boolean.class) || (p == double.class && c == Double.class)
				|| (p == float.class && c == Float.class) || (p == short.class && c == Short.class)
				|| (p == byte.class && c == Byte.class) || (p == char.class && c == Character.class);
	}

	public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
		JavaObject jo = new JavaObject();
		jo.setObject(RunMethod(name, args));
		return jo;
	}

	/** A proxy of the interface whose calls raise <eventname>_event(methodName, args) on the main thread. */
	public Object CreateEvent(BA ba, String interfaceName, String eventName, Object defaultReturn) throws ClassNotFoundException {
		Class<?> iface = Class.forName(interfaceName);
		String event = eventName.toLowerCase() + "_event";
		return Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[]{iface}, (proxy, method, args) -> {
			if (method.getDeclaringClass() == Object.class) {
				switch (method.getName()) {
					case "equals": return proxy == args[0];
					case "hashCode": return System.identityHashCode(proxy);
					default: return "JavaObject event " + event;
				}
			}
			Object[] a = args == null ? new Object[0] : args;
			Runnable r = () -> ba.raiseEvent(proxy, event, method.getName(), a);
			if (Looper.myLooper() == Looper.getMainLooper()) r.run();
			else BA.post(r);
			// Always returns defaultReturn, even when the event sub has just run on the main
			// thread. B4A's JavaObject returns the event sub's own result in that case.
			return defaultReturn;
		});
	}
}
