/*
 * Draws a world-coordinate polygon on a map as a translucent filled shape with an outline. Every
 * draw overload ends in drawRegion, which skips regions outside the view, converts each world
 * vertex to screen pixels through the MapScale, fills the shape with a 40% source-over composite,
 * then strokes the outline and can mark each vertex with a small diamond. Fill and outline colors
 * belong to each instance, and highlighting swaps the fill to yellow.
 */
package hec2.map.graphicElements;

import hec.map.LocalPt;
import hec.map.LocalRect;
import hec.map.MapGlyph;
import hec.map.MapPanel;
import hec.map.MapScale;
import hec.map.WorldPt;
import hec.map.WorldRect;
import hec.map.WorldRegion;

import hec2.map.GraphicElement;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * PolygonElement is a concrete implementation of the GraphicElement class for
 * displaying polygon vector graphic overlays.
 */

public class PolygonElement extends GraphicElement {
	
	private static final long serialVersionUID = -1506234966550051658L;
	
	/**
	 * The fill blends 40% of its color over whatever is already painted beneath it.
	 */
	private static final AlphaComposite ALPHA = AlphaComposite.getInstance(
			AlphaComposite.SRC_OVER, 0.4f);
	/**
	 * These scratch arrays are shared by every instance for the vertex diamonds; each use
	 * overwrites all four entries before drawing.
	 */
	private static final int[] XARRAY = new int[4];
	private static final int[] YARRAY = new int[4];

	private Color      _fillColor = Color.green;
	private Color      _outlineColor = Color.red;

	WorldRegion _polygon = null;

	public PolygonElement() {
	}

	public void setRegion(WorldRegion polygon) {
		_polygon = polygon;
	}

	public WorldRegion getRegion() {
		return _polygon;
	}

	@Override
	public void draw(Graphics g, MapPanel panel, boolean selected, boolean highlight)
	{
		// Only highlight changes how the polygon is drawn; the selected flag is not passed on.
		draw(g, panel.scale(), highlight);
	}

	public void draw(Graphics g, MapScale mapScale) 
	{
		// The stored colors are used, with fill on and no vertex markers.
		drawRegion(g, mapScale, _polygon, ALPHA, _fillColor, _outlineColor, false, true);
	}
	
	public void draw(Graphics g, MapScale mapScale, boolean highlight) 
	{
		Color fillColor = _fillColor;
		if(highlight)
			fillColor = Color.yellow;
		
		drawRegion(g, mapScale, _polygon, ALPHA, fillColor, _outlineColor, false, true);
	}
	
	public void drawRegion(Graphics g, MapScale mapScale, WorldRegion worldRegion, AlphaComposite alpha, 
			Color fillColor, Color outlineColor, boolean showVertices, boolean fillPolgon) 
	{
		// A null region or null graphics draws nothing.
		if (worldRegion == null)
			return;
		if(g == null)
			return;
		
		// The region's bounds are turned into screen coordinates and tested against the view
		// rectangle, so off-screen regions cost no per-vertex work.
		LocalRect worldBounds = mapScale
				.wr2lr(worldRegion.getWorldRectBounds());
		LocalRect screenBounds = mapScale.getViewRect();
		if (!screenBounds.intersects(worldBounds)
				&& !screenBounds.contains(worldBounds))
			return;

		// Drawing happens on a copy so the composite set below does not carry over into the
		// caller's Graphics.
		Graphics2D g2 = (Graphics2D)g.create();

		// One LocalPt is reused for every conversion; its values are copied into the arrays before
		// the next call overwrites it.
		LocalPt tmp = new LocalPt();
		// transform world coordinates to local coordinates
		if (!worldRegion.pts.isEmpty()) {
			int[] xpoints = new int[worldRegion.pts.size()];
			int[] ypoints = new int[worldRegion.pts.size()];
			
			for (int i = 0; i < worldRegion.pts.size(); i++) {
				// Painting stops partway if the thread is interrupted or MapGlyph reports painting
				// is no longer allowed.
				if (Thread.currentThread().isInterrupted())
					return;
				if (!MapGlyph.isPaintOk())
					return;
				
				mapScale.wp2lp((WorldPt) worldRegion.pts.get(i), tmp);
				xpoints[i] = tmp.x;
				ypoints[i] = tmp.y;
			}
			if(fillPolgon)
			{
				g2.setColor(fillColor);
				if(g2 != null)
				{
					// With a null alpha no composite is set, so the fill is drawn with the copy's
					// existing composite.
					if (alpha != null)
						g2.setComposite(alpha);
					g2.fillPolygon(xpoints, ypoints, xpoints.length);
				}
			}
			// The outline is drawn after the fill so it sits on top, and it uses the same
			// composite, so it is translucent too when alpha was applied.
			g2.setColor(outlineColor);
			g2.drawPolygon(xpoints, ypoints, xpoints.length);
			if (showVertices) {
				for (int i = 0; i < worldRegion.pts.size(); i++) {
					if (Thread.currentThread().isInterrupted())
						return;

					if (!MapGlyph.isPaintOk())
						return;
					
					mapScale.wp2lp((WorldPt) worldRegion.pts.get(i), tmp);
					// Each marker is a diamond 3 pixels out from the vertex, e.g. vertex (100,50)
					// gives corners (97,50), (100,53), (103,50), (100,47), filled in the outline
					// color.
					XARRAY[0] = tmp.x - 3;
					YARRAY[0] = tmp.y;
					XARRAY[1] = tmp.x;
					YARRAY[1] = tmp.y + 3;
					XARRAY[2] = tmp.x + 3;
					YARRAY[2] = tmp.y;
					XARRAY[3] = tmp.x;
					YARRAY[3] = tmp.y - 3;
					g2.fillPolygon(XARRAY, YARRAY, 4);
				}
			}
		}
		
		g2.dispose();
	}
	
	public void setFillColor(Color color)
	{
		_fillColor = color;
	}
	
	public void setOutlineColor(Color color)
	{
		_outlineColor = color;
	}
	
	@Override
	public WorldRect getExtents()
	{			
		// With no polygon an empty WorldRect is returned instead of null.
		if(_polygon == null)
			return new WorldRect();
		return _polygon.getWorldRectBounds();
	}
}
