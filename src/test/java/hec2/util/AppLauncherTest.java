/*
 * Tests AppLauncher, which adds one menu item per app from an XML resource to a JMenu. The notes
 * item must be on only while a MapSchematic is shown, and the launch item only while a
 * StudyProject is open. Firing launch must start a program that leaves a marker file. A missing
 * resource or a wrong root element must add nothing and print the reason.
 */
package hec2.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rma.client.BrowserFrame;
import com.rma.client.MapSchematic;
import com.rma.model.Project;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AppLauncherTest
{
	@TempDir
	Path _dir;

	@Test
	void addsOneItemPerAppEnabledAsNeededThatStartsTheProgram() throws Exception
	{
		// The marker lives under target, outside the temp dir, and is deleted first so only this
		// run's launch can create it.
		Path marker = Path.of("target", "app-launched.txt");
		Files.createDirectories(marker.getParent());
		Files.deleteIfExists(marker);
		BrowserFrame frame = new BrowserFrame();
		JMenu menu = new JMenu("Apps");
		new AppLauncher(menu, "hec2/util/AppLauncherTest.xml");

		assertEquals(2, menu.getItemCount());
		JMenuItem launch = menu.getItem(0);
		JMenuItem notes = menu.getItem(1);
		assertEquals("Launch Test", launch.getText());
		assertFalse(launch.isEnabled());
		assertFalse(notes.isEnabled());
		MapSchematic map = new MapSchematic("Map");
		frame.getDesktop().add(map);
		map.setVisible(true);
		assertTrue(notes.isEnabled());
		map.dispose();
		frame.dispose();
		assertFalse(notes.isEnabled());

		// A minimal project file naming the StudyProject class is enough to turn launch on.
		Project.openProject(Files.writeString(_dir.resolve("a.prj"), "name=A\nclass=hec2.watershed.model.StudyProject\n").toString());
		assertTrue(launch.isEnabled());
		Project.closeCurrentProject();
		assertFalse(launch.isEnabled());

		// The action is fired directly while launch is disabled. The marker is then polled up to
		// 100 times at 50 ms, about five seconds.
		launch.getAction().actionPerformed(null);
		for (int i = 0; i < 100 && !Files.exists(marker); i++)
		{
			Thread.sleep(50);
		}
		assertTrue(Files.exists(marker));
	}

	@Test
	void missingResourceOrWrongRootAddsNothingAndSaysWhy()
	{
		ByteArrayOutputStream said = new ByteArrayOutputStream();
		PrintStream out = System.out;
		// System.out is swapped for a buffer, since both reasons are printed there, and it is
		// restored in finally even if a constructor throws.
		System.setOut(new PrintStream(said, true));
		JMenu menu = new JMenu("Apps");
		try
		{
			new AppLauncher(menu, "hec2/util/NoSuchLauncher.xml");
			new AppLauncher(menu, "hec2/util/AppLauncherTestWrongRoot.xml");
		}
		finally
		{
			System.setOut(out);
		}
		assertEquals(0, menu.getItemCount());
		assertTrue(said.toString().contains("failed to get resource file hec2/util/NoSuchLauncher.xml"), said.toString());
		assertTrue(said.toString().contains("expected AppLauncher got Apps"), said.toString());
	}
}
