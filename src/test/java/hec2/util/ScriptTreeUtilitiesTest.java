/*
 * Checks that ScriptTreeUtilities.main reads a script tree XML and writes
 * scriptTreeFile.properties beside it. The file holds each Script's class as a .java path, each
 * followed by a comma. A Script without a class adds nothing.
 */
package hec2.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScriptTreeUtilitiesTest
{
	@Test
	void mainWritesTheClassPathsOfTheTree(@TempDir Path dir) throws Exception
	{
		Path xml = dir.resolve("scriptTree.xml");
		Files.writeString(xml, "<root><Scripts><Script class=\"hec2.a.One\"/><Script name=\"x\" class=\"hec2.b.Two\"/>"
			+ "<Script name=\"none\"/></Scripts></root>");
		ScriptTreeUtilities.main(new String[] {xml.toString()});
		assertEquals("hec2/a/One.java,hec2/b/Two.java,", Files.readString(dir.resolve("scriptTreeFile.properties")));
	}
}
