/*
 * Tests FindHecApp.main, which reads an app's .installInfo file from the directory in the
 * InstallInfo.directory property and prints its installs. When a version is passed, only matching
 * installs are printed. writeInstallInfo builds such a file. main points the property at the temp
 * dir, runs FindHecApp.main and returns what it printed. tearDown clears the property.
 */
package hec2.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class FindHecAppTest
{
	@TempDir
	Path _dir;

	/**
	 * Arguments come in pairs, version then location, so their count must be even. For app X with
	 * 2.0.1 and /a/ it writes one InstallInformation with DisplayVersion 2.0.1, DisplayName "X
	 * 2.0.1" and InstallLocation /a/. That entry sits inside an X_Installation_Information root,
	 * in the file X.installInfo.
	 */
	public static void writeInstallInfo(Path dir, String app, String... versionsAndLocations) throws Exception
	{
		StringBuilder sb = new StringBuilder("<" + app + "_Installation_Information>");
		for (int i = 0; i < versionsAndLocations.length; i += 2)
		{
			sb.append("<InstallInformation><DisplayVersion>").append(versionsAndLocations[i])
				.append("</DisplayVersion><DisplayName>").append(app).append(" ").append(versionsAndLocations[i])
				.append("</DisplayName><InstallLocation>").append(versionsAndLocations[i + 1])
				.append("</InstallLocation></InstallInformation>");
		}
		Files.writeString(dir.resolve(app + ".installInfo"), sb.append("</" + app + "_Installation_Information>"));
	}

	/**
	 * Only System.out is restored here; the property it sets is cleared in tearDown.
	 */
	private String main(String... args)
	{
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setProperty("InstallInfo.directory", _dir.toString());
		System.setOut(new PrintStream(bytes, true));
		try
		{
			FindHecApp.main(args);
		}
		finally
		{
			System.setOut(out);
		}
		return bytes.toString();
	}

	@AfterEach
	void tearDown()
	{
		System.clearProperty("InstallInfo.directory");
	}

	@Test
	void mainPrintsTheInstallMatchingTheVersion() throws Exception
	{
		writeInstallInfo(_dir, "HEC-DSSVue", "2.0.1", "/opt/dss2/", "3.2.3", "/opt/dss3/");
		// With 3.0+ only 3.2.3 qualifies and is printed as "App Version  :3.2.3". With no version
		// both installs are listed, with a space after the colon.
		String out = main("HEC-DSSVue", "3.0+");
		assertTrue(out.contains("App Version  :3.2.3"), out);
		assertTrue(out.contains("App Location :/opt/dss3/"), out);
		out = main("HEC-DSSVue");
		assertTrue(out.contains("App Version  : 2.0.1") && out.contains("App Version  : 3.2.3"), out);
	}

	@Test
	void aVersionNoInstallSatisfiesPrintsNone() throws Exception
	{
		writeInstallInfo(_dir, "HEC-DSSVue", "2.0.1", "/opt/dss2/", "3.2.3", "/opt/dss3/");
		// 4.0+ is above both 2.0.1 and 3.2.3, so the "No registry info" line is expected and no
		// install.
		String out = main("HEC-DSSVue", "4.0+");
		assertTrue(out.contains("No registry info found for HEC-DSSVue version 4.0+"), out);
		assertFalse(out.contains("App Version"), out);
	}

	@Test
	void writeDataMakesANewInstallInfoFile() throws Exception
	{
		RegistryInfo info = new RegistryInfo();
		info.setAppName("HEC-DSSVue 3.2.3");
		info.setAppVersion("3.2.3");
		info.setAppLocation("/opt/dss3/");
		// writeData creates the file from scratch. main then finds the location in it, showing the
		// file is in the form main reads.
		assertTrue(FindHecApp.writeData(List.of(info), _dir.resolve("HEC-DSSVue.installInfo").toString(), "HEC-DSSVue"));
		String out = main("HEC-DSSVue", "3.0+");
		assertTrue(out.contains("App Location :/opt/dss3/"), out);
	}

	@Test
	void withoutInstallInfoTheEmptyRegistryFindsNothing()
	{
		// No ResSim file was written, so only the header line is expected, with no app entries.
		String out = main("ResSim");
		assertTrue(out.contains("Found the following for ResSim"), out);
		assertFalse(out.contains("App Name"), out);
	}
}
