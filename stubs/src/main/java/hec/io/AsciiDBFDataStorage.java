// Stand-in for the host class hec.io.AsciiDBFDataStorage (HEC io library): keeps the DataObjects of one list in a text file, and
// hands out their ids. The file holds "nextId=..." then, for each object, "[class]" and one "field=value" line per non-static,
// non-transient field (read and set through the object's getFieldObject/setFieldObject), its value as text (see encode):
//   _name="Dam"   _streamId=1   _referencePt=hec.map.WorldPt(e=0.0, n=5000.0)   _projectRefs=java.util.ArrayList["hec.watershed.model.Levee:1"]
package hec.io;

import com.rma.io.RmaFile;
import com.rma.model.AbstractManager;

import hec.lang.NamedType;
import hec.model.DataObject;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class AsciiDBFDataStorage
{
	private RmaFile _file;
	private long _nextId = 1;

	public AsciiDBFDataStorage(RmaFile file)
	{
		_file = file;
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
			w.write(f.getName() + "=" + encode(v) + "\n");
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

	/** the text of a value: null, "text", 5, 5L, 1.5, 1.5F, true, 'c', Class[a, b], Class{k: v}, Class(field=v, ...), java.awt.Color(#aarrggbb) */
	static String encode(Object v) throws IOException
	{
		StringBuilder sb = new StringBuilder();
		encode(v, sb);
		return sb.toString();
	}

	private static void encode(Object v, StringBuilder sb) throws IOException
	{
		if (v == null || v instanceof Boolean || v instanceof Integer || v instanceof Double)
			sb.append(v);
		else if (v instanceof Long || v instanceof Float || v instanceof Short || v instanceof Byte)
			sb.append(v).append(v instanceof Long ? 'L' : v instanceof Float ? 'F' : v instanceof Short ? 'S' : 'B');
		else if (v instanceof Character)
			sb.append('\'').append(v).append('\'');
		else if (v instanceof String)
			sb.append('"').append(((String)v).replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r")).append('"');
		else if (v instanceof Color)
			sb.append(Color.class.getName()).append("(#").append(Integer.toHexString(((Color)v).getRGB())).append(')');
		else if (v instanceof Collection)
		{
			sb.append(madeName(v.getClass(), ArrayList.class)).append('[');
			String sep = "";
			for (Object o : (Collection)v)
			{
				sb.append(sep);
				encode(o, sb);
				sep = ", ";
			}
			sb.append(']');
		}
		else if (v instanceof Map)
		{
			sb.append(madeName(v.getClass(), java.util.HashMap.class)).append('{');
			String sep = "";
			for (Object o : ((Map)v).entrySet())
			{
				sb.append(sep);
				encode(((Map.Entry)o).getKey(), sb);
				sb.append(": ");
				encode(((Map.Entry)o).getValue(), sb);
				sep = ", ";
			}
			sb.append('}');
		}
		else
		{
			sb.append(v.getClass().getName()).append('(');
			String sep = "";
			for (Field f : fields(v.getClass()))
			{
				try
				{
					f.setAccessible(true);
					sb.append(sep).append(f.getName()).append('=');
					encode(f.get(v), sb);
					sep = ", ";
				}
				catch (ReflectiveOperationException | RuntimeException e)
				{
					throw new IOException("can't write " + v.getClass().getName() + "." + f.getName() + ": " + e);
				}
			}
			sb.append(')');
		}
	}

	/** the class name to make a collection again: its own if it is public with a no-arg constructor, else def */
	private static String madeName(Class cls, Class def)
	{
		try
		{
			return Modifier.isPublic(cls.getModifiers()) && Modifier.isPublic(cls.getConstructor().getModifiers()) ? cls.getName() : def.getName();
		}
		catch (NoSuchMethodException e)
		{
			return def.getName();
		}
	}

	/** reads a value written by encode; a number is given the field's type */
	private static Object decode(String s, Class type)
	{
		try
		{
			int[] pos = {0};
			return coerce(parse(s.trim(), pos), type);
		}
		catch (ReflectiveOperationException | RuntimeException e)
		{
			System.out.println("AsciiDBFDataStorage: bad value " + s + ": " + e);
			return null;
		}
	}

	private static Object coerce(Object v, Class type)
	{
		if (!(v instanceof Number))
			return v;
		Number n = (Number)v;
		if (type == int.class || type == Integer.class)
			return n.intValue();
		if (type == long.class || type == Long.class)
			return n.longValue();
		if (type == double.class || type == Double.class)
			return n.doubleValue();
		if (type == float.class || type == Float.class)
			return n.floatValue();
		if (type == short.class || type == Short.class)
			return n.shortValue();
		return type == byte.class || type == Byte.class ? (Object)n.byteValue() : v;
	}

	private static Object parse(String s, int[] pos) throws ReflectiveOperationException
	{
		char c = s.charAt(pos[0]);
		if (c == '"')
		{
			StringBuilder sb = new StringBuilder();
			for (pos[0]++; s.charAt(pos[0]) != '"'; pos[0]++)
			{
				char ch = s.charAt(pos[0]);
				if (ch == '\\')
				{
					ch = s.charAt(++pos[0]);
					ch = ch == 'n' ? '\n' : ch == 'r' ? '\r' : ch;
				}
				sb.append(ch);
			}
			pos[0]++;
			return sb.toString();
		}
		if (c == '\'')
		{
			pos[0] += 3;
			return s.charAt(pos[0] - 2);
		}
		int start = pos[0];
		while (pos[0] < s.length() && "[{(,:]}) ".indexOf(s.charAt(pos[0])) < 0)
			pos[0]++;
		String word = s.substring(start, pos[0]);
		if (pos[0] >= s.length() || "[{(".indexOf(s.charAt(pos[0])) < 0)
			return literal(word);
		char open = s.charAt(pos[0]++);
		Class cls = Class.forName(word);
		if (open == '(' && cls == Color.class)
		{
			int end = s.indexOf(')', pos[0]);
			Color color = new Color(Integer.parseUnsignedInt(s.substring(pos[0] + 1, end), 16), true);
			pos[0] = end + 1;
			return color;
		}
		Constructor ctor = cls.getDeclaredConstructor();
		ctor.setAccessible(true);
		Object obj = ctor.newInstance();
		char close = open == '[' ? ']' : open == '{' ? '}' : ')';
		while (s.charAt(pos[0]) != close)
		{
			if (open == '(')
			{
				int eq = s.indexOf('=', pos[0]);
				Field f = field(cls, s.substring(pos[0], eq));
				pos[0] = eq + 1;
				f.setAccessible(true);
				f.set(obj, coerce(parse(s, pos), f.getType()));
			}
			else if (open == '[')
				((Collection)obj).add(parse(s, pos));
			else
			{
				Object key = parse(s, pos);
				pos[0] += 2;
				((Map)obj).put(key, parse(s, pos));
			}
			if (s.charAt(pos[0]) == ',')
				pos[0] += 2;
		}
		pos[0]++;
		return obj;
	}

	private static Object literal(String w)
	{
		if (w.equals("null"))
			return null;
		if (w.equals("true") || w.equals("false"))
			return Boolean.valueOf(w);
		char last = w.charAt(w.length() - 1);
		String n = w.substring(0, w.length() - 1);
		if (last == 'L')
			return Long.valueOf(n);
		if (last == 'F')
			return Float.valueOf(n);
		if (last == 'S')
			return Short.valueOf(n);
		if (last == 'B')
			return Byte.valueOf(n);
		return w.matches("-?\\d+") ? (Object)Integer.valueOf(w) : Double.valueOf(w);
	}

	private static Field field(Class cls, String name) throws NoSuchFieldException
	{
		for (Field f : fields(cls))
		{
			if (f.getName().equals(name))
				return f;
		}
		throw new NoSuchFieldException(name);
	}
}
