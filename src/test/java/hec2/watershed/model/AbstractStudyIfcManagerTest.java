/*
 * Exercises the study manager on a fresh copy of the example project, where Main Stem stations
 * equal y along x = 0 and Tributary stations equal -x along y = 6000. createEachElement adds one
 * of each element type. It checks the stream, station, bank and default name the manager derives
 * from each geometry, and that the projects join the Study condition. findAtPoint places elements
 * and checks the lookups by point and tolerance.
 */
package hec2.watershed.model;

import static hec2.watershed.model.ExampleProject.square;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.map.WorldPt;
import hec.model.Node;
import hec.model.StreamSegment;
import hec.watershed.model.ChannelMod;
import hec.watershed.model.ComputationPoint;
import hec.watershed.model.Condition;
import hec.watershed.model.Diversion;
import hec.watershed.model.ImpactArea;
import hec.watershed.model.Levee;
import hec.watershed.model.OtherProject;
import hec.watershed.model.Project;
import hec.watershed.model.Reservoir;
import hec.watershed.model.StoragePool;
import hec.watershed.model.StreamSegmentIdentifier;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class AbstractStudyIfcManagerTest
{
	@TempDir
	Path _dir;

	/** each element made through the study as the map tools do: stream, stations, bank, default name, the Study condition */
	@Test
	public void createEachElement() throws Exception
	{
		AbstractStudyIfcManager s = ExampleProject.open(_dir).getStudy();
		// (100,5000) is 100 east of the Main Stem, stream 1, at station 5000; with no name given
		// the name becomes "CP" plus the id.
		ComputationPoint cp = s.addCompPt(new WorldPt(100, 5000), false, null, null);
		assertEquals("CP" + cp.getId(), cp.getName());
		assertEquals(1, cp.getStreamId());
		assertEquals(5000, cp.getStreamStation(), 1);

		// The square spans y 7500 to 8500 across the Main Stem, so the segment runs from station
		// 8500 upstream to 7500 downstream.
		Reservoir res = s.createReservoir(square(0, 8000, 500), new ArrayList<Node>(), 0, null, null);
		StreamSegment seg = (StreamSegment)res.getStreamSegmentVector().get(0);
		assertEquals(1, seg.streamIndex);
		assertEquals(8500, seg.upstreamStation, 60);
		assertEquals(7500, seg.downstreamStation, 60);
		// Centered at (-4000,6000) on the Tributary; this overload takes two lists.
		Reservoir upper = s.createReservoir(square(-4000, 6000, 300), new ArrayList(), new ArrayList(), 0, "Upper", "");
		assertEquals("Tributary", upper.getStreamName());

		Node intake = s.createNode(new WorldPt(0, 3000));
		Diversion div = s.createDiversion(intake, null, Arrays.asList(new WorldPt(0, 3000), new WorldPt(800, 2500)), 0, 1, null, null);
		assertEquals("Main Stem", div.getStreamName());
		assertEquals(3000, intake.getStreamStation(), 1);

		// A Tributary reach, stream 2, from station 4000 down to 2000.
		List<StreamSegmentIdentifier> segs = Arrays.asList(new StreamSegmentIdentifier("Tributary", 2, 4000, 2000));
		Levee levee = s.addLevee(segs, 2, 3000, null, null);
		assertEquals(2, levee.getStreamId());

		ChannelMod mod = s.addChannelMod("Main Stem", 1, 1, 6000, 5500, null, null);
		// Centered at (-1000,2000), nearest the Main Stem, so its station is the center's y, 2000.
		StoragePool pool = s.addStoragePool(square(-1000, 2000, 300), null, null);
		assertEquals(2000, pool.getStreamStation(), 1);
		// (-2000,6500) is 500 from the Tributary and 2000 from the Main Stem, so stream 2 is
		// expected.
		OtherProject other = s.addOtherProject(new WorldPt(-2000, 6500), null, null);
		assertEquals(2, other.getStreamId());

		// Square from y 1300 to 1700 east of the Main Stem: index station 1500 at the center,
		// begin and end at its y extent, bank 1; the mirrored square at x = -300 gets bank 2.
		ImpactArea ia = s.addImpactArea(square(300, 1500, 200));
		assertEquals(1, ia.getBank());
		assertEquals(1500, ia.getIndexStation(), 1);
		assertEquals(1300, ia.getBeginStation(), 1);
		assertEquals(1700, ia.getEndStation(), 1);
		ImpactArea west = s.addImpactArea(square(-300, 1500, 200), "West", "west bank");
		assertEquals(2, west.getBank());
		assertEquals("Main Stem", s.addImpactArea(square(300, 9000, 100), 4).getStreamName());

		Condition study = s.getCondition();
		List<Project> projects = Arrays.asList(res, upper, div, levee, mod, pool, other);
		for (Project p : projects)
			assertTrue(study.hasProject(p) && p.isExisting(), p.getName());
		// Unnamed elements get the class's simple name plus the id.
		assertEquals(Arrays.asList("Reservoir" + res.getId(), "Diversion" + div.getId(), "Levee" + levee.getId(),
			"ChannelMod" + mod.getId(), "StoragePool" + pool.getId(), "OtherProject" + other.getId(), "ImpactArea" + ia.getId()),
			Arrays.asList(res.getName(), div.getName(), levee.getName(), mod.getName(), pool.getName(), other.getName(), ia.getName()));
		// Seven projects in the condition; the impact areas and the computation point are not
		// among them.
		assertEquals(projects.size(), study.getProjects().size());
		assertTrue(s.isModified());
	}

	/** finding elements at a point: computation points, regions, reservoirs, diversions, impact areas, other projects */
	@Test
	public void findAtPoint() throws Exception
	{
		AbstractStudyIfcManager s = ExampleProject.open(_dir).getStudy();
		ComputationPoint cp = s.addCompPt(new WorldPt(0, 5000), false, "Gage", "");
		Reservoir res = s.createReservoir(square(0, 8000, 500), new ArrayList<Node>(), 0, "Dam", "");
		ImpactArea ia = s.addImpactArea(square(300, 1500, 200), "East", "");
		StoragePool pool = s.addStoragePool(square(-1000, 2000, 300), "Pond", "");
		OtherProject other = s.addOtherProject(new WorldPt(-2000, 6500), "Other", "");
		Diversion div = s.createDiversion(s.createNode(new WorldPt(0, 3000)), null, Arrays.asList(new WorldPt(0, 3000), new WorldPt(800, 2500)), 0, 2, "Canal", "");

		// (20,5010) is about 22 from the gage, inside 50; (200,5000) is 200 away, outside.
		assertSame(cp, s.findCompPt(new WorldPt(20, 5010), 50));
		assertNull(s.findCompPt(new WorldPt(200, 5000), 50));
		// (350,1450) lies inside the east square, x 100 to 500 and y 1300 to 1700.
		assertSame(ia, s.findRegion(new WorldPt(350, 1450), 10, ImpactArea.class.getName()));
		assertSame(pool, s.findRegion(new WorldPt(-1100, 2100), 10, StoragePool.class.getName()));
		assertSame(res, s.findReservoir(new WorldPt(100, 8100)));
		// The canal runs from (0,3000) to (800,2500); (400,2760) lies about 8.5 from that line,
		// inside 20.
		assertSame(div, s.findDiversion(new WorldPt(400, 2760), 20));
		assertSame(ia, s.findImpactArea(new WorldPt(300, 1500), 10));
		assertSame(other, s.findOtherProject(new WorldPt(-2010, 6490), 30, false));
		// Only the east impact area exists in this test, so the west point finds nothing.
		assertFalse(s.findImpactArea(new WorldPt(-300, 1500), 10) != null);
	}
}
