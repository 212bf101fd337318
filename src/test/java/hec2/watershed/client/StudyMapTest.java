/*
 * Drives the study map of an opened Example project. open builds a visible HecBrowserFrame and
 * opens the project. It then takes the active MapWindow, MapPanel and StudyAlternativeGlyph, sizes
 * the panel, zooms to extents and paints once. Helpers turn world points into panel pixels, send
 * clicks straight to the panel's listeners, press tools by button name and answer name prompts.
 * Each test adds or places elements, then checks the common data lists, glyph tips and selection,
 * popups, editors, reports and saved preferences. close disposes every window and closes the
 * project.
 */
package hec2.watershed.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rma.client.Browser;
import com.rma.client.MapWindow;
import com.rma.model.Project;

import hec.lang.NamedType;
import hec.map.LocalPt;
import hec.map.MapPanel;
import hec.map.WorldPt;
import hec.map.streamAlignment.StreamAlignmentGlyph;
import hec.model.CommonDataList;
import hec.model.StreamElement;
import hec.watershed.client.ProjectEditor;
import hec.watershed.model.ComputationPoint;
import hec.watershed.model.Condition;
import hec.watershed.model.ImpactArea;
import hec.watershed.model.OtherProject;

import hec2.client.Gui;
import hec2.client.HecBrowserFrame;
import hec2.watershed.model.ExampleProject;
import hec2.watershed.model.StudyProject;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The study map of an opened project (the Example project: "Main Stem" from (0,10000) to (0,0), "Tributary" from
 * (-5000,6000) to (0,6000)): its map window, glyphs and map tools, driven as a user clicks.
 */
class StudyMapTest
{
	@TempDir
	Path _dir;
	/**
	 * Set by open before each test; JUnit makes a new instance for every test, so no state carries
	 * over.
	 */
	HecBrowserFrame _frame;
	StudyProject _project;
	MapWindow _mw;
	MapPanel _panel;
	StudyAlternativeGlyph _glyph;

	@BeforeEach
	void open() throws Exception
	{
		new Browser(null);
		Gui.now(() ->
		{
			_frame = new HecBrowserFrame();
			_frame.setVisible(true);
		});
		// The project opens inside Gui.now, so its checked exception is wrapped in a
		// RuntimeException.
		Gui.now(() ->
		{
			try
			{
				_project = ExampleProject.open(_dir);
			}
			catch (Exception e)
			{
				throw new RuntimeException(e);
			}
		});
		Gui.now(() ->
		{
			_mw = (MapWindow)_frame.getActiveMapWindow();
			_panel = _mw.getMapPanel();
			_glyph = (StudyAlternativeGlyph)_panel.findGlyphOfClass(StudyAlternativeGlyph.class.getName());
			// A fixed 500 by 500 size plus zoomToExtents gives the same world-to-pixel scale every
			// run, so at() clicks land where expected.
			_panel.setSize(500, 500);
			_panel.zoomToExtents();
		});
		paint();
	}

	@AfterEach
	void close() throws Exception
	{
		Gui.disposeAll();
		Project.closeCurrentProject();
	}

	/** draws the map as the panel would */
	void paint() throws Exception
	{
		// Paints into an off-screen image the same size as the panel. Tests call it after changing
		// the study so the map reflects the change before points are looked up.
		Gui.now(() -> _panel.paint(new BufferedImage(500, 500, BufferedImage.TYPE_INT_RGB).getGraphics()));
	}

	LocalPt at(double e, double n)
	{
		// Uses the panel's current scale, so it is valid only after open has zoomed to extents.
		return _panel.scale().wp2lp(new WorldPt(e, n));
	}

	/** a left click (clickCount 1 or 2) on the map with the current tool */
	void click(LocalPt lp, int count)
	{
		// Every mouse listener is called directly with BUTTON1 and no modifiers; a count of 2 is
		// the double click that ends a polygon.
		for (java.awt.event.MouseListener l : _panel.getMouseListeners())
			l.mouseClicked(new MouseEvent(_panel, MouseEvent.MOUSE_CLICKED, 0, 0, lp.x, lp.y, count, false, MouseEvent.BUTTON1));
	}

