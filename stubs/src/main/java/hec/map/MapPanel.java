// Stand-in for the host class hec.map.MapPanel (HEC map library): a panel that draws a list of MapGlyph through its MapScale.
package hec.map;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class MapPanel extends JPanel
{
	private final MapScale _scale = new MapScale();
	private final List<MapGlyph> _glyphs = new ArrayList<>();
	private final List<MapGlyph> _managerGlyphs = new ArrayList<>();
	/** the view shows the full extent, and keeps doing so when the panel is resized */
	private boolean _fullExtent = true;
	private com.rma.client.StreamElementRenameHandler _renameHandler;

	public MapPanel()
	{
		setBackground(Color.white);
		setToolTipText("");
		addComponentListener(new ComponentAdapter()
		{
			@Override
			public void componentResized(ComponentEvent e)
			{
				if (_fullExtent)
					zoomToExtents();
				else
					_scale.setSize(getWidth(), getHeight());
			}
		});
	}

	/** renames a stream of the map (the map's stream popup "Rename..." calls it); a plain handler until one is set */
	public com.rma.client.StreamElementRenameHandler getStreamElementRenameHandler()
	{
		if (_renameHandler == null)
			_renameHandler = new com.rma.client.StreamElementRenameHandler(this);
		return _renameHandler;
	}

	public void setStreamElementRenameHandler(com.rma.client.StreamElementRenameHandler handler)
	{
		_renameHandler = handler;
	}

	public MapScale scale()
	{
		return _scale;
	}

	/** adds a glyph on top; a manager glyph draws a project's own data (stream alignment, study) */
	public void addGlyph(MapGlyph g, boolean manager)
	{
		g.setMapPanel(this);
		_glyphs.add(g);
		if (manager)
			_managerGlyphs.add(g);
		if (_fullExtent)
			zoomToExtents();
	}

	public List glyphList()
	{
		return new ArrayList<>(_glyphs);
	}

	public List managerGlyphList()
	{
		return new ArrayList<>(_managerGlyphs);
	}

	/** the topmost glyph that is of the class or interface named */
	public MapGlyph findGlyphOfClass(String className)
	{
		List l = findGlyphsOfClass(className);
		return l.isEmpty() ? null : (MapGlyph)l.get(l.size() - 1);
	}

	public List findGlyphsOfClass(String className)
	{
		List<MapGlyph> l = new ArrayList<>();
		try
		{
			Class c = Class.forName(className, false, getClass().getClassLoader());
			for (MapGlyph g : _glyphs)
				if (c.isInstance(g))
					l.add(g);
		}
		catch (ClassNotFoundException e)
		{
		}
		return l;
	}

	/** the component popups are shown on */
	public Component viewport()
	{
		return this;
	}

	public void paintMap()
	{
		repaint();
	}

	/** fits the union of the glyphs' bounds into the panel */
	/** zooms by factor (>1: in) about lp */
	public void zoom(double factor, LocalPt lp)
	{
		_scale.zoom(factor, lp);
		_fullExtent = false;
		repaint();
	}

	/** makes wp seen: if it is outside the view, the view moves to centre on it */
	public void showPoint(WorldPt wp)
	{
		LocalPt lp = _scale.wp2lp(wp);
		if (getVisibleRect().contains(lp.x, lp.y))
			return;
		_scale.setCenter(wp);
		_fullExtent = false;
		repaint();
	}

	public void zoomToExtents()
	{
		_fullExtent = true;
		WorldRect r = new WorldRect();
		for (MapGlyph g : _glyphs)
			r.add(g.getBounds());
		if (!r.isValid() || getWidth() <= 0)
			return;
		double pad = Math.max(r.width(), r.height()) * .05 + 1;
		r.init(r.w - pad, r.n + pad, r.e + pad, r.s - pad);
		_scale.setView(r, getWidth(), getHeight());
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		for (MapGlyph glyph : new ArrayList<>(_glyphs))
			if (glyph.isShown())
				glyph.draw(g, _scale);
	}

	@Override
	public String getToolTipText(MouseEvent e)
	{
		WorldPt wp = _scale.lp2wp(new LocalPt(e.getX(), e.getY()));
		for (int i = _glyphs.size() - 1; i >= 0; i--)
		{
			MapGlyph glyph = _glyphs.get(i);
			String tip = glyph.isShown() ? glyph.getToolTipText(wp, e) : null;
			if (tip != null)
				return tip;
		}
		return null;
	}
}
