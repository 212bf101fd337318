/*
 * Tests VersionFile, which reads the version line of a .ver file and writes it back. Lines
 * starting with # or !, blank lines and surrounding spaces are expected to be skipped, so 3.0+ is
 * read and the later 4.0 is not. A written file must start with a "#file saved at" header. A file
 * that does not exist yet can be written, and a missing file gives null.
 */
package hec2.version;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VersionFileTest
{
	@TempDir
	Path _dir;

	@Test
	void readsTheVersionLineAndWritesItBack() throws Exception
	{
		Path ver = _dir.resolve("HEC-DssVue.ver");
		Files.writeString(ver, "# wanted version\n\n! old: 1.2+\n  3.0+  \n4.0\n");
		VersionFile vf = new VersionFile(ver.toString());
		assertEquals("3.0+", vf.getVersion());
		vf.setVersion("3.2+");
		assertTrue(vf.writeVersionFile());
		assertEquals("3.2+", new VersionFile(ver.toString()).getVersion());
		assertTrue(Files.readString(ver).startsWith("#file saved at "));
	}

	@Test
	void writesAFileThatDoesNotExistYet()
	{
		VersionFile vf = new VersionFile(_dir.resolve("new.ver").toString());
		vf.setVersion("3.0+");
		assertTrue(vf.writeVersionFile());
		assertEquals("3.0+", new VersionFile(_dir.resolve("new.ver").toString()).getVersion());
	}

	@Test
	void aMissingFileHasNoVersion()
	{
		assertNull(new VersionFile(_dir.resolve("none.ver").toString()).getVersion());
	}
}