	void tool(String adapter) throws Exception
	{
		// Clicks the first toolbar button whose component name equals the adapter class name. If
		// none matches, get throws NoSuchElementException.
		Gui.now(() -> Gui.all(_mw.getToolBar(), AbstractButton.class).stream().filter(b -> adapter.equals(b.getName())).findFirst()
			.get().doClick());
	}

	/** answers the name prompt of a new element: OK with the name, or Cancel if name is null */
	void name(String title, String name) throws Exception
	{
		// Waits for the dialog with this title, fills its first text field only when a name is
		// given, then presses OK or Cancel. sync and paint let the outcome reach the map before
		// the test checks it.
		JDialog d = Gui.dialog(title);
		if (name != null)
			Gui.now(() -> Gui.all(d, JTextField.class).get(0).setText(name));
		Gui.click(d, name != null ? "OK" : "Cancel");
		Gui.sync();
		paint();
	}

	CommonDataList list(String cls)
	{
		return _project.getCommonDataList(cls);
	}

	ComputationPoint cp(String name)
	{
		// Null when no point has that name, which the drag test uses to see that A is gone.
		return (ComputationPoint)list(ComputationPoint.class.getName()).getObject(name);
	}

	@Test
	void openingAProjectShowsItsStreamsAndStudyWithTheMapTools() throws Exception
	{
		assertNotNull(_panel.findGlyphOfClass(StreamAlignmentGlyph.class.getName()));
		assertNotNull(_glyph);
		List<String> tools = new ArrayList<>();
		for (AbstractButton b : Gui.all(_mw.getToolBar(), AbstractButton.class))
			if (b.getName() != null)
				tools.add(b.getName());
		// Only buttons with a name are counted, and eight are expected.
		assertEquals(8, tools.size());
		assertTrue(tools.contains("hec.watershed.client.StudyComputationPointMouseAdapter"));
		assertNotNull(_mw.getMapMouseHandler(new ImpactArea()));
	}

	@Test
	void theComputationPointToolAsksTheNameFirstAndCancelMakesNothing() throws Exception
	{
		tool("hec.watershed.client.StudyComputationPointMouseAdapter");
		// The click goes through later because it opens the name prompt that name() then answers.
		// Cancel must leave the computation point list empty.
		Gui.later(() -> click(at(0, 3000), 1));
		name("Name New Computation Point", null);
		assertEquals(0, list(ComputationPoint.class.getName()).getObjectArray().length);
		Gui.later(() -> click(at(0, 3000), 1));
		name("Name New Computation Point", "Gage");
		// The new point's reference point is expected within 50 of northing 3000.
		assertEquals(3000, cp("Gage").getReferencePt().n, 50);
		assertEquals("Computation Point: Gage", _glyph.getToolTipText(new WorldPt(0, 3000), null));
	}

	@Test
	void theImpactAreaToolTakesAPolygonEndedByADoubleClick() throws Exception
	{
		tool("hec.watershed.client.StudyImpactAreaMouseAdapter");
		Gui.now(() ->
		{
			// Four single clicks lay the corners (500,2000), (1500,2000), (1500,1000) and
			// (500,1000). The double click on the last corner ends the polygon without adding a
			// fifth point, and the result contains the centre (1000,1500).
			click(at(500, 2000), 1);
			click(at(1500, 2000), 1);
			click(at(1500, 1000), 1);
			click(at(500, 1000), 1);
		});
		Gui.later(() -> click(at(500, 1000), 2));
		name("Name New Impact Area", "Reach 1");
		ImpactArea ia = (ImpactArea)list(ImpactArea.class.getName()).getObject("Reach 1");
		assertEquals(4, ia.getRegion().pts.size());
		assertTrue(ia.getRegion().contains(new WorldPt(1000, 1500)));
	}

