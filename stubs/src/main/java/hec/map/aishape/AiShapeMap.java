// Stand-in for the host class hec.map.aishape.AiShapeMap (HEC map library): an ESRI shapefile layer; load() reads the
// .shp geometry and the .dbf attributes (javadbf).
package hec.map.aishape;

import com.linuxense.javadbf.DBFReader;

import hec.map.MapIdentifier;
import hec.map.MapObjectInterface;
import hec.map.WorldLine;
import hec.map.WorldPt;
import hec.map.WorldRect;
import hec.map.WorldRegion;
import hec.map.importer.ShapeSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class AiShapeMap implements ShapeSource, MapObjectInterface
{
	private String _path;
	private int _type;
	private List<AiShapeObject> _shapes = new ArrayList<AiShapeObject>();
	private Vector _fieldDescriptors = new Vector();
	private WorldRect _extent;
	private boolean _loaded;

	public AiShapeMap(String path)
	{
		_path = path;
	}

	public MapIdentifier getMapIdentifier()
	{
		MapIdentifier id = new MapIdentifier();
		id.setName(getName());
		id.setPath(_path);
		return id;
	}

	/** the bounds of all the shapes */
	public WorldRect getExtent()
	{
		if (_extent == null && !getShapes().isEmpty())
		{
			_extent = new WorldRect();
			for (AiShapeObject shape : _shapes)
			{
				_extent.add(shape.getExtent());
			}
		}
		return _extent == null ? new WorldRect() : _extent;
	}

	public String getName()
	{
		String name = new File(_path).getName();
		int dot = name.lastIndexOf('.');
		return dot > 0 ? name.substring(0, dot) : name;
	}

	public int getType()
	{
		loadOnce();
		return _type;
	}

	public List getShapes()
	{
		loadOnce();
		return _shapes;
	}

	public Vector getFieldDescriptors()
	{
		loadOnce();
		return _fieldDescriptors;
	}

	/** a layer named in the project is loaded when first used */
	private void loadOnce()
	{
		if (!_loaded)
		{
			try
			{
				load();
			}
			catch (IOException e)
			{
				System.out.println("AiShapeMap: can't load " + _path + ": " + e);
			}
		}
	}

	public void load() throws IOException
	{
		_loaded = true;
		ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(new File(_path).toPath()));
		if (b.limit() < 100 || b.getInt(0) != 9994)
		{
			throw new IOException("not a shapefile: " + _path);
		}
		List<AiShapeObject> shapes = new ArrayList<AiShapeObject>();
		List<Integer> rows = new ArrayList<Integer>();
		_type = b.order(ByteOrder.LITTLE_ENDIAN).getInt(32);
		int row = 0;
		for (int pos = 100; pos + 8 <= b.limit(); row++)
		{
			int recordNumber = b.order(ByteOrder.BIG_ENDIAN).getInt(pos);
			int length = b.getInt(pos + 4) * 2;
			b.order(ByteOrder.LITTLE_ENDIAN).position(pos + 8);
			AiShapeObject shape = readShape(b, recordNumber);
			if (shape != null)
			{
				shapes.add(shape);
				rows.add(row);
			}
			pos += 8 + length;
		}
		readAttributes(shapes, rows);
		_shapes = shapes;
		_extent = null;
	}

	private static AiShapeObject readShape(ByteBuffer b, int recordNumber)
	{
		int type = b.getInt();
		switch (type == 31 ? 0 : type % 10)
		{
			case 1:
			{
				List<WorldPt> pts = new ArrayList<WorldPt>();
				pts.add(new WorldPt(b.getDouble(), b.getDouble()));
				return new AiShapePoint(recordNumber, pts);
			}
			case 8:
			{
				b.position(b.position() + 32);
				int n = b.getInt();
				List<WorldPt> pts = new ArrayList<WorldPt>();
				for (int i = 0; i < n; i++)
				{
					pts.add(new WorldPt(b.getDouble(), b.getDouble()));
				}
				return new AiShapePoint(recordNumber, pts);
			}
			case 3:
			case 5:
			{
				b.position(b.position() + 32);
				int numParts = b.getInt();
				int numPoints = b.getInt();
				int[] starts = new int[numParts + 1];
				for (int i = 0; i < numParts; i++)
				{
					starts[i] = b.getInt();
				}
				starts[numParts] = numPoints;
				Vector parts = new Vector();
				for (int i = 0; i < numParts; i++)
				{
					Vector pts = new Vector();
					for (int k = starts[i]; k < starts[i + 1]; k++)
					{
						pts.add(new WorldPt(b.getDouble(), b.getDouble()));
					}
					if (type % 10 == 3)
					{
						WorldLine line = new WorldLine();
						line.pts = pts;
						parts.add(line);
					}
					else
					{
						// a region is closed implicitly: drop the repeated first point
						if (pts.size() > 1 && samePt((WorldPt)pts.firstElement(), (WorldPt)pts.lastElement()))
						{
							pts.remove(pts.size() - 1);
						}
						WorldRegion region = new WorldRegion();
						region.pts = pts;
						parts.add(region);
					}
				}
				return type % 10 == 3 ? new AiShapeArc(recordNumber, parts) : new AiShapePolygon(recordNumber, parts);
			}
			default:
				return null;
		}
	}

	static boolean samePt(WorldPt a, WorldPt b)
	{
		return a.e == b.e && a.n == b.n;
	}

	private void readAttributes(List<AiShapeObject> shapes, List<Integer> rows) throws IOException
	{
		_fieldDescriptors = new Vector();
		String base = _path.substring(0, _path.length() - 4);
		File dbf = new File(base + ".dbf");
		if (!dbf.exists())
		{
			dbf = new File(base + ".DBF");
		}
		if (!dbf.exists())
		{
			return;
		}
		try (InputStream in = new FileInputStream(dbf))
		{
			DBFReader reader = new DBFReader(in);
			int count = reader.getFieldCount();
			for (int i = 0; i < count; i++)
			{
				com.linuxense.javadbf.DBFField f = reader.getField(i);
				_fieldDescriptors.add(new AiShapeFieldDescriptor(f.getName(), (char)f.getType().getCode(), f.getLength(), f.getDecimalCount()));
			}
			Object[] record;
			int row = 0;
			int k = 0;
			while (k < shapes.size() && (record = reader.nextRecord()) != null)
			{
				if (rows.get(k) == row++)
				{
					AiShapeObject shape = shapes.get(k++);
					List<Field> fields = new ArrayList<Field>();
					for (int i = 0; i < count; i++)
					{
						fields.add(new Field(record[i], (AiShapeFieldDescriptor)_fieldDescriptors.get(i), shape.getRecordNumber()));
					}
					shape.setAttribute(new AiShapeAttribute(fields));
				}
			}
		}
		catch (com.linuxense.javadbf.DBFException e)
		{
			throw new IOException(e.getMessage(), e);
		}
	}

	@Override
	public String toString()
	{
		return getName();
	}
}
