/*
 * Starts the whole application once and shares its main frame across all tests, then drives that
 * frame's menus and actions and checks the windows, text and files that result. Each test may set
 * system properties that point the install lookup at its temporary folder or force the built-in
 * viewer, and it may leave dialogs open. The after-each step clears those properties and hides
 * every other window. Without that, a later `Gui.waitFor`, which returns the first showing window
 * of a class, could find a dialog left by an earlier test.
 */
package hec2.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.rma.client.Browser;
import com.rma.model.Project;

import hec.dssgui.ListSelection;
import hec.lang.UserId;

import rma.swing.RmaJTable;
import rma.swing.RmaJTextArea;

class HecBrowserFrameTest
{
	/**
	 * Static because it is set in the before-all step and disposed in the after-all step, so every
	 * test works on the same frame.
	 */
	private static HecBrowserFrame _frame;
	/**
	 * JUnit makes a fresh folder for each test; tests write install records, project files and the
	 * fake viewer script into it.
	 */
	@TempDir
	Path _dir;

	@BeforeAll
	static void start() throws Exception
	{
		// `main` runs through `invokeAndWait`, so the frame exists before `getBrowserFrame` is
		// read on the test thread.
		Gui.now(() -> HecBrowser.main(new String[0]));
		_frame = (HecBrowserFrame)Browser.getBrowserFrame();
	}

	@AfterAll
	static void stop() throws Exception
	{
		Gui.now(_frame::dispose);
	}

	@AfterEach
	void tearDown() throws Exception
	{
		// Both properties are set by single tests; clearing them here keeps one test's install
		// lookup or viewer choice from reaching the next.
		System.clearProperty("InstallInfo.directory");
		System.clearProperty("UseEmbeddedDssVue");
		// Hiding runs on the event thread; the shared main frame is the one window kept visible.
		Gui.now(() ->
		{
			for (Window w : Window.getWindows())
			{
				if (w != _frame && w.isVisible())
				{
					w.setVisible(false);
				}
			}
		});
	}

	/**
	 * Matches the menu title exactly and fails the test with the title if no menu has it.
	 */
	private static JMenu menu(String text)
	{
		JMenuBar bar = _frame.getJMenuBar();
		for (int i = 0; i < bar.getMenuCount(); i++)
		{
			if (bar.getMenu(i).getText().equals(text))
			{
				return bar.getMenu(i);
			}
		}
		throw new AssertionError("no menu " + text);
	}

	private static JMenuItem item(String menu, String text)
	{
		for (JMenuItem i : items(menu))
		{
			if (i.getText().equals(text))
			{
				return i;
			}
		}
		throw new AssertionError("no item " + text);
	}

	/**
	 * `JMenu.getItem` gives null for separators and other entries that are not menu items, so
	 * those are skipped.
	 */
	private static List<JMenuItem> items(String menu)
	{
		List<JMenuItem> list = new ArrayList<>();
		JMenu m = menu(menu);
		for (int i = 0; i < m.getItemCount(); i++)
		{
			if (m.getItem(i) != null)
			{
				list.add(m.getItem(i));
			}
		}
		return list;
	}

	@Test
	void startShowsTheMainWindowWithItsMenus()
	{
		assertTrue(_frame.isShowing());
		JMenuBar bar = _frame.getJMenuBar();
		List<String> menus = new ArrayList<>();
		for (int i = 0; i < bar.getMenuCount(); i++)
		{
			menus.add(bar.getMenu(i).getText());
		}
		// The list comparison also fixes the order of the menus on the bar.
		assertEquals(List.of("File", "Tools", "System", "Actions", "Help"), menus);
		assertEquals(List.of("Installed Apps", "UserId Info", "Computation Point Layer"),
			items("System").stream().map(JMenuItem::getText).toList());
		JMenuItem layers = item("Actions", "Computation Point Layers...");
		// The item stays disabled until a project is open, as the next test shows by opening one.
		assertFalse(layers.isEnabled(), "needs a project");
		assertEquals("installedAppInfo", _frame.getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
			.get(KeyStroke.getKeyStroke("ctrl shift I")));
	}

