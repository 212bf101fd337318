package hec2.watershed.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.rma.client.Browser;
import com.rma.model.Project;
import com.rma.model.StreamAlignmentContainer;

import hec.map.MapObjectFactory;
import hec.map.aishape.AiShapeMap;
import hec.map.streamAlignment.StreamAlignmentIfc;

import hec2.client.Gui;
import hec2.client.HecBrowserFrame;
import hec2.editors.ShapeFiles;
import hec2.model.TestStudy;

import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SelectReachPoolPanelTest
{
	@TempDir
	Path _dir;

	@AfterEach
	void close() throws Exception
	{
		Gui.disposeAll();
		Project.closeCurrentProject();
	}

	/** pools imported without a reach shapefile: each pool still gets its row */
	@Test
	void poolsWithoutReaches() throws Exception
	{
		SelectReachPoolPanel panel = poolPanel();

		assertEquals("LakeA", panel.getImportInfo().get(0).getReservoirName());
	}

	/** the pool name field picked again after the table is filled: the rows still name their pools' fields */
	@Test
	void poolFieldPickedAgain() throws Exception
	{
		SelectReachPoolPanel panel = poolPanel();
		// clearing with -1 before picking 0 makes the pick a change even when the same field was
		// already chosen
		SelectReachPoolPanel.getFieldCombo(panel).setSelectedIndex(-1);
		SelectReachPoolPanel.getFieldCombo(panel).setSelectedIndex(0);

		// the row's pool field still gives the pool's name after the reselection
		assertEquals("LakeA", panel.getImportInfo().get(0).getPoolMapField().toString());
	}

	/** the panel on the study's stream alignment with a shapefile of one pool, LakeA, and no reach shapefile */
	private SelectReachPoolPanel poolPanel() throws Exception
	{
		new Browser(null);
		SwingUtilities.invokeAndWait(() -> new HecBrowserFrame());
		Project study = TestStudy.open(_dir);
		// one square pool, LakeA, x -200..200 and y 3800..4600
		AiShapeMap pools = (AiShapeMap) MapObjectFactory.newMapObject(study, ShapeFiles.write(_dir.toFile(), "pools", 5, "ID_NAME",
			new String[] {"LakeA"}, new double[][] {{-200, 3800}, {-200, 4600}, {200, 4600}, {200, 3800}, {-200, 3800}}).getPath());
		pools.load();
		SelectReachPoolPanel panel = new SelectReachPoolPanel();
		panel.setStreamAlignment((StreamAlignmentIfc) study.getManagerListForType(StreamAlignmentContainer.class).get(0));
		// no reach map: the rows must come from the pools alone
		panel.setReachMap(null);
		panel.setPoolMap(pools);
		return panel;
	}
}
