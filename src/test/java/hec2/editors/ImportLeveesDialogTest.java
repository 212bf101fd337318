/*
 * Tests the levee import dialog on a test study: which levees are made, the reach and stations of
 * their segments, replacing old levees and reporting a failure. Each test creates the browser
 * objects, opens the study in the temporary folder and writes a levee shapefile with a Stream_ID
 * field. `open` shows the dialog for that layer. After Import the test waits for `message`, which
 * finds the result dialog and skips the progress monitor shown while the import runs. Windows are
 * disposed and the project is closed after each test.
 */
package hec2.editors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rma.client.Browser;
import com.rma.client.BrowserFrame;
import com.rma.model.Project;
import com.rma.model.StreamAlignmentContainer;

import hec.map.MapPanel;
import hec.map.aishape.AiShapeGlyph;
import hec.map.aishape.AiShapeMap;
import hec.map.streamAlignment.StreamAlignmentGlyph;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.watershed.model.Levee;
import hec.watershed.model.StreamSegmentIdentifier;

import hec2.client.Gui;
import hec2.model.TestStudy;
import hec2.util.Hec2I18n;
import hec2.watershed.model.LeveeManager;
import hec2.watershed.model.StudyProject;

import java.awt.Frame;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import rma.swing.RmaJTable;

class ImportLeveesDialogTest
{
	@TempDir
	Path _dir;

	@AfterEach
	void close() throws Exception
	{
		Gui.disposeAll();
		Project.closeCurrentProject();
	}

	@Test
	void importMakesTheFlaggedLeveeAlongItsReach() throws Exception
	{
		new Browser(null);
		// The frame is built on the event thread but never shown.
		Gui.now(BrowserFrame::new);
		StudyProject study = TestStudy.open(_dir);
		// Shape type 3 is a polyline; East runs at x 50 and West at x -50, both from y 4000 down
		// to 1000.
		AiShapeMap map = new AiShapeMap(ShapeFiles.write(_dir.toFile(), "levees", 3, "Stream_ID", new String[] {"East", "West"},
			new double[][] {{50, 4000}, {50, 1000}}, new double[][] {{-50, 4000}, {-50, 1000}}).getPath());
		LeveeManager mgr = (LeveeManager) study.getCommonDataList(Levee.class.getName());
		ImportLeveesDialog dlg = open(study, map);

		// Clearing unchecks every row; once row 0 reads false it alone is checked, so only East is
		// imported.
		Gui.clickMenu(dlg.getJMenuBar(), Hec2I18n.getI18n("ImportLeveeDialog.Menu.ClearAllLevees").getText());
		RmaJTable table = Gui.all(dlg, RmaJTable.class).get(0);
		// The menu click is queued, so the table is polled until its flag changes.
		Gui.waitUntil(() -> Boolean.FALSE.equals(table.getValueAt(0, 1)));
		Gui.now(() -> table.setValueAt(Boolean.TRUE, 0, 1));
		Gui.click(dlg, Hec2I18n.getI18n("ImportLeveeDialog.Button.Import").getText());

		Gui.waitUntil(() -> message() != null);
		JOptionPane done = message();
		assertEquals(Hec2I18n.getI18n("ImportLeveeDialog.Msg.OneImportSuccessfully").format("1"), done.getMessage());
		// Answering the message closes it, after which the import dialog must close too.
		Gui.now(() -> done.setValue(JOptionPane.OK_OPTION));
		Gui.waitUntil(() -> !dlg.isShowing());
		Levee east = (Levee) mgr.getObject("East");
		StreamSegmentIdentifier segment = (StreamSegmentIdentifier) east.getStreamSegmentList().get(0);
		// One segment on reach Main from station 4000 to 1000 is expected, stations rounded.
		assertEquals("Main 1 4000 1000", segment.streamName + " " + east.getStreamSegmentList().size() + " "
			+ Math.round(segment.startStation) + " " + Math.round(segment.endStation));
		assertNull(mgr.getObject("West"));
	}

	@Test
	void aLeveeCrossingToAnotherReachStartsItsSegmentThereAtThatReachsStation() throws Exception
	{
		new Browser(null);
		Gui.now(BrowserFrame::new);
		StudyProject study = TestStudy.open(_dir);
		// The line starts on Main and turns onto another reach; its second segment must use
		// stations measured on that reach.
		AiShapeMap map = new AiShapeMap(ShapeFiles.write(_dir.toFile(), "levees", 3, "Stream_ID", new String[] {"Cross"},
			new double[][] {{10, 4500}, {10, 4000}, {400, 3600}, {720, 4500}}).getPath());
		LeveeManager mgr = (LeveeManager) study.getCommonDataList(Levee.class.getName());
		Gui.click(open(study, map), Hec2I18n.getI18n("ImportLeveeDialog.Button.Import").getText());
		Gui.waitUntil(() -> message() != null);

		StreamSegmentIdentifier fork = (StreamSegmentIdentifier) ((Levee) mgr.getObject("Cross")).getStreamSegmentList().get(1);
		assertEquals("Fork 1170 2126", fork.streamName + " " + Math.round(fork.startStation) + " " + Math.round(fork.endStation));
	}

