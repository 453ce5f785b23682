// Replacement for Andrew Graham's Reflection library (anywheresoftware.b4a.agraham.reflection.Reflection): calls methods on Target.
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Reflection {
	public Object Target;

	public Object GetContext(BA ba) { return BA.applicationContext; }

	public Object RunMethod(String name) throws Exception {
		return call(Target.getClass().getMethod(name));
	}

	/** Calls Target.name(arg) with the parameter type named by argTypeName (a class name or a primitive). */
	public Object RunMethod2(String name, String arg, String argTypeName) throws Exception {
		Class<?> t;
		Object v;
		switch (argTypeName) {
			case "int": t = int.class; v = Integer.parseInt(arg); break;
			case "long": t = long.class; v = Long.parseLong(arg); break;
			case "boolean": t = boolean.class; v = Boolean.parseBoolean(arg); break;
			case "float": t = float.class; v = Float.parseFloat(arg); break;
			case "double": t = double.class; v = Double.parseDouble(arg); break;
			default: t = Class.forName(argTypeName); v = arg;
		}
		return call(Target.getClass().getMethod(name, t), v);
	}

	private Object call(Method m, Object... args) throws Exception {
		try {
			m.setAccessible(true);
		} catch (RuntimeException ignored) {
		}
		try {
			return m.invoke(Target, args);
		} catch (InvocationTargetException e) {
			Throwable c = e.getCause();
			if (c instanceof Exception) throw (Exception) c;
			throw (Error) c;
		}
	}
}
