/*
 * Adapts a MapGlyph to the GraphicElement interface. Drawing, hit testing, naming, tool tips and
 * extents all pass straight to the wrapped glyph.
 */
package hec2.map.graphicElements;

import hec.map.MapGlyph;
import hec.map.MapPanel;
import hec.map.WorldPt;
import hec.map.WorldRect;

import hec2.map.GraphicElement;

import java.awt.Graphics;
import java.awt.event.MouseEvent;

public class MapGlyphElement extends GraphicElement
{
	private static final long serialVersionUID = 2715683307584219691L;
	
	private static String TYPE;
	
	private MapGlyph _glyph;
	
	public MapGlyphElement(MapGlyph glyph)
	{
		_glyph = glyph;
	}

	@Override
	public void draw(Graphics graphics, MapPanel mapPanel, boolean selected, boolean atScreenResolution)
	{
		// Drawing is skipped without a glyph; the other methods dereference the glyph directly.
		if(_glyph != null)
		{
			// The glyph is given the panel being painted before it draws at that panel's scale.
			_glyph.setMapPanel(mapPanel);
			_glyph.draw(graphics, mapPanel.scale());
		}
	}
	
	@Override
	public boolean contains(WorldPt pt, double tollerance)
	{
		// The tolerance is not used; a hit means the point lies inside the glyph's bounds.
		return _glyph.getBounds().contains(pt);
	}
	
	@Override
	public String getName()
	{
		return _glyph.getName();
	}
	
	public String getToolTipText(WorldPt point, MouseEvent event)
	{
		return _glyph.getToolTipText(point, event);
	}
		
	@Override
	public String getElementType()
	{
		if(TYPE == null)
			TYPE = hec2.util.Hec2I18n.getI18n("GraphicElement.Glyph").getText();
		return TYPE;
	}
	
	@Override
	public WorldRect getExtents()
	{
		return _glyph.getBounds();
	}
}