	@Test
	void actionsNeedingAProjectAreEnabledWhileOneIsOpen() throws Exception
	{
		// Minimal project file: a name and the project class; opening it must put that name into
		// the frame title after a dash.
		Path prj = Files.writeString(_dir.resolve("muddy.prj"), "name=Muddy Creek\nclass=hec2.watershed.model.StudyProject\n");
		Gui.now(() -> Project.openProject(prj.toString()));
		assertEquals("HEC2 - Muddy Creek", _frame.getTitle());
		assertTrue(item("Actions", "Computation Point Layers...").isEnabled());
		Gui.now(Project::closeCurrentProject);
		assertEquals("HEC2", _frame.getTitle());
		assertFalse(item("Actions", "Computation Point Layers...").isEnabled());
	}

	/**
	 * Clicks the menu item on the event thread, waits for the dialog and returns the text of its
	 * first text area.
	 */
	private String installedAppsText() throws Exception
	{
		Gui.now(() -> item("System", "Installed Apps").doClick());
		InstalledAppDialog dlg = Gui.waitFor(InstalledAppDialog.class);
		return Gui.all(dlg.getContentPane(), RmaJTextArea.class).get(0).getText();
	}

	@Test
	void installedAppsListsEveryInstall() throws Exception
	{
		// Writes install records of one app name with two version and folder pairs; the report
		// must show a three-line block for each.
		hec2.util.FindHecAppTest.writeInstallInfo(_dir, "HEC", "4.1", "/opt/HEC-HMS/", "3.5.1", "/opt/HEC-ResSim/");
		System.setProperty("InstallInfo.directory", _dir.toString());
		String text = installedAppsText();
		assertTrue(text.startsWith("Found the following for HEC\n"), text);
		assertTrue(text.contains("App Name     : HEC 4.1\nApp Version  : 4.1\nApp Location : /opt/HEC-HMS/"), text);
		assertTrue(text.contains("App Name     : HEC 3.5.1\nApp Version  : 3.5.1\nApp Location : /opt/HEC-ResSim/"), text);
	}

	@Test
	void installedAppsWithoutInstallInfoShowsOnlyTheHeader() throws Exception
	{
		// The install folder holds no records, so the report has only its header line.
		System.setProperty("InstallInfo.directory", _dir.toString());
		assertEquals("Found the following for HEC\n", installedAppsText());
	}

	@Test
	void userIdInfoShowsTheIdsAndKeepsItsPlace() throws Exception
	{
		UserId.buildUserId(true);
		UserId.setUserId("jdoe", null, "ResSim");
		Gui.now(() -> item("System", "UserId Info").doClick());
		UserIdInfoDialog dlg = Gui.waitFor(UserIdInfoDialog.class);
		RmaJTable table = Gui.all(dlg.getContentPane(), RmaJTable.class).get(0);
		assertEquals("", table.getValueAt(0, 0));
		assertEquals("jdoe", table.getValueAt(0, 1));
		assertEquals("ResSim", table.getValueAt(1, 0));
		// A place set before closing must come back when the dialog is opened again.
		Rectangle place = new Rectangle(40, 50, 420, 260);
		Gui.now(() -> dlg.setBounds(place));
		Gui.click(dlg.getContentPane(), "Close");
		Gui.sync();
		assertFalse(dlg.isVisible());
		Gui.now(() -> item("System", "UserId Info").doClick());
		UserIdInfoDialog again = Gui.waitFor(UserIdInfoDialog.class);
		// The stored place may be applied after the dialog shows, so bounds are polled up to 40
		// times 50 ms, about 2 s.
		for (int i = 0; i < 40 && !place.equals(again.getBounds()); i++)
		{
			Thread.sleep(50);
		}
		assertEquals(place, again.getBounds());
		Gui.now(() -> again.setVisible(false));
		// Deletes the stored place so later runs start from the dialog's default bounds.
		_frame.getPreferences().getNode("User Id Information").removeNode();
	}

