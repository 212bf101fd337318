/*
 * Exercises the map's graphic element classes on their own, without a study. The tests cover each
 * class's type name, point hit tests with a tolerance, extents and tree icons. They also cover how
 * secondary elements are ordered by priority and how flags pass to the primary, how a polygon and
 * a stream point draw into an image, and how edit and output actions are bound to their element.
 */
package hec2.map.graphicElements;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.map.MapGlyph;
import hec.map.MapPanel;
import hec.map.WorldLine;
import hec.map.WorldPt;
import hec.map.WorldRect;
import hec.map.WorldRegion;

import hec2.client.Gui;
import hec2.map.GraphicElement;
import hec2.plugin.action.GraphicElementAction;
import hec2.plugin.action.OutputElement;
import hec2.plugin.model.ModelAlternative;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class GraphicElementsTest
{
	/**
	 * Corners go clockwise from north-west: (w,n), (e,n), (e,s), (w,s).
	 */
	private static WorldRegion square(double w, double n, double e, double s)
	{
		WorldRegion r = new WorldRegion();
		r.pts.addAll(Arrays.asList(new WorldPt(w, n), new WorldPt(e, n), new WorldPt(e, s), new WorldPt(w, s)));
		return r;
	}

	/**
	 * The icon's description carries its image path, so tests compare only the path's ending.
	 */
	private static String icon(GraphicElement el)
	{
		return ((ImageIcon)el.getTreeIcon()).getDescription();
	}

	@Test
	void namesExtentsHitTestsAndTreeIcons()
	{
		JunctionElement junction = new JunctionElement();
		junction.setPoint(new WorldPt(10, 20));
		assertEquals("Junction", junction.getElementType());
		// With tolerance 1, a point half a unit off on each axis hits, while one 2 units east
		// misses.
		assertTrue(junction.contains(new WorldPt(10.5, 20.5), 1));
		assertFalse(junction.contains(new WorldPt(12, 20), 1));
		assertTrue(junction.getExtents().contains(new WorldPt(10, 20)));
		assertTrue(icon(junction).endsWith("Images/rss/treeIcons/Junction.gif"));

		StreamPointElement streamPoint = new StreamPointElement();
		assertEquals("Stream Point", streamPoint.getElementType());
		assertEquals("Point", new PointElement().getElementType());
		assertTrue(icon(streamPoint).endsWith("Images/TreeLeaf.gif"));

		WorldLine line = new WorldLine();
		line.pts.addAll(Arrays.asList(new WorldPt(0, 0), new WorldPt(100, 0)));
		DivertedOutletElement outlet = new DivertedOutletElement();
		outlet.setLine(line);
		assertEquals("Diverted Outlet", outlet.getElementType());
		// Distance from the line y = 0: 1 is within tolerance 2, and 5 is not.
		assertTrue(outlet.contains(new WorldPt(50, 1), 2));
		assertFalse(outlet.contains(new WorldPt(50, 5), 2));
		// Extents span x from 0 to 100.
		assertEquals(100, outlet.getExtents().width());
		assertTrue(icon(outlet).endsWith("Images/rss/treeIcons/Diversion.gif"));

		ReachElement reach = new ReachElement();
		reach.setDownstreamStation(0);
		reach.setUpstreamStation(500);
		assertEquals("Reach", reach.getElementType());
		// Stations run from 0 downstream to 500 upstream, so 250 is inside and 600 is not.
		assertTrue(reach.containsStation(250));
		assertFalse(reach.containsStation(600));

		ImpactAreaElement impactArea = new ImpactAreaElement();
		impactArea.setRegion(square(0, 10, 10, 0));
		assertEquals("Impact Area", impactArea.getElementType());
		// Tolerance 0: only points inside the square region hit.
		assertTrue(impactArea.contains(new WorldPt(5, 5), 0));
		assertFalse(impactArea.contains(new WorldPt(15, 5), 0));

		ReservoirElement reservoir = new ReservoirElement();
		reservoir.setRegion(square(0, 10, 10, 0));
		assertEquals("Reservoir", reservoir.getElementType());
		assertTrue(reservoir.contains(new WorldPt(5, 5), 0));
		assertEquals(10, reservoir.getExtents().height());
		assertTrue(icon(reservoir).endsWith("Images/rss/treeIcons/Reservoir.gif"));

		// Only the bounds are given, and the element's name is taken from the glyph's default
		// name.
		MapGlyph glyph = new MapGlyph()
		{
			@Override
			public WorldRect getBounds()
			{
				return new WorldRect(0, 10, 10, 0);
			}
		};
		MapGlyphElement glyphElement = new MapGlyphElement(glyph);
		assertEquals("Map Element", glyphElement.getElementType());
		assertEquals(glyph.getName(), glyphElement.getName());
		assertTrue(glyphElement.contains(new WorldPt(5, 5), 0));
	}

	@Test
	void polygonWithNoRegionHasEmptyExtents()
	{
		// With no region set, the extents do not even contain the origin.
		assertFalse(new ImpactAreaElement().getExtents().contains(new WorldPt(0, 0)));
	}

	@Test
	void secondaryElementsAreKeptByPriority()
	{
		JunctionElement primary = new JunctionElement();
		JunctionElement low = new JunctionElement();
		low.setPriority(20);
		JunctionElement high = new JunctionElement();
		high.setPriority(1);
		high.setHasHalo(true);
		primary.addSecondaryElement(low);
		primary.addSecondaryElement(high);

		// Priority 1 sorts ahead of priority 20 although it was added second.
		assertEquals(Arrays.asList(high, low), primary.getSecondaryElementList());
		// The halo set on a secondary element shows up as the primary's own flag.
		assertTrue(primary.hasHalo());
		assertFalse(primary.hasSquare());
	}

	@Test
	void drawsOnAMapPanel()
	{
		MapPanel panel = new MapPanel();
		// World 0..100 maps onto 100 x 100 pixels with y flipped, so world (x, y) lands at pixel
		// (x, 100 - y).
		panel.scale().setView(new WorldRect(0, 100, 100, 0), 100, 100);
		BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 100, 100);

		GraphicElement polygon = new PolygonElement();
		((PolygonElement)polygon).setRegion(square(20, 80, 60, 40));
		polygon.draw(g, panel, false, false);
		StreamPointElement point = new StreamPointElement();
		point.setPoint(new WorldPt(80, 20));
		point.draw(g, panel, false, false);
		g.dispose();

		// Pixel (40, 40) is world (40, 60), inside the polygon spanning x 20..60 and y 40..80; the
		// fill is checked by channel ranges, not one exact color.
		Color fill = new Color(image.getRGB(40, 40));
		assertTrue(fill.getGreen() == 255 && fill.getRed() < 200 && fill.getRed() > 100, fill.toString());
		// Pixel (20, 50) lies on the polygon's west edge, so its outline color is read.
		Color outline = new Color(image.getRGB(20, 50));
		assertTrue(outline.getRed() > outline.getGreen() && outline.getBlue() < 100, outline.toString());
		// The stream point at world (80, 20) is drawn at pixel (80, 80) in pure blue.
		assertEquals(Color.BLUE.getRGB(), image.getRGB(80, 80));
		// Pixel (90, 50) is outside both shapes and keeps the white background.
		assertEquals(Color.WHITE.getRGB(), image.getRGB(90, 50));
	}

	@Test
	void editActionAndOutputActionsAreHandedTheElement() throws Exception
	{
		ModelAlternative alt = new ModelAlternative();
		ReservoirElement reservoir = new ReservoirElement();
		reservoir.setModelAlternative(alt);

		GraphicElementAction edit = reservoir.getEditAction();
		assertSame(reservoir, edit.getGraphicElement());
		// The edit action is created once and the same instance comes back on later calls.
		assertSame(edit, reservoir.getEditAction());
		// Queued because the edit dialog is modal and this thread must drive it.
		Gui.later(() -> edit.actionPerformed(null));
		JDialog dialog = Gui.dialog("Edit Reservoir");
		// The dialog's first text field holds the name.
		Gui.now(() -> Gui.all(dialog, JTextField.class).get(0).setText("Folsom"));
		Gui.click(dialog, "OK");
		// Waits for the OK handling on the event thread before reading the name.
		Gui.sync();
		assertEquals("Folsom", reservoir.getName());
		OutputElement plot = new OutputElement("Plot")
		{
			public void actionPerformed(ActionEvent e)
			{
			}
		};
		reservoir.addOutputAction(plot);
		assertEquals(Arrays.asList(plot), reservoir.getOutputActions());
		// Adding an output action binds it to the element and to that element's model alternative.
		assertSame(reservoir, plot.getGraphicElement());
		assertSame(alt, plot.getModelAlternative());

		ReachElement reach = new ReachElement();
		reach.setAllowsEditing(false);
		// An element that disallows editing has no edit action at all.
		assertNull(reach.getEditAction());
	}
}
