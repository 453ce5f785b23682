// Replacement for B4A's B4XSerializator (anywheresoftware.b4a.randomaccessfile.B4XSerializator): own tagged binary format for B4X values and types.
package anywheresoftware.b4a.randomaccessfile;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class B4XSerializator {
	private static final int NULL = 0, STRING = 1, INT = 2, LONG = 3, DOUBLE = 4, FLOAT = 5, SHORT = 6, BYTE = 7, BOOL = 8,
			BYTES = 9, OBJECTS = 10, MAP = 11, LIST = 12, TYPE = 13, ARRAY = 14;
	private static final String MAGIC = "B4XS1";

	/**
	 * The output is neither compressed nor in the library's layout; it starts with a writeUTF
	 * header. Bytes from this stub therefore cannot be read by B4X's B4XSerializator on any
	 * platform, and its bytes cannot be read here either.
	 */
	public byte[] ConvertObjectToBytes(Object o) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(b);
		out.writeUTF(MAGIC);
		write(out, o);
		out.flush();
		return b.toByteArray();
	}

	public Object ConvertBytesToObject(byte[] bytes) throws Exception {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
		if (!MAGIC.equals(in.readUTF()))
			throw new IOException("not serialized data");
		return read(in);
	}

	private static void writeString(DataOutputStream out, String s) throws IOException {
		byte[] b = s.getBytes(StandardCharsets.UTF_8);
		out.writeInt(b.length);
		out.write(b);
	}

	private static String readString(DataInputStream in) throws IOException {
		byte[] b = new byte[in.readInt()];
		in.readFully(b);
		return new String(b, StandardCharsets.UTF_8);
	}

	private static boolean isType(Class<?> c) {
		try {
			c.getField("IsInitialized");
			return true;
		} catch (NoSuchFieldException e) {
			return false;
		}
	}

	private void write(DataOutputStream out, Object o) throws IOException {
		if (o instanceof AbsObjectWrapper)
			o = ((AbsObjectWrapper<?>) o).getObjectOrNull();
		if (o == null) {
			out.writeByte(NULL);
		} else if (o instanceof String) {
			out.writeByte(STRING);
			writeString(out, (String) o);
		} else if (o instanceof Integer) {
			out.writeByte(INT);
			out.writeInt((Integer) o);
		} else if (o instanceof Long) {
			out.writeByte(LONG);
			out.writeLong((Long) o);
		} else if (o instanceof Double) {
			out.writeByte(DOUBLE);
			out.writeDouble((Double) o);
		} else if (o instanceof Float) {
			out.writeByte(FLOAT);
			out.writeFloat((Float) o);
		} else if (o instanceof Short) {
			out.writeByte(SHORT);
			out.writeShort((Short) o);
		} else if (o instanceof Byte) {
			out.writeByte(BYTE);
			out.writeByte((Byte) o);
		} else if (o instanceof Boolean) {
			out.writeByte(BOOL);
			out.writeBoolean((Boolean) o);
		} else if (o instanceof byte[]) {
			out.writeByte(BYTES);
			out.writeInt(((byte[]) o).length);
			out.write((byte[]) o);
		} else if (o.getClass() == Object[].class) {
			Object[] a = (Object[]) o;
			out.writeByte(OBJECTS);
			out.writeInt(a.length);
			for (Object e : a)
				write(out, e);
		} else if (o.getClass().isArray()) {
			Class<?> c = o.getClass().getComponentType();
			int n = Array.getLength(o);
			out.writeByte(ARRAY);
			writeString(out, c.getName());
			out.writeInt(n);
			for (int i = 0; i < n; i++)
				write(out, Array.get(o, i));
		} else if (o instanceof Map) {
			Map<?, ?> m = (Map<?, ?>) o;
			out.writeByte(MAP);
			out.writeInt(m.size());
			for (Map.Entry<?, ?> e : m.entrySet()) {
				write(out, e.getKey());
				write(out, e.getValue());
			}
		} else if (o instanceof List) {
			List<?> l = (List<?>) o;
			out.writeByte(LIST);
			out.writeInt(l.size());
			for (Object e : l)
				write(out, e);
		} else if (isType(o.getClass())) {
			out.writeByte(TYPE);
			writeString(out, o.getClass().getName());
			ArrayList<Field> fields = new ArrayList<Field>();
			for (Field f : o.getClass().getFields())
				if (!Modifier.isStatic(f.getModifiers()))
					fields.add(f);
			out.writeInt(fields.size());
			for (Field f : fields) {
				writeString(out, f.getName());
				try {
					write(out, f.get(o));
				} catch (IllegalAccessException e) {
					throw new IOException(e);
				}
			}
		} else {
			throw new IOException("Cannot serialize object of type " + o.getClass().getName());
		}
	}

	private static Class<?> classOf(String name) throws ClassNotFoundException {
		switch (name) {
		case "int": return int.class;
		case "long": return long.class;
		case "double": return double.class;
		case "float": return float.class;
		case "short": return short.class;
		case "byte": return byte.class;
		case "boolean": return boolean.class;
		case "char": return char.class;
		default: return Class.forName(name);
		}
	}

	private Object read(DataInputStream in) throws Exception {
		int tag = in.readByte();
		switch (tag) {
		case NULL: return null;
		case STRING: return readString(in);
		case INT: return in.readInt();
		case LONG: return in.readLong();
		case DOUBLE: return in.readDouble();
		case FLOAT: return in.readFloat();
		case SHORT: return in.readShort();
		case BYTE: return in.readByte();
		case BOOL: return in.readBoolean();
		case BYTES: {
			byte[] b = new byte[in.readInt()];
			in.readFully(b);
			return b;
		}
		case OBJECTS: {
			Object[] a = new Object[in.readInt()];
			for (int i = 0; i < a.length; i++)
				a[i] = read(in);
			return a;
		}
		case ARRAY: {
			Class<?> c = classOf(readString(in));
			int n = in.readInt();
			Object a = Array.newInstance(c, n);
			for (int i = 0; i < n; i++)
				Array.set(a, i, read(in));
			return a;
		}
		case MAP: {
			int n = in.readInt();
			LinkedHashMap<Object, Object> m = new LinkedHashMap<Object, Object>();
			for (int i = 0; i < n; i++) {
				Object k = read(in);
				m.put(k, read(in));
			}
			return m;
		}
		case LIST: {
			int n = in.readInt();
			ArrayList<Object> l = new ArrayList<Object>(n);
			for (int i = 0; i < n; i++)
				l.add(read(in));
			return l;
		}
		case TYPE: {
			Class<?> c = Class.forName(readString(in));
			Object o = c.getDeclaredConstructor().newInstance();
			int n = in.readInt();
			for (int i = 0; i < n; i++) {
				String fname = readString(in);
				Object v = read(in);
				try {
					Field f = c.getField(fname);
					if (!(v == null && f.getType().isPrimitive()))
						f.set(o, v);
				} catch (NoSuchFieldException e) {
					// field no longer in the type: skip
				}
			}
			return o;
		}
		default:
			throw new IOException("Unknown tag " + tag);
		}
	}
}
