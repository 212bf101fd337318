/*
 * Runs the import reservoirs wizard end to end on a test study. Two pool polygons and one reach
 * line are written as shapefiles, and their paths are entered into the wizard's two file fields.
 * Next and then Finish must make one Reservoir per pool. Each reservoir is described as its stream
 * segments with stations followed by its initial storage, so one comparison checks both.
 */
package hec2.watershed.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.rma.client.Browser;
import com.rma.model.Project;
import com.rma.swing.RmaFileChooserField;

import hec.gui.WizardDialog;
import hec.model.StreamSegment;
import hec.watershed.model.Reservoir;

import hec2.client.Gui;
import hec2.client.HecBrowserFrame;
import hec2.editors.ShapeFiles;
import hec2.model.TestStudy;
import hec2.watershed.model.StudyProject;

import java.awt.Container;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImportReservoirsWizardTest
{
	@TempDir
	Path _dir;
	/**
	 * Set inside the invokeAndWait task that opens the study, and read later by describe.
	 */
	private StudyProject _study;

	@AfterEach
	void close() throws Exception
	{
		Gui.disposeAll();
		Project.closeCurrentProject();
	}

	@Test
	void finishMakesAReservoirForEachImportedPoolOnItsReachesOrItsStreams() throws Exception
	{
		new Browser(null);
		SwingUtilities.invokeAndWait(() -> new HecBrowserFrame().setVisible(true));
		// TestStudy.open throws checked exceptions, which a Runnable cannot, so they are wrapped.
		SwingUtilities.invokeAndWait(() ->
		{
			try
			{
				_study = TestStudy.open(_dir);
			}
			catch (Exception e)
			{
				throw new IllegalStateException(e);
			}
		});
		File dir = _dir.toFile();
		// LakeA spans x -200 to 200 and y 3800 to 4600, so it holds reach R1, drawn from (0,4500)
		// to (0,4000). LakeB spans x 350 to 550 and y 3650 to 3850, with no reach inside it.
		File pools = ShapeFiles.write(dir, "pools", 5, "ID_NAME", new String[] {"LakeA", "LakeB"},
			new double[][] {{-200, 3800}, {-200, 4600}, {200, 4600}, {200, 3800}, {-200, 3800}},
			new double[][] {{350, 3650}, {350, 3850}, {550, 3850}, {550, 3650}, {350, 3650}});
		File reaches = ShapeFiles.write(dir, "reaches", 3, "ID_NAME", new String[] {"R1"}, new double[][] {{0, 4500}, {0, 4000}});
		// invokeLater rather than invokeAndWait, because the action shows the wizard that the test
		// then waits for.
		SwingUtilities.invokeLater(((HecBrowserFrame) Browser.getBrowserFrame())::importReservoirsAction);
		WizardDialog wizard = Gui.waitFor(WizardDialog.class);
		List<RmaFileChooserField> fields = Gui.all(wizard, RmaFileChooserField.class);
		SwingUtilities.invokeAndWait(() ->
		{
			typePath(fields.get(0), pools.getPath());
			typePath(fields.get(1), reaches.getPath());
		});
		click(wizard, "Next >");
		click(wizard, "Finish");

		assertEquals(false, wizard.isShowing());
		// LakeA's row has its reach R1 ticked and chosen: the reach's part of Main; LakeB has none: the part of Fork in the pool
		assertEquals(Arrays.asList("Main 4500 4000 0.0", "Fork 1422 1222 0.0"), Arrays.asList(describe("LakeA"), describe("LakeB")));
	}

	/** the reservoir's segments (stream, stations) and initial storage */
	private String describe(String name) throws Exception
	{
		// Example result: "Main 4500 4000 0.0", with the stream name and rounded stations of each
		// segment followed by a space, then the storage. The storage is read through
		// getFieldObject with the private _initialStorage field looked up by reflection.
		Reservoir res = (Reservoir) _study.getCommonDataList(Reservoir.class.getName()).getObject(name);
		String text = "";
		for (Object o : res.getStreamSegmentVector())
		{
			StreamSegment seg = (StreamSegment) o;
			text += seg.streamName + " " + Math.round(seg.upstreamStation) + " " + Math.round(seg.downstreamStation) + " ";
		}
		return text + res.getFieldObject(Reservoir.class.getDeclaredField("_initialStorage"));
	}

	/** what a user does: types the path and leaves the field */
	private static void typePath(RmaFileChooserField field, String path)
	{
		field.setPath(path);
		JTextField text = Gui.all(field, JTextField.class).get(0);
		// The focusLost events are sent straight to the listeners, so no real focus change has to
		// happen.
		for (FocusListener l : text.getFocusListeners())
		{
			l.focusLost(new FocusEvent(text, FocusEvent.FOCUS_LOST));
		}
	}

	private static void click(Container c, String text) throws Exception
	{
		// The click goes through Gui.now, so each wizard step is done before the next line runs.
		Gui.now(Gui.button(c, text)::doClick);
	}
}
