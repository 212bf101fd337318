// Stand-in for the host class hec.map.MapGlyph (HEC map library): draws one map object (layer) on a MapPanel, picks and selects its objects.
package hec.map;

import hec.lang.NamedType;

import java.awt.Graphics;
import java.awt.event.MouseEvent;

public class MapGlyph
{
	protected MapPanel _mapPanel;
	protected MapObjectInterface _map;
	protected NamedType _selected;

	public MapGlyph()
	{
	}

	public MapGlyph(MapPanel mapPanel, MapObjectInterface map)
	{
		_mapPanel = mapPanel;
		_map = map;
	}

	/** false while painting must stop (here painting always may go on) */
	public static boolean isPaintOk()
	{
		return true;
	}

	public void setMapPanel(MapPanel mapPanel)
	{
		_mapPanel = mapPanel;
	}

	public MapPanel getMapPanel()
	{
		return _mapPanel;
	}

	public MapObjectInterface getMap()
	{
		return _map;
	}

	public String getName()
	{
		return _map != null ? _map.getName() : getClass().getSimpleName();
	}

	public boolean isShown()
	{
		return true;
	}

	public void draw(Graphics g, MapScale ms)
	{
	}

	/** the world extent of what the glyph draws (null: unknown) */
	public WorldRect getBounds()
	{
		return null;
	}

	public String getToolTipText(WorldPt wp, MouseEvent e)
	{
		return null;
	}

	/** the object drawn at lp, or null */
	public NamedType findObject(LocalPt lp)
	{
		return null;
	}

	public NamedType getSelected()
	{
		return _selected;
	}

	public void select(NamedType obj)
	{
		_selected = obj;
	}

	public void clearSelection()
	{
		_selected = null;
	}

	/** clears the selection if the selected object has that name */
	public void clearSelection(String name)
	{
		if (_selected != null && name != null && name.equals(_selected.getName()))
			_selected = null;
	}
}
