/*
 * Opens the example project, gets its default layer, adds a layer "Upper" and two computation
 * points, and puts one of them in Upper. It then checks that the layer lists follow that data.
 */
package hec2.watershed.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import hec.map.WorldPt;
import hec.watershed.model.ComputationPoint;
import hec.watershed.model.ComputationPointLayer;

import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ComputationPointLayerManagerTest
{
	@TempDir
	Path _dir;

	/** the default layer is made with the project; the layer lists answer from the data */
	@Test
	public void layersAnswerFromData() throws Exception
	{
		StudyProject p = ExampleProject.open(_dir);
		ComputationPointLayerManager lm = (ComputationPointLayerManager)p.getCommonDataList(ComputationPointLayer.class.getName());
		ComputationPointLayer def = lm.getDefaultLayer();
		assertEquals("All Computation Points", def.getName());
		ComputationPointLayer upper = (ComputationPointLayer)lm.newDataObject("Upper", "");
		lm.addNewObject(upper);
		ComputationPoint cp = p.getStudy().addCompPt(new WorldPt(0, 9000), false, null, null);
		ComputationPoint cp2 = p.getStudy().addCompPt(new WorldPt(0, 1000), false, null, null);
		upper.addComputationPoint(cp);
		// true puts the default layer first in the list; false lists only the added layers.
		assertEquals(Arrays.asList(def, upper), lm.getCompPointLayers(true));
		assertEquals(Arrays.asList(upper), lm.getCompPointLayers(false));
		// Every point is in the default layer; cp2 joined no other layer, so its list holds only
		// the default.
		assertEquals(Arrays.asList(def, upper), lm.getLayersForComputationPoint(cp));
		assertEquals(Arrays.asList(def), lm.getLayersForComputationPoint(cp2));
	}
}
