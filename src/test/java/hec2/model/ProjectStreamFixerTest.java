package hec2.model;

import static hec2.watershed.model.ExampleProject.square;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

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

	/** empty stream names are filled from the stream index */
	@Test
	public void fillsEmptyStreamNames() throws Exception
	{
		StudyProject p = ExampleProject.open(_dir);
		AbstractStudyIfcManager s = p.getStudy();
		ComputationPoint cp = s.addCompPt(new WorldPt(0, 5000), false, null, null);
		ImpactArea ia = s.addImpactArea(square(300, 1500, 200));
		Reservoir res = s.createReservoir(square(0, 8000, 500), new ArrayList(), 0, null, null);
		Levee levee = s.addLevee(Arrays.asList(new StreamSegmentIdentifier(null, 2, 4000, 2000)), 1, 0, null, null);
		cp.setStreamName(null);
		ia.setStreamName("");
		((StreamSegment)res.getStreamSegmentVector().get(0)).streamName = null;

		assertTrue(new ProjectStreamFixer(p).fixProjectStreams());
		assertEquals(Arrays.asList("Main Stem", "Main Stem", "Main Stem", "Tributary"), Arrays.asList(cp.getStreamName(), ia.getStreamName(),
			((StreamSegment)res.getStreamSegmentVector().get(0)).streamName, ((StreamSegmentIdentifier)levee.getStreamSegmentList().get(0)).streamName));
	}

	/** a project without a stream alignment is not fixed */
	@Test
	public void falseWithoutAlignment() throws Exception
	{
		Path prj = Files.writeString(_dir.resolve("Bare.prj"), "name=Bare\nclass=" + StudyProject.class.getName() + "\n");
		assertFalse(new ProjectStreamFixer((StudyProject)Project.openProject(prj.toString())).fixProjectStreams());
	}
}
