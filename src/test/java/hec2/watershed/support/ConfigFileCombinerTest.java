/*
 * Checks ConfigFileCombiner. It takes the config file named by the last argument from an install
 * directory, merges its sections and keys into a base file, writes the result to the output path
 * and returns true. Where that file is absent it returns false and writes nothing.
 */
package hec2.watershed.support;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigFileCombinerTest
{
	@TempDir
	Path _dir;

	@Test
	void combinesTheSuffixedAppConfigIntoTheBase() throws Exception
	{
		Path install = Files.createDirectories(_dir.resolve("install"));
		// Other.config also has an [App] name, but only ResSim.config, the file named last, may be
		// merged.
		Files.writeString(install.resolve("Other.config"), "[App]\nname=other\n");
		Files.writeString(install.resolve("ResSim.config"), "[App]\nname=ResSim\n[Paths]\nexe=ressim.sh\n");
		Path base = Files.writeString(_dir.resolve("base.config"), "[Main]\nuser=hec\n[App]\nname=base\nmode=1\n");
		Path out = _dir.resolve("out.config");

		assertTrue(new ConfigFileCombiner(install.toString(), base.toString(), out.toString(), "ResSim.config")
			.createConfigFile());
		// Base sections keep their place. A key in both files takes the app's value at the base's
		// position (name=ResSim), and base-only keys stay (mode=1). The app-only [Paths] section
		// goes at the end.
		assertEquals(List.of("[Main]", "user=hec", "[App]", "name=ResSim", "mode=1", "[Paths]", "exe=ressim.sh"),
			Files.readAllLines(out));
	}

	@Test
	void falseWhereNoConfigFile() throws Exception
	{
		// The install directory holds only readme.txt, so it has no ResSim.config.
		Path install = Files.createDirectories(_dir.resolve("install"));
		Files.writeString(install.resolve("readme.txt"), "x");
		File out = _dir.resolve("out.config").toFile();

		assertFalse(new ConfigFileCombiner(install.toString(), "base.config", out.getPath(), "ResSim.config")
			.createConfigFile());
		assertFalse(out.exists());
	}
}
