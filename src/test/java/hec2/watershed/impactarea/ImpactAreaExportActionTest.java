/*
 * Runs the impact area export end to end: it builds the main window and a test study, adds one
 * rectangular impact area, starts the export action, approves a file name in the chooser the
 * action shows, then loads the written shapefile and checks what was saved. Both waits are polling
 * loops with 50 ms sleeps.
 */
package hec2.watershed.impactarea;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.rma.client.Browser;
import com.rma.client.BrowserFrame;
import com.rma.model.Project;

import hec.map.WorldPt;
import hec.map.WorldRegion;
import hec.map.aishape.AiShapeMap;
import hec.map.aishape.AiShapePolygon;
import hec.watershed.model.ImpactArea;

import hec2.client.Gui;
import hec2.model.TestStudy;
import hec2.watershed.model.ImpactAreaManager;
import hec2.watershed.model.StudyProject;

import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Path;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImpactAreaExportActionTest
{
	@TempDir
	Path _dir;

	/**
	 * Disposes the windows and closes the current project after each test, so the next test starts
	 * without this one's frame or project.
	 */
	@AfterEach
	void close() throws Exception
	{
		Gui.disposeAll();
		Project.closeCurrentProject();
	}

	@Test
	void exportWritesEveryImpactAreaToTheShpChosenAndItReadsBack() throws Exception
	{
		// The Browser registers itself as the application object and loads plugins before the
		// frame is built on the event thread.
		new Browser(null);
		SwingUtilities.invokeAndWait(BrowserFrame::new);
		StudyProject study = TestStudy.open(_dir);
		ImpactAreaManager mgr = (ImpactAreaManager) study.getCommonDataList(ImpactArea.class.getName());
		WorldRegion town = new WorldRegion();
		// Corners at x ±100 and y 3000 to 3500, a 200 by 500 rectangle.
		for (double[] p : new double[][] {{-100, 3000}, {-100, 3500}, {100, 3500}, {100, 3000}})
		{
			town.pts.add(new WorldPt(p[0], p[1]));
		}
		mgr.addImpactArea(town, null, "Town", "the town");
		ImpactAreaExportAction action = new ImpactAreaExportAction("exportImpactAreas")
		{
			public String getImpactAreaClassName()
			{
				return ImpactArea.class.getName();
			}
		};
		// invokeLater rather than invokeAndWait, so this thread stays free to look for the dialog
		// the action opens.
		SwingUtilities.invokeLater(() -> action.actionPerformed(null));
		JFileChooser fc = null;
		// Up to 200 tries of 50 ms, 10 s in all.
		for (int i = 0; i < 200 && fc == null; i++)
		{
			Thread.sleep(50);
			for (Window w : Window.getWindows())
			{
				if (w instanceof JDialog && w.isShowing() && ((Container) w).getComponentCount() > 0)
				{
					fc = chooser(((JDialog) w).getContentPane());
				}
			}
		}
		JFileChooser chooser = fc;
		SwingUtilities.invokeAndWait(() ->
		{
			// The checks below read areas.shp and wait for areas.dbf, so the export is expected to
			// write beside the chosen name with .txt replaced.
			chooser.setSelectedFile(new File(_dir.toFile(), "areas.txt"));
			chooser.approveSelection();
		});
		File shp = _dir.resolve("areas.shp").toFile();
		// Up to 100 tries of 50 ms, 5 s in all.
		for (int i = 0; i < 100 && !_dir.resolve("areas.dbf").toFile().exists(); i++)
		{
			Thread.sleep(50);
		}

		AiShapeMap map = new AiShapeMap(shp.getPath());
		map.load();
		AiShapePolygon polygon = (AiShapePolygon) map.getShapes().get(0);
		// One string joins the type, the shape count and the first two attribute fields, so a
		// single assertion checks all four.
		assertEquals("5 1 Town the town", map.getType() + " " + map.getShapes().size() + " " + polygon.getAttribute().getField(0) + " "
			+ polygon.getAttribute().getField(1));
		// Point lists are compared by toString, so the points must read back in the order they
		// were added.
		assertEquals(town.pts.toString(), ((WorldRegion) polygon.getRegions().get(0)).pts.toString());
	}

	/**
	 * Depth-first search of nested containers, returning the first JFileChooser found or null.
	 */
	private static JFileChooser chooser(Container c)
	{
		for (java.awt.Component child : c.getComponents())
		{
			JFileChooser fc = child instanceof JFileChooser ? (JFileChooser) child : child instanceof Container ? chooser((Container) child) : null;
			if (fc != null)
			{
				return fc;
			}
		}
		return null;
	}
}
