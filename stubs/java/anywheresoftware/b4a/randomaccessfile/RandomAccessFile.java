// Stand-in for B4A's RandomAccessFile library: reads and writes objects at a position of a file.
// Only what this app calls. Objects are stored by value: strings, numbers, booleans, arrays and
// B4A types (their public fields), so a _salat_item[] round-trips.
package anywheresoftware.b4a.randomaccessfile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class RandomAccessFile {
	public long CurrentPosition;
	private java.io.RandomAccessFile file;

	public void Initialize(String dir, String fileName, boolean readOnly) throws IOException {
		file = new java.io.RandomAccessFile(new java.io.File(dir, fileName), readOnly ? "r" : "rw");
		CurrentPosition = 0;
	}

	/**
	 * compress is ignored in this stub, unlike B4A's RandomAccessFile, which compresses the
	 * serialized object when it is true.
	 */
	public void WriteObject(Object object, boolean compress, long position) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		write(out, object);
		out.close();
		file.seek(position);
		file.writeInt(bytes.size());
		file.write(bytes.toByteArray());
		CurrentPosition = file.getFilePointer();
	}

	public Object ReadObject(long position) throws Exception {
		file.seek(position);
		byte[] data = new byte[file.readInt()];
		file.readFully(data);
		CurrentPosition = file.getFilePointer();
		return read(new ObjectInputStream(new ByteArrayInputStream(data)));
	}

	public void Close() throws IOException {
		file.close();
	}

	private static void write(ObjectOutputStream out, Object o) throws IOException {
		if (o == null || o instanceof String || o instanceof Number || o instanceof Boolean) {
			out.writeUTF("");
			out.writeObject(o);
		} else if (o.getClass().isArray()) {
			out.writeUTF("[");
			out.writeUTF(o.getClass().getComponentType().getName());
			out.writeInt(Array.getLength(o));
			for (int i = 0; i < Array.getLength(o); i++)
				write(out, Array.get(o, i));
		} else {
			out.writeUTF(o.getClass().getName());
			try {
				for (Field f : o.getClass().getFields())
					if (!Modifier.isStatic(f.getModifiers()))
						write(out, f.get(o));
			} catch (IllegalAccessException e) {
				throw new IOException(e);
			}
		}
	}

	private static Object read(ObjectInputStream in) throws Exception {
		String kind = in.readUTF();
		if (kind.isEmpty())
			return in.readObject();
		if (kind.equals("[")) {
			Object a = Array.newInstance(type(in.readUTF()), in.readInt());
			for (int i = 0; i < Array.getLength(a); i++)
				Array.set(a, i, read(in));
			return a;
		}
		Object o = Class.forName(kind).getDeclaredConstructor().newInstance();
		for (Field f : o.getClass().getFields())
			if (!Modifier.isStatic(f.getModifiers()))
				f.set(o, read(in));
		return o;
	}

	private static Class<?> type(String name) throws ClassNotFoundException {
		switch (name) {
			case "int": return int.class;
			case "double": return double.class;
			case "boolean": return boolean.class;
			case "long": return long.class;
			case "float": return float.class;
			default: return Class.forName(name);
		}
	}
}