	/**
	 * Writes a shell script under the program's file name that writes its arguments into args.txt
	 * beside itself, and registers its folder as the installed viewer. It returns the args.txt
	 * path, which exists only once the script has run. The script needs `/bin/sh`.
	 */
	private Path fakeDssVue() throws Exception
	{
		Path inst = Files.createDirectories(_dir.resolve("inst"));
		Path exe = inst.resolve("HEC-DSSVue.exe");
		Files.writeString(exe, "#!/bin/sh\necho \"$@\" > \"$(dirname \"$0\")/args.txt\"\n");
		exe.toFile().setExecutable(true);
		hec2.util.FindHecAppTest.writeInstallInfo(_dir, "HEC-DSSVue", "3.2.3", inst.toString());
		System.setProperty("InstallInfo.directory", _dir.toString());
		return inst.resolve("args.txt");
	}

	@Test
	void dssVueStartsTheInstalledProgramOnTheFile() throws Exception
	{
		Path args = fakeDssVue();
		// The program starts as a separate process, so its args file shows up later; the loop
		// waits up to 100 times 50 ms, about 5 s.
		_frame.dssvueAction("/data/flows.dss");
		for (int i = 0; i < 100 && !Files.exists(args); i++)
		{
			Thread.sleep(50);
		}
		assertEquals("/data/flows.dss", Files.readString(args).trim());
	}

	@Test
	void dssVueWithoutAnInstallOpensTheEmbeddedViewer() throws Exception
	{
		// The install folder is empty, so no installed viewer is found and the menu item opens the
		// viewer built into the application.
		System.setProperty("InstallInfo.directory", _dir.toString());
		Gui.now(() -> item("Tools", "HEC-DSSVue").doClick());
		assertTrue(Gui.waitFor(ListSelection.class).getTitle().startsWith("HEC-DssVue"));
	}

	@Test
	void dssVueThatFailsToStartFallsBackOnTheHostViewer() throws Exception
	{
		// The record points at a folder that is never created, so starting the program fails and
		// the action falls back to the built-in viewer, titled with the file's name.
		hec2.util.FindHecAppTest.writeInstallInfo(_dir, "HEC-DSSVue", "3.2.3", _dir.resolve("gone").toString());
		System.setProperty("InstallInfo.directory", _dir.toString());
		Gui.now(() -> _frame.dssvueAction("/data/flows.dss"));
		assertEquals("HEC-DssVue - flows.dss", Gui.waitFor(ListSelection.class).getTitle());
	}

	@Test
	void useEmbeddedDssVueOpensTheEmbeddedViewerAtOnce() throws Exception
	{
		Path args = fakeDssVue();
		System.setProperty("UseEmbeddedDssVue", "true");
		Gui.now(() -> _frame.dssvueAction("/data/stages.dss"));
		assertEquals("HEC-DssVue - stages.dss", Gui.waitFor(ListSelection.class).getTitle());
		// The args file is absent, so the installed script never ran.
		assertFalse(Files.exists(args));
	}

	@Test
	void aboutShowsTheTerms() throws Exception
	{
		// Queued with `later`, so the test thread is not blocked if the About dialog is modal
		// while the test waits for it by title.
		Gui.later(() -> item("Help", "About...").doClick());
		JDialog dlg = Gui.dialog("About");
		JEditorPane pane = Gui.all(dlg.getContentPane(), JEditorPane.class).get(0);
		// The editor pane may fill its text after the dialog appears, so the test polls up to 5 s
		// before the final check.
		for (int i = 0; i < 100 && !pane.getText().contains("Terms and Conditions"); i++)
		{
			Thread.sleep(50);
		}
		assertTrue(pane.getText().contains("Terms and Conditions of Use"), pane.getText());
	}
}
