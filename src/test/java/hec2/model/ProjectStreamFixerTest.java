/*
 * Saves an example project whose elements carry null or empty stream names, then reopens it. On
 * reopening, each name should be filled from the stream alignment by stream index. A project file
 * with no alignment entry makes fixProjectStreams return false.
 */
package hec2.model;

import static hec2.watershed.model.ExampleProject.square;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.rma.model.Project;

import hec.map.WorldPt;
import hec.model.StreamSegment;
import hec.watershed.model.ComputationPoint;
import hec.watershed.model.ImpactArea;
import hec.watershed.model.Levee;
import hec.watershed.model.Reservoir;
import hec.watershed.model.StreamSegmentIdentifier;

import hec2.watershed.model.AbstractStudyIfcManager;
import hec2.watershed.model.ExampleProject;
import hec2.watershed.model.StudyProject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ProjectStreamFixerTest
{
	@TempDir
	Path _dir;

	/** a project saved with empty stream names opens with them filled from the stream index */
	@Test
	public void openFillsEmptyStreamNames() throws Exception
	{
		StudyProject p = ExampleProject.open(_dir);
		AbstractStudyIfcManager s = p.getStudy();
		// The computation point's name is set to null, and the impact area's name below to an
		// empty string, so both empty forms are covered.
		s.addCompPt(new WorldPt(0, 5000), false, null, null).setStreamName(null);
		s.addImpactArea(square(300, 1500, 200)).setStreamName("");
		Reservoir res = s.createReservoir(square(0, 8000, 500), new ArrayList(), 0, null, null);
		// The levee names no stream, only index 2, and should come back as "Tributary".
		s.addLevee(Arrays.asList(new StreamSegmentIdentifier(null, 2, 4000, 2000)), 1, 0, null, null);
		((StreamSegment)res.getStreamSegmentVector().get(0)).streamName = null;
		p.saveProject();

		p = ExampleProject.open(_dir);
		// The three elements on stream index 1 get "Main Stem", and the levee on index 2 gets
		// "Tributary".
		assertEquals(Arrays.asList("Main Stem", "Main Stem", "Main Stem", "Tributary"), Arrays.asList(
			((ComputationPoint)p.getCommonDataList(ComputationPoint.class.getName()).getObjectArray()[0]).getStreamName(),
			((ImpactArea)p.getCommonDataList(ImpactArea.class.getName()).getObjectArray()[0]).getStreamName(),
			((Reservoir)p.getCommonDataList(Reservoir.class.getName()).getObjectArray()[0]).getStreamName(),
			((Levee)p.getCommonDataList(Levee.class.getName()).getObjectArray()[0]).getStreamName()));
	}

	/** a project without a stream alignment is not fixed */
	@Test
	public void falseWithoutAlignment() throws Exception
	{
		// A project file naming only its name and class, so it has no stream alignment.
		Path prj = Files.writeString(_dir.resolve("Bare.prj"), "name=Bare\nclass=" + StudyProject.class.getName() + "\n");
		assertFalse(new ProjectStreamFixer((StudyProject)Project.openProject(prj.toString())).fixProjectStreams());
	}
}
