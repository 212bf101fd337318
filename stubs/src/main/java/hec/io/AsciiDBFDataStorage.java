// Stand-in for the host class hec.io.AsciiDBFDataStorage (HEC io library): keeps the DataObjects of one list in a text file, and
// hands out their ids. The file holds "nextId=..." then, for each object, "[class]" and one "field=value" line per non-static,
// non-transient field (read and set through the object's getFieldObject/setFieldObject). A value is "V" + text for numbers,
// booleans and strings, "N" for null, or "B" + the Base64 of the serialized object for anything else.
package hec.io;

import com.rma.io.RmaFile;
import com.rma.model.AbstractManager;

import hec.lang.NamedType;
import hec.model.DataObject;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public class AsciiDBFDataStorage
{
	private RmaFile _file;
	private long _nextId = 1;

	public AsciiDBFDataStorage(RmaFile file)
	{
		_file = file;
	}

	public RmaFile getFile()
	{
		return _file;
	}

	/** a new id (ids are never handed out twice) */
	public long getnextId()
	{
		return _nextId++;
	}

	/** the objects of the file (none if it doesn't exist) */
	public List<DataObject> readObjects()
	{
		List<DataObject> list = new ArrayList<DataObject>();
		if (_file == null || !_file.exists())
			return list;
		try (BufferedReader r = _file.getBufferedReader())
		{
			String line;
			DataObject obj = null;
			while ((line = r.readLine()) != null)
			{
				if (line.startsWith("[") && line.endsWith("]"))
				{
					obj = (DataObject)Class.forName(line.substring(1, line.length() - 1)).getDeclaredConstructor().newInstance();
					list.add(obj);
					continue;
				}
				int eq = line.indexOf('=');
				if (eq <= 0)
					continue;
				if (obj == null && line.startsWith("nextId="))
					_nextId = Long.parseLong(line.substring(eq + 1));
				else if (obj != null)
					readField(obj, line.substring(0, eq), line.substring(eq + 1));
			}
		}
		catch (IOException | ReflectiveOperationException | RuntimeException e)
		{
			System.out.println("AsciiDBFDataStorage: can't read " + _file + ": " + e);
		}
		for (DataObject o : list)
		{
			_nextId = Math.max(_nextId, o.getId() + 1);
			o.setModified(false);
		}
		return list;
	}

	/** writes the objects to the file */
	public boolean writeObjects(DataObject[] objects)
	{
		if (_file.getParentFile() != null)
			_file.getParentFile().mkdirs();
		BufferedWriter w = _file.getBufferedWriter();
		if (w == null)
			return false;
		try (BufferedWriter out = w)
		{
			out.write("nextId=" + _nextId + "\n");
			for (DataObject o : objects)
			{
				out.write("[" + o.getClass().getName() + "]\n");
				writeFields(o, out);
			}
			return true;
		}
		catch (IOException e)
		{
			System.out.println("AsciiDBFDataStorage: can't write " + _file + ": " + e);
			return false;
		}
	}

	private static List<Field> fields(Class cls)
	{
		List<Field> list = new ArrayList<Field>();
		for (Class c = cls; c != null && c != Object.class; c = c.getSuperclass())
		{
			for (Field f : c.getDeclaredFields())
			{
				if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0)
					list.add(f);
			}
		}
		return list;
	}

	/** one "field=value" line per stored field of obj */
	public static void writeFields(Object obj, Writer w) throws IOException
	{
		for (Field f : fields(obj.getClass()))
		{
			Object v = obj instanceof NamedType ? ((NamedType)obj).getFieldObject(f) : ((AbstractManager)obj).getFieldObject(f);
			w.write(f.getName() + "=" + encode(v, f.getType()) + "\n");
		}
	}

	/** sets the field of that name of obj from its stored value */
	public static void readField(Object obj, String name, String value)
	{
		for (Field f : fields(obj.getClass()))
		{
			if (f.getName().equals(name))
			{
				Object v = decode(value, f.getType());
				if (obj instanceof NamedType)
					((NamedType)obj).setFieldObject(f, v);
				else
					((AbstractManager)obj).setFieldObject(f, v);
				return;
			}
		}
	}

	private static String encode(Object v, Class type) throws IOException
	{
		if (v == null)
			return "N";
		if (type.isPrimitive() || type == v.getClass() && (v instanceof Number || v instanceof Boolean || v instanceof Character))
			return "V" + v;
		if (type == String.class)
			return "V" + ((String)v).replace("\\", "\\\\").replace("\n", "\\n").replace("\r", "\\r");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes))
		{
			out.writeObject(v);
		}
		return "B" + Base64.getEncoder().encodeToString(bytes.toByteArray());
	}

	private static Object decode(String s, Class type)
	{
		if (s.startsWith("N"))
			return null;
		String t = s.substring(1);
		if (s.startsWith("B"))
		{
			try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(t))))
			{
				return in.readObject();
			}
			catch (IOException | ClassNotFoundException e)
			{
				System.out.println("AsciiDBFDataStorage: bad value: " + e);
				return null;
			}
		}
		if (type == int.class || type == Integer.class)
			return Integer.valueOf(t);
		if (type == long.class || type == Long.class)
			return Long.valueOf(t);
		if (type == double.class || type == Double.class)
			return Double.valueOf(t);
		if (type == float.class || type == Float.class)
			return Float.valueOf(t);
		if (type == boolean.class || type == Boolean.class)
			return Boolean.valueOf(t);
		if (type == short.class || type == Short.class)
			return Short.valueOf(t);
		if (type == char.class || type == Character.class)
			return t.charAt(0);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < t.length(); i++)
		{
			char c = t.charAt(i);
			if (c == '\\' && i + 1 < t.length())
			{
				char n = t.charAt(++i);
				sb.append(n == 'n' ? '\n' : n == 'r' ? '\r' : n);
			}
			else
				sb.append(c);
		}
		return sb.toString();
	}
}