	@Test
	void theTipShowsTheTopObjectAndClicksCycleThroughTheOverlappingOnes() throws Exception
	{
		// Town and Gage overlap at (0,3400). The tip names Gage on every call, so asking for it
		// does not cycle, while each findObject call moves on, Gage then Town.
		Gui.now(() -> _project.getStudy().addImpactArea(ExampleProject.square(0, 3000, 500), "Town", ""));
		Gui.now(() -> _project.getStudy().addCompPt(new WorldPt(0, 3400), false, "Gage", ""));
		paint();
		WorldPt wp = new WorldPt(0, 3400);
		for (int i = 0; i < 3; i++)
			assertEquals("Computation Point: Gage", _glyph.getToolTipText(wp, null));
		assertEquals("Gage", _glyph.findObject(wp).getName());
		assertEquals("Town", _glyph.findObject(wp).getName());
	}

	@Test
	void draggingAComputationPointOntoAnotherConnectsThemOnYes() throws Exception
	{
		Gui.now(() ->
		{
			_project.getStudy().addCompPt(new WorldPt(0, 3000), false, "A", "");
			_project.getStudy().addCompPt(new WorldPt(0, 5000), false, "B", "");
		});
		paint();
		tool("hec.watershed.client.StudyComputationPointMouseAdapter");
		// The point tool is pressed on A and released on B. The release is queued with later
		// because it raises the Connect? question, which answer replies Yes to; connecting removes
		// A and keeps B.
		LocalPt from = at(0, 3000), to = at(0, 5000);
		javax.swing.event.MouseInputListener a = _mw.getMapTool();
		Gui.now(() -> a.mousePressed(
			new MouseEvent(_panel, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, from.x, from.y, 1, false, MouseEvent.BUTTON1)));
		Gui.later(() -> a.mouseReleased(new MouseEvent(_panel, MouseEvent.MOUSE_RELEASED, 0, 0, to.x, to.y, 1, false, MouseEvent.BUTTON1)));
		assertEquals("Connect Computation Points A and B?", Gui.answer("Connect?", javax.swing.JOptionPane.YES_OPTION));
		Gui.sync();
		assertNull(cp("A"));
		assertNotNull(cp("B"));
	}

	@Test
	void deleteFromTheRightClickMenuTakesTheElementOffTheMap() throws Exception
	{
		Gui.now(() -> _project.getStudy().addOtherProject(new WorldPt(2000, 3000), "Pump", ""));
		paint();
		// The popup is shown in the frame's layered pane, where its items are found by text.
		// Delete then asks Confirm Delete before removing Pump.
		Gui.now(() -> _mw.objectPopup(at(2000, 3000)));
		List<JMenuItem> items = Gui.all(_frame.getLayeredPane(), JMenuItem.class);
		Gui.later(items.stream().filter(i -> i.getText().equals("Delete Pump from Project")).findFirst().get()::doClick);
		Gui.answer("Confirm Delete", JOptionPane.YES_OPTION);
		Gui.sync();
		paint();
		assertNull(list(OtherProject.class.getName()).getObject("Pump"));
		// After the delete, neither the data list nor the glyph finds Pump.
		assertNull(_glyph.findObject(at(2000, 3000)));
	}

	@Test
	void editWithNoConfigurationShownOpensTheEditorOnTheElement() throws Exception
	{
		Gui.now(() -> _project.getStudy().addOtherProject(new WorldPt(2000, 3000), "Pump", ""));
		// getDisplayedCondition returns null here, the case where no configuration is shown.
		// editProject should then open a ProjectEditor with Pump selected.
		StudyMapPopupHandler handler = new StudyMapPopupHandler(_panel, _glyph)
		{
			@Override
			protected Condition getDisplayedCondition()
			{
				return null;
			}
		};
		Gui.now(() -> handler.editProject((OtherProject)list(OtherProject.class.getName()).getObject("Pump")));
		assertEquals("Pump", Gui.waitFor(ProjectEditor.class).getSelected().getName());
	}

