/*
 * Tests the actions that import computation points and impact areas from shapefile layers of the
 * open study. Before each test a new main window is shown and a test study is opened in the
 * temporary folder on the event thread; after each test windows are disposed and the project is
 * closed. Layers come from `ShapeFiles.write`, added to the study's maps. Actions run through
 * `Gui.later` because they open a dialog or message the test then answers.
 */
package hec2.editors;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.rma.client.Browser;
import com.rma.model.Project;

import hec.map.aishape.AiShapeMap;
import hec.watershed.client.StudySystemMapGlyph;
import hec.watershed.model.ComputationPoint;
import hec.watershed.model.ImpactArea;

import hec2.client.Gui;
import hec2.client.HecBrowserFrame;
import hec2.model.TestStudy;
import hec2.watershed.impactarea.ComputationPointImportAction;
import hec2.watershed.impactarea.ImpactAreaShapeImportAction;
import hec2.watershed.model.StudyProject;

import java.awt.Frame;
import java.nio.file.Path;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The client's import actions for computation points and impact areas, on the study map of the client window. */
class ImportCcpDialogTest
{
	@TempDir
	Path _dir;
	private StudyProject _study;

	@BeforeEach
	void open() throws Exception
	{
		new Browser(null);
		Gui.now(() -> new HecBrowserFrame().setVisible(true));
		Gui.now(() ->
		{
			try
			{
				// `Runnable` cannot throw checked exceptions, so opening errors are wrapped;
				// `invokeAndWait` then rethrows them wrapped in `InvocationTargetException`.
				_study = TestStudy.open(_dir);
			}
			catch (Exception e)
			{
				throw new IllegalStateException(e);
			}
		});
	}

	@AfterEach
	void close() throws Exception
	{
		Gui.disposeAll();
		Project.closeCurrentProject();
	}

	@Test
	void importAddsThePointsOfTheLayerOnTheirReach() throws Exception
	{
		// Shape type 1 is a point in the shapefile format; two points named North and South go
		// into a NAME field.
		_study.getMaps().add(new AiShapeMap(ShapeFiles.write(_dir.toFile(), "points", 1, "NAME", new String[] {"North", "South"},
			new double[][] {{10, 4200}}, new double[][] {{-10, 800}}).getPath()));
		// The action is made as an anonymous subclass and fired with a null event.
		Gui.later(() -> new ComputationPointImportAction("importCcps")
		{
		}.actionPerformed(null));
		ImportCcpDialog dlg = Gui.waitFor(ImportCcpDialog.class);
		Gui.click(dlg, "Import");

		assertEquals("2 point(s) imported", Gui.answer(JOptionPane.OK_OPTION, null));
		ComputationPoint north = (ComputationPoint) _study.getCommonDataList(ComputationPoint.class.getName()).getObject("North");
		// North, written at (10, 4200), must land on stream 1 at station 4200 after rounding.
		assertEquals("1 4200", north.getStreamId() + " " + Math.round(north.getStreamStation()));
	}

	@Test
	void noPointLayerSaysSoAndOpensNoDialog() throws Exception
	{
		Gui.later(() -> new ComputationPointImportAction("importCcps")
		{
		}.actionPerformed(null));

		// With no point layer on the map, the action only shows this message and no import dialog
		// appears.
		assertEquals("There are no visible point shapefile layers, cannot import.", Gui.answer(JOptionPane.OK_OPTION, null));
		for (java.awt.Window w : java.awt.Window.getWindows())
		{
			assertEquals(false, w instanceof ImportCcpDialog && w.isShowing());
		}
	}

	@Test
	void impactAreaImportMakesAnImpactAreaPerFlaggedPolygon() throws Exception
	{
		// Shape type 5 is a polygon; the ring has five points, the last repeating the first, and
		// the stored region must keep four.
		_study.getMaps().add(new AiShapeMap(ShapeFiles.write(_dir.toFile(), "areas", 5, "NAME", new String[] {"Town"},
			new double[][] {{-300, 3000}, {-300, 3600}, {-40, 3600}, {-40, 3000}, {-300, 3000}}).getPath()));
		Gui.later(() -> new ImpactAreaShapeImportAction("importImpactAreas")
		{
			// Gives the action the glyph class it uses for the study on the map.
			public Class getStudyGlyphClass()
			{
				return StudySystemMapGlyph.class;
			}
		}.actionPerformed(null));
		JDialog dlg = Gui.waitFor(hec.watershed.map.impactArea.ShapeImpactAreaDialog.class);
		Gui.click(dlg, "Import");

		assertEquals("1 impact area(s) imported", Gui.answer(JOptionPane.OK_OPTION, null));
		ImpactArea town = (ImpactArea) _study.getCommonDataList(ImpactArea.class.getName()).getObject("Town");
		assertEquals("1 4", town.getStreamId() + " " + town.getRegion().pts.size());
	}
}
