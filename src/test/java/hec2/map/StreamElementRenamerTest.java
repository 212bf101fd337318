/*
 * Opens the example study with one computation point, impact area, channel modification,
 * diversion, reservoir and levee tied to reach "Main Stem". It renames that reach through the
 * map's rename handler, enters "Big River" and answers Yes when asked to update the measured
 * streams. It then checks that the new name has reached the reach and all six elements and that
 * the project is marked modified.
 */
package hec2.map;

import static hec2.watershed.model.ExampleProject.square;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.map.MapPanel;
import hec.map.WorldPt;
import hec.model.StreamElement;
import hec.watershed.model.ChannelMod;
import hec.watershed.model.ComputationPoint;
import hec.watershed.model.Diversion;
import hec.watershed.model.ImpactArea;
import hec.watershed.model.Levee;
import hec.watershed.model.Reservoir;
import hec.watershed.model.StreamSegmentIdentifier;

import hec2.client.Gui;
import hec2.client.HecBrowserFrame;
import hec2.watershed.model.AbstractStudyIfcManager;
import hec2.watershed.model.ExampleProject;
import hec2.watershed.model.StudyProject;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class StreamElementRenamerTest
{
	@TempDir
	Path _dir;

	/** renaming a stream on the map, answered Yes, carries the new name into the study data and modifies the project */
	@Test
	public void renameCarriesIntoStudyData() throws Exception
	{
		// One-element arrays let lambdas run on the event thread hand their results back.
		HecBrowserFrame[] frame = new HecBrowserFrame[1];
		StudyProject[] p = new StudyProject[1];
		Gui.now(() -> frame[0] = new HecBrowserFrame());
		Gui.now(() -> {
			try
			{
				// The open runs on the event thread, and its checked exception is wrapped because
				// the lambda cannot throw it.
				p[0] = ExampleProject.open(_dir);
			}
			catch (Exception e)
			{
				throw new IllegalStateException(e);
			}
		});
		AbstractStudyIfcManager s = p[0].getStudy();
		// Each element below lies on Main Stem, so the rename should carry into each one.
		ComputationPoint cp = s.addCompPt(new WorldPt(0, 5000), false, null, null);
		ImpactArea ia = s.addImpactArea(square(300, 1500, 200));
		ChannelMod mod = s.addChannelMod("Main Stem", 1, 1, 6000, 5500, null, null);
		Diversion div = s.createDiversion(s.createNode(new WorldPt(0, 3000)), null, Arrays.asList(new WorldPt(0, 3000), new WorldPt(800, 2500)), 0, 2, null, null);
		Reservoir res = s.createReservoir(square(0, 8000, 500), new ArrayList(), 0, null, null);
		// Levee along stream index 1 between stations 4000 and 2000.
		Levee levee = s.addLevee(Arrays.asList(new StreamSegmentIdentifier("Main Stem", 1, 4000, 2000)), 1, 0, null, null);
		// Cleared so the final isModified check proves that the rename set the flag.
		p[0].setModified(false);

		MapPanel map = frame[0].getActiveMapWindow().getMapPanel();
		StreamElement main = s.getAlignment().findReach(1);
		// Queued with later because the rename blocks in modal dialogs that the test answers from
		// this thread.
		Gui.later(() -> map.getStreamElementRenameHandler().renameStreamElement(main));
		JOptionPane input = Gui.all(Gui.dialog("Input"), JOptionPane.class).get(0);
		Gui.now(() -> {
			// Setting the input and then the value closes the pane as if OK were pressed with "Big
			// River" typed.
			input.setInputValue("Big River");
			input.setValue(JOptionPane.OK_OPTION);
		});
		// The confirmation text names the old stream name.
		assertTrue(Gui.answer("Update Measure Streams", JOptionPane.YES_OPTION).contains("Main Stem"));
		// Lets the event thread finish the rename before the names are read.
		Gui.sync();
		// Seven values: the reach itself plus the six elements.
		assertEquals(Collections.nCopies(7, "Big River"), Arrays.asList(main.getName(), cp.getStreamName(), ia.getStreamName(),
			mod.getStreamName(), div.getStreamName(), res.getStreamName(), levee.getStreamName()));
		assertTrue(p[0].isModified());
		Gui.now(() -> frame[0].dispose());
	}
}
