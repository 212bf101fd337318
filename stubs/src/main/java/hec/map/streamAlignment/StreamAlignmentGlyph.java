// Stand-in for the host class hec.map.streamAlignment.StreamAlignmentGlyph (HEC map library): draws the reaches of a stream alignment with their names.
package hec.map.streamAlignment;

import hec.lang.NamedType;
import hec.map.LocalPt;
import hec.map.MapGlyph;
import hec.map.MapPanel;
import hec.map.MapScale;
import hec.map.WorldLine;
import hec.map.WorldPt;
import hec.map.WorldRect;
import hec.model.StreamElement;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.util.Vector;

public class StreamAlignmentGlyph extends MapGlyph
{
	private static final Color STREAM_COLOR = new Color(0, 90, 200);

	public StreamAlignmentGlyph(MapPanel mapPanel, StreamAlignmentIfc alignment)
	{
		super(mapPanel, alignment);
	}

	private StreamAlignmentIfc alignment()
	{
		return (StreamAlignmentIfc)_map;
	}

	private Vector reaches()
	{
		Vector v = alignment().getElementVector();
		return v != null ? v : new Vector();
	}

	public StreamElement findReach(String name)
	{
		for (Object o : reaches())
			if (((StreamElement)o).getName().equals(name))
				return (StreamElement)o;
		return null;
	}

	@Override
	public WorldRect getBounds()
	{
		WorldRect r = new WorldRect();
		for (Object o : reaches())
		{
			WorldLine l = ((StreamElement)o).getLine();
			if (l != null)
				r.add(l.getBounds());
		}
		return r.isValid() ? r : null;
	}

	@Override
	public void draw(Graphics g, MapScale ms)
	{
		Graphics2D g2 = (Graphics2D)g.create();
		g2.setFont(new Font("SansSerif", Font.ITALIC, 10));
		for (Object o : reaches())
		{
			StreamElement se = (StreamElement)o;
			WorldLine l = se.getLine();
			if (l == null || l.pts.size() < 2)
				continue;
			int n = l.pts.size();
			int[] x = new int[n], y = new int[n];
			for (int i = 0; i < n; i++)
			{
				WorldPt p = (WorldPt)l.pts.get(i);
				x[i] = ms.e2x(p.e);
				y[i] = ms.n2y(p.n);
			}
			boolean sel = _selected == (Object)se;
			g2.setStroke(new BasicStroke(sel ? 4f : 2f));
			g2.setColor(sel ? Color.red : STREAM_COLOR);
			g2.drawPolyline(x, y, n);
			g2.setColor(Color.darkGray);
			WorldPt mid = new WorldPt();
			l.getSlopeAtCoord(.5, mid, new WorldPt());
			g2.drawString(se.getName(), ms.e2x(mid.e) + 4, ms.n2y(mid.n) - 4);
		}
		g2.dispose();
	}

	/** the reach within 5 pixels of lp */
	@Override
	public NamedType findObject(LocalPt lp)
	{
		MapScale ms = _mapPanel.scale();
		WorldPt wp = ms.lp2wp(lp);
		double tol = ms.x2e(5) - ms.x2e(0);
		for (Object o : reaches())
		{
			WorldLine l = ((StreamElement)o).getLine();
			if (l != null && l.nearPt(wp, tol))
				return (NamedType)o;
		}
		return null;
	}

	@Override
	public String getToolTipText(WorldPt wp, MouseEvent e)
	{
		NamedType se = findObject(_mapPanel.scale().wp2lp(wp));
		return se != null ? "Stream: " + se.getName() : null;
	}
}