	@Test
	void aRightClickOnAStreamIsLeftToTheOtherHandlers() throws Exception
	{
		StreamElement main = ((StreamAlignmentGlyph)_panel.findGlyphOfClass(StreamAlignmentGlyph.class.getName())).findReach("Main Stem");
		// false means this handler shows no menu for a stream reach.
		assertFalse(new StudyMapPopupHandler(_panel, _glyph).objectPopupMenu((NamedType)main, at(0, 3000)));
	}

	@Test
	void drawingPropertiesSavedByTheEditorHoldInThePreferences() throws Exception
	{
		Preferences prefs = _frame.getPreferences().getNode("StudyDrawProperties");
		try
		{
			// The editor is opened and saved twice, with 12 then 14, so the check proves the later
			// save wins. The Comp Pt Width spinner is taken as the component just after its label
			// in the same parent.
			for (int width : new int[] {12, 14})
			{
				StudyPropertiesEditor[] ed = new StudyPropertiesEditor[1];
				Gui.now(() -> ed[0] = new StudyPropertiesEditor(_frame, false));
				JLabel l = Gui.all(ed[0], JLabel.class).stream().filter(x -> x.getText().equals("Comp Pt Width:")).findFirst().get();
				Gui.now(() -> ((JSpinner)l.getParent().getComponent(Arrays.asList(l.getParent().getComponents()).indexOf(l) + 1)).setValue(width));
				Gui.click(ed[0], "OK");
				Gui.sync();
			}
			// Preference change events are delivered on their own thread in order. Waiting up to
			// 10 s for the marker's event means the events from the saves before it have been
			// handled.
			CountDownLatch done = new CountDownLatch(1);
			prefs.addPreferenceChangeListener(e -> done.countDown());
			prefs.put("marker", "x");
			assertTrue(done.await(10, TimeUnit.SECONDS), "preference events handled");
			Gui.sync();
			assertEquals(14, prefs.getInt("StudyCompPtDPData.compPtWidth", 0));
			assertEquals(14, StudyCompPtDPData.getData().getCompPtWidth());
		}
		finally
		{
			// The marker is removed and the widths are reset to defaults and saved, so later tests
			// and runs start from default drawing properties.
			prefs.remove("marker");
			StudyCompPtDPData.getData().setDefaults();
			StudyCompPtDPData.getData().save();
		}
	}

	@Test
	void theReportsListTheElementsOfTheStudyConfiguration() throws Exception
	{
		Gui.now(() -> _project.getStudy().addOtherProject(new WorldPt(2000, 3000), "Pump", "moves water"));
		StudyReportsFrame[] f = new StudyReportsFrame[1];
		Gui.now(() ->
		{
			f[0] = new StudyReportsFrame();
			f[0].setVisible(true);
		});
		javax.swing.table.TableModel m = Gui.all(f[0].getContentPane(), javax.swing.JTable.class).get(0).getModel();
		// Pump is the only element, so there is one row with its name in column 1.
		assertEquals(1, m.getRowCount());
		assertEquals("Pump", m.getValueAt(0, 1));
	}

	@Test
	void selectingAReportRowSelectsThatPointOnTheMap() throws Exception
	{
		Gui.now(() ->
		{
			_project.getStudy().addCompPt(new WorldPt(0, 3000), false, "A", "");
			_project.getStudy().addCompPt(new WorldPt(0, 5000), false, "B", "");
		});
		paint();
		ComputationPointLayerReport[] r = new ComputationPointLayerReport[1];
		Gui.now(() ->
		{
			r[0] = new ComputationPointLayerReport();
			r[0].fillForm();
			// Row 1 is the second point, B, so selecting it must make B the glyph's selection.
			Gui.all(r[0].getContentPane(), javax.swing.JTable.class).get(0).setRowSelectionInterval(1, 1);
		});
		assertEquals("B", _glyph.getSelected().getName());
	}
}
