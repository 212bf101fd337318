// Stand-in for the host class hec.map.aishape.AiShapeGlyph (HEC map library): draws a shapefile layer (AiShapeMap) on the
// map: points as squares, lines, polygon outlines; the shapes picked in an import table are drawn highlighted.
package hec.map.aishape;

import hec.map.LocalPt;
import hec.map.MapGlyph;
import hec.map.MapScale;
import hec.map.WorldLine;
import hec.map.WorldPt;
import hec.map.WorldRect;
import hec.map.WorldRegion;
import hec.map.importer.ShapeSource;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class AiShapeGlyph extends MapGlyph implements ShapeSource
{
	private List _highlighted = new ArrayList();

	public AiShapeGlyph(AiShapeMap map)
	{
		super(null, map);
	}

	public AiShapeMap getShapeMap()
	{
		return (AiShapeMap)getMap();
	}

	public int getMapType()
	{
		return getShapeMap().getType();
	}

	public int getType()
	{
		return getMapType();
	}

	public List getShapes()
	{
		return getShapeMap().getShapes();
	}

	public Vector getFieldDescriptors()
	{
		return getShapeMap().getFieldDescriptors();
	}

	public void setHighlightedShapes(List shapes)
	{
		_highlighted = shapes;
		if (getMapPanel() != null)
		{
			getMapPanel().repaint();
		}
	}

	@Override
	public WorldRect getBounds()
	{
		return getShapeMap().getExtent();
	}

	@Override
	public void draw(Graphics g, MapScale ms)
	{
		Graphics2D g2 = (Graphics2D)g;
		for (Object o : getShapes())
		{
			boolean lit = _highlighted.contains(o);
			g2.setColor(lit ? Color.magenta : new Color(128, 64, 0));
			g2.setStroke(new BasicStroke(lit ? 3f : 1f));
			if (o instanceof AiShapePoint)
			{
				for (WorldPt p : ((AiShapeObject)o).getPoints())
				{
					LocalPt lp = ms.wp2lp(p);
					g2.fillRect(lp.x - 3, lp.y - 3, 7, 7);
				}
			}
			List parts = o instanceof AiShapeArc ? ((AiShapeArc)o).getArcLines() : o instanceof AiShapePolygon ? ((AiShapePolygon)o).getRegions() : new ArrayList();
			for (Object part : parts)
			{
				List pts = part instanceof WorldLine ? ((WorldLine)part).pts : ((WorldRegion)part).pts;
				int[] x = new int[pts.size()];
				int[] y = new int[pts.size()];
				for (int i = 0; i < x.length; i++)
				{
					LocalPt lp = ms.wp2lp((WorldPt)pts.get(i));
					x[i] = lp.x;
					y[i] = lp.y;
				}
				if (part instanceof WorldLine)
				{
					g2.drawPolyline(x, y, x.length);
				}
				else
				{
					g2.drawPolygon(x, y, x.length);
				}
			}
		}
		g2.setStroke(new BasicStroke(1f));
	}

	@Override
	public String toString()
	{
		return getName();
	}
}