	/** Replace Existing Levees takes the removed levees out of the study condition, as a delete does */
	@Test
	void replaceExistingTakesTheOldLeveesOutOfTheCondition() throws Exception
	{
		new Browser(null);
		Gui.now(BrowserFrame::new);
		StudyProject study = TestStudy.open(_dir);
		// An existing levee on Main from 4000 to 2000; with Replace checked it must leave both the
		// manager and the study condition.
		Levee old = study.getStudy().addLevee(Arrays.asList(new StreamSegmentIdentifier("Main", 1, 4000, 2000)), 1, 0, "Old", null);
		AiShapeMap map = new AiShapeMap(ShapeFiles.write(_dir.toFile(), "levees", 3, "Stream_ID", new String[] {"East"},
			new double[][] {{50, 4000}, {50, 1000}}).getPath());
		LeveeManager mgr = (LeveeManager) study.getCommonDataList(Levee.class.getName());
		ImportLeveesDialog dlg = open(study, map);
		// Both clicks are queued in order, so the check box is set before Import runs on the event
		// thread.
		Gui.click(dlg, Hec2I18n.getI18n("ImportLeveeDialog.Check.ReplaceExisting").getText());
		Gui.click(dlg, Hec2I18n.getI18n("ImportLeveeDialog.Button.Import").getText());
		Gui.waitUntil(() -> message() != null);

		assertNull(mgr.getObject("Old"));
		assertFalse(study.getStudy().getCondition().hasProject(old));
	}

	/** an import that fails says so, not that the levees were imported */
	@Test
	void aFailedImportSaysItFailed() throws Exception
	{
		new Browser(null);
		Gui.now(BrowserFrame::new);
		// The study is opened from a project file whose stream alignment has no streams, so the
		// import has no reach to place the levee on.
		Files.writeString(_dir.resolve("Study.prj"), "name=Study\nclass=" + StudyProject.class.getName() + "\nstreamAlignment=streams.xml\n");
		Files.writeString(_dir.resolve("streams.xml"), "<StreamAlignment name=\"No Streams\"/>");
		StudyProject study = TestStudy.open(_dir);
		AiShapeMap map = new AiShapeMap(ShapeFiles.write(_dir.toFile(), "levees", 3, "Stream_ID", new String[] {"East"},
			new double[][] {{50, 4000}, {50, 1000}}).getPath());
		Gui.click(open(study, map), Hec2I18n.getI18n("ImportLeveeDialog.Button.Import").getText());
		Gui.waitUntil(() -> message() != null);

		String shown = message().getMessage().toString();
		assertTrue(shown.startsWith("Import failed: "), shown);
	}

	/** opens the import dialog on the study's stream alignment and levees, for the levee shapefile */
	private static ImportLeveesDialog open(StudyProject study, AiShapeMap map) throws Exception
	{
		// The alignment glyph wraps the study's first stream alignment on a new map panel.
		StreamAlignmentGlyph alignGlyph = new StreamAlignmentGlyph(new MapPanel(),
			(StreamAlignmentIfc) study.getManagerListForType(StreamAlignmentContainer.class).get(0));
		LeveeManager mgr = (LeveeManager) study.getCommonDataList(Levee.class.getName());
		// Built and shown through `later`, so a modal dialog cannot block the test thread;
		// `waitFor` then returns it.
		Gui.later(() -> new ImportLeveesDialog((Frame) null, false, new AiShapeGlyph(map), alignGlyph, mgr).setVisible(true));
		return Gui.waitFor(ImportLeveesDialog.class);
	}

	/** the pane of the message dialog shown (not that of the progress monitor) */
	private static JOptionPane message()
	{
		for (Window w : Window.getWindows())
		{
			if (w instanceof JDialog && w.isShowing())
			{
				// A dialog with an empty content pane yields null instead of failing on
				// `getComponent(0)`.
				Object pane = ((JDialog) w).getContentPane().getComponentCount() > 0 ? ((JDialog) w).getContentPane().getComponent(0) : null;
				// A progress monitor's option pane holds an array as its message, so requiring a
				// String message picks the result dialog alone.
				if (pane instanceof JOptionPane && ((JOptionPane) pane).getMessage() instanceof String)
				{
					return (JOptionPane) pane;
				}
			}
		}
		return null;
	}
}
