// Stand-in for the host class hec.watershed.client.AbstractStudyMouseAdapter (HEC watershed client): base of the study map tools:
// collects the user's clicks (a point, two points, or a polygon/polyline ended by a double click; a right click cancels),
// sketches them, then hands them to the tool; a tool that moves objects drags them.
package hec.watershed.client;

import com.rma.client.MapWindow;

import hec.lang.NamedType;
import hec.map.LocalPt;
import hec.map.MapPanel;
import hec.map.WorldPt;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.model.StreamElement;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;

public abstract class AbstractStudyMouseAdapter extends MouseInputAdapter
{
	/** clicks a tool takes: one point, two points, or any number ended by a double click */
	protected static final int POINT = 1, LINE = 2, MANY = 0;
	protected final MapWindow _mapWindow;
	protected final List<LocalPt> _pts = new ArrayList<>();
	private NamedType _dragged;

	public AbstractStudyMouseAdapter(MapWindow mw)
	{
		_mapWindow = mw;
	}

	protected abstract int getClicks();

	/** the clicks are all in: make the element */
	protected abstract void finish(List<LocalPt> pts);

	/** the class of object this tool drags to move, or null */
	protected Class getDragClass()
	{
		return null;
	}

	/** drops a dragged object at wp */
	protected void move(NamedType obj, WorldPt wp)
	{
	}

	protected MapPanel panel()
	{
		return _mapWindow.getMapPanel();
	}

	protected AbstractStudyGlyph glyph()
	{
		return (AbstractStudyGlyph)panel().findGlyphOfClass(AbstractStudyGlyph.class.getName());
	}

	protected WorldPt wp(LocalPt lp)
	{
		return panel().scale().lp2wp(lp);
	}

	/** the reach nearest lp, its nearest point in snap */
	protected StreamElement nearestStream(LocalPt lp, WorldPt snap)
	{
		StreamAlignmentIfc sa = glyph() == null ? null : glyph().getAlignment();
		return sa == null ? null : sa.findNearestReach(wp(lp), snap);
	}

	@Override
	public void mouseClicked(MouseEvent e)
	{
		if (glyph() == null)
			return;
		if (SwingUtilities.isRightMouseButton(e))
		{
			_pts.clear();
			panel().paintMap();
			return;
		}
		LocalPt lp = new LocalPt(e.getX(), e.getY());
		if (e.getClickCount() == 1 || getClicks() != MANY)
			_pts.add(lp);
		if ((getClicks() != MANY && _pts.size() >= getClicks()) || (getClicks() == MANY && e.getClickCount() == 2))
		{
			List<LocalPt> pts = new ArrayList<>(_pts);
			_pts.clear();
			finish(pts);
			panel().paintMap();
		}
		else
			sketch(lp);
	}

	@Override
	public void mouseMoved(MouseEvent e)
	{
		if (!_pts.isEmpty())
		{
			panel().paintImmediately(panel().getVisibleRect());
			sketch(new LocalPt(e.getX(), e.getY()));
		}
	}

	private void sketch(LocalPt to)
	{
		Graphics g = panel().getGraphics();
		if (g == null)
			return;
		g.setColor(Color.magenta);
		LocalPt prev = null;
		for (LocalPt p : _pts)
		{
			g.fillRect(p.x - 2, p.y - 2, 5, 5);
			if (prev != null)
				g.drawLine(prev.x, prev.y, p.x, p.y);
			prev = p;
		}
		if (prev != null)
			g.drawLine(prev.x, prev.y, to.x, to.y);
		g.dispose();
	}

	@Override
	public void mousePressed(MouseEvent e)
	{
		_dragged = null;
		if (getDragClass() == null || !SwingUtilities.isLeftMouseButton(e) || glyph() == null || !_pts.isEmpty())
			return;
		_dragged = (NamedType)glyph().findDrawnObject(getDragClass(), new LocalPt(e.getX(), e.getY()));
	}

	@Override
	public void mouseDragged(MouseEvent e)
	{
		if (_dragged == null)
			return;
		panel().paintImmediately(panel().getVisibleRect());
		Graphics g = panel().getGraphics();
		g.setColor(Color.magenta);
		g.drawOval(e.getX() - 6, e.getY() - 6, 12, 12);
		g.dispose();
	}

	@Override
	public void mouseReleased(MouseEvent e)
	{
		if (_dragged == null)
			return;
		NamedType obj = _dragged;
		_dragged = null;
		move(obj, wp(new LocalPt(e.getX(), e.getY())));
		panel().paintMap();
	}
}
