/*
 * Builds a small shapefile pair for tests: a .shp main file assembled in one ByteBuffer and a .dbf
 * table with one 20-character text column written by DBFWriter. Header integers are big-endian,
 * while shape types and coordinates are little-endian, so the byte order is switched before each
 * group of fields. Shape record i gets number i + 1, and dbf rows follow the order of names.
 */
package hec2.editors;

import com.linuxense.javadbf.DBFDataType;
import com.linuxense.javadbf.DBFField;
import com.linuxense.javadbf.DBFWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

/**
 * Writes small test shapefiles (.shp and .dbf): one record per shape, one part each, one text field.
 */
public final class ShapeFiles
{
	private ShapeFiles()
	{
	}

	/** type 1 (point: the first point of each shape), 3 (polyline) or 5 (polygon) */
	public static File write(File dir, String name, int type, String field, String[] names, double[][]... shapes) throws IOException
	{
		// 100 header bytes, then per shape 64 bytes plus room for 100 points of 16 bytes; a
		// polyline record uses 56 + 16n bytes, so more than 100 points would throw
		// BufferOverflowException.
		ByteBuffer b = ByteBuffer.allocate(100 + shapes.length * 64 + 16 * 100 * shapes.length);
		// File length at offset 24 is written once all records are known.
		b.putInt(9994).position(28);
		b.order(ByteOrder.LITTLE_ENDIAN).putInt(1000).putInt(type).position(100);
		for (int i = 0; i < shapes.length; i++)
		{
			double[][] pts = shapes[i];
			// Content length counts 16-bit words: a point is 4 + 16 bytes = 10 words, and a
			// three-point polyline is 48 + 48 bytes = 48 words.
			b.order(ByteOrder.BIG_ENDIAN).putInt(i + 1).putInt(type == 1 ? 10 : 24 + 8 * pts.length);
			b.order(ByteOrder.LITTLE_ENDIAN).putInt(type);
			if (type != 1)
			{
				// The record's bounding box is skipped and left zero.
				b.position(b.position() + 32);
				// One part, its point count, and that part's start index 0.
				b.putInt(1).putInt(pts.length).putInt(0);
			}
			for (int k = 0; k < (type == 1 ? 1 : pts.length); k++)
			{
				b.putDouble(pts[k][0]).putDouble(pts[k][1]);
			}
		}
		int length = b.position();
		// Length in 16-bit words, big-endian at offset 24, e.g. 100 + 2 * 28 = 156 bytes gives 78.
		b.order(ByteOrder.BIG_ENDIAN).putInt(24, length / 2);
		File shp = new File(dir, name + ".shp");
		Files.write(shp.toPath(), java.util.Arrays.copyOf(b.array(), length));
		try (OutputStream out = new FileOutputStream(new File(dir, name + ".dbf")))
		{
			DBFWriter w = new DBFWriter(out);
			w.setFields(new DBFField[] {new DBFField(field, DBFDataType.CHARACTER, 20)});
			for (String n : names)
			{
				w.addRecord(new Object[] {n});
			}
			w.close();
		}
		return shp;
	}
}
