/*
 * Draws a map point as a filled circle, placed either at its stored point or, when the map shows a
 * stream alignment, at a station along a named reach. Drawing remembers the map panel through a
 * soft reference so that hit testing can later find the same aligned position without keeping the
 * panel alive. Each draw builds a transform from the display coordinate system to the element's
 * own system before converting the point to pixels.
 */
package hec2.map.graphicElements;

import hec.map.DisplayCoordinateReferenceSystem;
import hec.map.LocalPt;
import hec.map.MapPanel;
import hec.map.TransformMapScale;
import hec.map.WorldPt;
import hec.map.WorldRect;
import hec.map.crs.CRSException;
import hec.map.streamAlignment.StreamAlignmentGlyph;
import hec.model.StreamElement;

import java.awt.Color;
import java.awt.Graphics;
import java.lang.ref.SoftReference;
import java.util.logging.Level;
import java.util.logging.Logger;

public class StreamPointElement extends PointElement {

	private static final long serialVersionUID = 6203114396879143670L;
	
	private String _streamName;
	private double _streamStation;
	
	private Color  _fillColor    = Color.BLUE;
	private Color  _outlineColor = null;
	private int    _size         = 8;
	
	private String _type;
	
	/**
	 * Set on each draw; once the garbage collector clears it, the aligned lookup falls back to the
	 * stored point.
	 */
	private SoftReference<MapPanel> _mapPanelRef;
	
	public StreamPointElement()
	{}
	
	public void setStreamName(String streamName)
	{
		_streamName = streamName;
	}
	
	public String getStreamName()
	{
		return _streamName;
	}
	
	public void setStreamStation(double station)
	{
		_streamStation = station;
	}
	
	public double getStreamStation()
	{
		return _streamStation;
	}
	
	
	
	@Override
	public void draw(Graphics graphics, MapPanel mapPanel, boolean selected, boolean atScreenResolution)
	{
		// The panel is remembered before drawing so later contains calls use the same alignment.
		_mapPanelRef = new SoftReference<MapPanel>(mapPanel);
		
		StreamAlignmentGlyph streamAlignmentGlyph = (StreamAlignmentGlyph)mapPanel.findGlyphOfClass(StreamAlignmentGlyph.class.getName());				
		
		if(streamAlignmentGlyph == null)
		{
			// use unaligned point 
			WorldPt unalignedPoint = getPoint();
			// Without an alignment, a null stored point draws nothing.
			if(unalignedPoint != null)
				drawPoint(graphics, mapPanel, unalignedPoint);
		}
		else
		{
			// use aligned point
			drawPoint(graphics, mapPanel, getAlignedPoint());
		}
	}
	
	/**
	 * Falls back to the stored point when there is no panel, the panel has no stream alignment
	 * glyph, or no reach has the stored stream name.
	 */
	private WorldPt getAlignedPoint()
	{
		MapPanel mapPanel=null;
		if(_mapPanelRef != null)
			mapPanel = _mapPanelRef.get();
		
		if(mapPanel == null)
			return getPoint();
		
		StreamAlignmentGlyph streamAlignmentGlyph = (StreamAlignmentGlyph)mapPanel.findGlyphOfClass(StreamAlignmentGlyph.class.getName());				
		
		if(streamAlignmentGlyph == null)
			return getPoint();
		
		StreamElement streamElement = streamAlignmentGlyph.findReach(_streamName);
		
		if(streamElement == null)
			return getPoint();
		
		// The position is taken along the reach at the stored station, so changing the station
		// moves the drawn point along the stream.
		return streamElement.getLocationByStation(_streamStation);
	}
	
	protected void drawPoint(Graphics g, MapPanel mapPanel, WorldPt wp)
	{		
		TransformMapScale mapScale = null;
		try 
		{
			// If the coordinate systems cannot be related, the error is logged and the point is
			// not drawn.
			mapScale = new TransformMapScale(mapPanel.scale(),
					DisplayCoordinateReferenceSystem.getDefault().getCoordinateRefereceSystem(),
					getCoordinateReferenceSystem());
		} catch (CRSException e1) 
		{
			Logger.getLogger(StreamPointElement.class.getName()).log(Level.SEVERE, null, e1);
			return;
		}
		LocalPt point = mapScale.wp2lp(wp);
		int xpos      = point.x;
		int ypos      = point.y;
		
		int size    = _size;
		// The circle is centered by offsetting half the size, truncated: size 8 gives 4, a box
		// from x-4 to x+4; size 7 gives 3, so the circle sits one pixel right and down of center.
		int midsize = (int)(size/2.0);
		try {
			g.setColor(_fillColor);
			g.fillOval(xpos-midsize, ypos-midsize, size, size);
			// The default outline color is null, so no outline is drawn until one is set.
			if(_outlineColor != null)
			{
				g.setColor(_outlineColor);
				g.drawOval(xpos-midsize, ypos-midsize, size, size);
			}	
		} catch (CRSException e1) {
			throw e1;
		}		
	}
	
	public void setFillColor(Color color)
	{
		_fillColor = color;
	}
	
	public void setOutlineColor(Color color)
	{
		_outlineColor = color;
	}
	
	public void setSize(int size)
	{
		_size = size;
	}
	
	public Color getFillColor()
	{
		return _fillColor;
	}
	
	public Color getOutlineColor()
	{
		return _outlineColor;
	}
	
	public int getSize()
	{
		return _size;
	}
	
	@Override
	public void setElementType(String type)
    {
        _type = type;   
    }

	@Override
	public String getElementType()
	{
	    // The localized default label is used only when setElementType has not supplied one.
	    if(_type == null) 
            _type = hec2.util.Hec2I18n.getI18n("GraphicElement.StreamPoint").getText();
	    
        return _type;
	}

	@Override
	public boolean contains(WorldPt pt, double tollerance)
	{	    	    
	    if(pt == null)
            return false;
	    
        // A hit is a point inside the WorldRect built from the aligned position and the tolerance,
        // so the test follows the stream position whenever a panel was remembered.
        return new WorldRect(getAlignedPoint(), tollerance).contains(pt);	    
	}	

}
