// Stand-in for the host class com.rma.map.shapefile.ShapefileExporter (RMA map library): writes regions to an ESRI polygon
// shapefile (.shp, .shx and .dbf with the fields ID_NAME, DESC and COLOR).
package com.rma.map.shapefile;

import com.linuxense.javadbf.DBFDataType;
import com.linuxense.javadbf.DBFField;
import com.linuxense.javadbf.DBFWriter;

import hec.io.Identifier;
import hec.map.WorldPt;
import hec.map.WorldRect;
import hec.map.WorldRegion;
import hec.map.WorldRegionHolder;

import java.awt.Color;
import java.awt.Component;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class ShapefileExporter
{
	public static boolean exportToShapefile(Component parent, List<WorldRegionHolder> holders, Identifier id)
	{
		String path = id.getFile().getPath();
		String base = path.toLowerCase().endsWith(".shp") ? path.substring(0, path.length() - 4) : path;
		List<List<WorldPt>> rings = new ArrayList<List<WorldPt>>();
		List<Object[]> records = new ArrayList<Object[]>();
		for (WorldRegionHolder holder : holders)
		{
			for (int i = 0; i < holder.getRegionCount(); i++)
			{
				WorldRegion region = holder.getRegion(i);
				if (region == null || region.pts.size() < 3)
				{
					continue;
				}
				rings.add(closedClockwise(region.pts));
				Color c = holder.getRegionColor(i);
				records.add(new Object[]
				{
					text(holder.getRegionName(i)), text(holder.getRegionDescription(i)),
					c == null ? "" : c.getRed() + "," + c.getGreen() + "," + c.getBlue()
				});
			}
		}
		try
		{
			writeShp(base, rings);
			try (OutputStream out = new FileOutputStream(base + ".dbf"))
			{
				DBFWriter writer = new DBFWriter(out);
				writer.setFields(new DBFField[]
				{
					new DBFField("ID_NAME", DBFDataType.CHARACTER, 32), new DBFField("DESC", DBFDataType.CHARACTER, 50),
					new DBFField("COLOR", DBFDataType.CHARACTER, 32)
				});
				for (Object[] record : records)
				{
					writer.addRecord(record);
				}
				writer.close();
			}
			return true;
		}
		catch (IOException | RuntimeException e)
		{
			JOptionPane.showMessageDialog(parent, "Unable to write " + base + ".shp: " + e.getMessage(), "Export",
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}

	private static String text(String s)
	{
		return s == null ? "" : s;
	}

	/** the ring closed, outer rings go clockwise in a shapefile */
	private static List<WorldPt> closedClockwise(List pts)
	{
		List<WorldPt> ring = new ArrayList<WorldPt>(pts);
		double area = 0;
		for (int i = 0; i < ring.size(); i++)
		{
			WorldPt a = ring.get(i);
			WorldPt b = ring.get((i + 1) % ring.size());
			area += a.e * b.n - b.e * a.n;
		}
		if (area > 0)
		{
			java.util.Collections.reverse(ring);
		}
		WorldPt first = ring.get(0);
		WorldPt last = ring.get(ring.size() - 1);
		if (first.e != last.e || first.n != last.n)
		{
			ring.add(first);
		}
		return ring;
	}

	private static void writeShp(String base, List<List<WorldPt>> rings) throws IOException
	{
		int contentWords = 0;
		List<WorldPt> all = new ArrayList<WorldPt>();
		for (List<WorldPt> ring : rings)
		{
			contentWords += 4 + (44 + 4 + 16 * ring.size()) / 2;
			all.addAll(ring);
		}
		double[] box = bounds(all);
		ByteBuffer shp = header(50 + contentWords, box);
		ByteBuffer shx = header(50 + 4 * rings.size(), box);
		int offset = 50;
		for (int r = 0; r < rings.size(); r++)
		{
			List<WorldPt> ring = rings.get(r);
			int words = (44 + 4 + 16 * ring.size()) / 2;
			shx.order(ByteOrder.BIG_ENDIAN).putInt(offset).putInt(words);
			shp.order(ByteOrder.BIG_ENDIAN).putInt(r + 1).putInt(words);
			shp.order(ByteOrder.LITTLE_ENDIAN).putInt(5);
			for (double d : bounds(ring))
			{
				shp.putDouble(d);
			}
			shp.putInt(1).putInt(ring.size()).putInt(0);
			for (WorldPt p : ring)
			{
				shp.putDouble(p.e).putDouble(p.n);
			}
			offset += 4 + words;
		}
		try (OutputStream out = new FileOutputStream(base + ".shp"))
		{
			out.write(shp.array());
		}
		try (OutputStream out = new FileOutputStream(base + ".shx"))
		{
			out.write(shx.array());
		}
	}

	/** xmin, ymin, xmax, ymax of the points (zeros when there are none) */
	private static double[] bounds(List<WorldPt> pts)
	{
		WorldRect r = new WorldRect();
		for (WorldPt p : pts)
		{
			r.add(p);
		}
		return r.isValid() ? new double[] {r.w, r.s, r.e, r.n} : new double[4];
	}

	private static ByteBuffer header(int fileWords, double[] box)
	{
		ByteBuffer b = ByteBuffer.allocate(fileWords * 2);
		b.order(ByteOrder.BIG_ENDIAN).putInt(9994).position(24);
		b.putInt(fileWords);
		b.order(ByteOrder.LITTLE_ENDIAN).putInt(1000).putInt(5);
		for (double d : box)
		{
			b.putDouble(d);
		}
		b.position(100);
		return b;
	}
}
