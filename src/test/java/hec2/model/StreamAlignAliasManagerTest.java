/*
 * Checks the stream-alias manager of a test study. Aliases saved for a reach of the "Streams"
 * alignment are written to a file beside the project. After the project reopens they are read back
 * and can be mapped from an alias to its reach. A write to a path that cannot take the file
 * returns false and leaves the manager modified.
 */
package hec2.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rma.io.RmaFile;
import com.rma.model.Project;
import com.rma.model.StreamAlignmentContainer;

import hec.map.streamAlignment.StreamAlignmentIfc;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StreamAlignAliasManagerTest
{
	@TempDir
	Path _dir;

	@AfterEach
	void close()
	{
		Project.closeCurrentProject();
	}

	@Test
	void aliasesSavedBesideTheProjectAnswerForTheirReachAfterReopening() throws Exception
	{
		Project p = TestStudy.open(_dir);
		// The manager is fetched by its name and class from the open project.
		StreamAlignAliasManager mgr = (StreamAlignAliasManager) p.getManager(StreamAlignAliasManager.NAME, StreamAlignAliasManager.class);
		Map<String, List<String>> reaches = new HashMap<>();
		reaches.put("Fork", Arrays.asList("North Fork", "NF"));
		// Aliases are keyed by alignment name, then by reach name, each reach holding a list of
		// aliases.
		mgr.setReachAliasesFor("Streams", reaches);
		assertTrue(mgr.saveData());
		// The file is named from NAME plus FILE_EXT in the project directory.
		assertTrue(_dir.resolve(StreamAlignAliasManager.NAME + StreamAlignAliasManager.FILE_EXT).toFile().isFile());
		Project.closeCurrentProject();

		p = TestStudy.open(_dir);
		mgr = (StreamAlignAliasManager) p.getManager(StreamAlignAliasManager.NAME, StreamAlignAliasManager.class);
		// The project's first stream alignment container is the "Streams" alignment of the test
		// study.
		StreamAlignmentIfc alignment = (StreamAlignmentIfc) p.getManagerListForType(StreamAlignmentContainer.class).get(0);
		// Reverse lookup: alias "NF" maps to its reach.
		assertEquals("Fork", mgr.getReachNameForAlias(alignment, "NF"));
		assertEquals(Arrays.asList("North Fork", "NF"), mgr.getReachAliasesFor("Streams").get("Fork"));
	}

	@Test
	void aFailedWriteIsReportedAndLeavesTheAliasesUnsaved() throws Exception
	{
		Project p = TestStudy.open(_dir);
		StreamAlignAliasManager mgr = (StreamAlignAliasManager) p.getManager(StreamAlignAliasManager.NAME, StreamAlignAliasManager.class);
		mgr.setReachAliasesFor("Streams", new HashMap<>(Map.of("Fork", Arrays.asList("NF"))));
		// The directory itself is given as the file to write, so the save fails.
		assertFalse(mgr.saveData(new RmaFile(_dir.toString())));
		// The modified flag stays set, so the aliases are still known to be unsaved.
		assertTrue(mgr.isModified());
	}
}
