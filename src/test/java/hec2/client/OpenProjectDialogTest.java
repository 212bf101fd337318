/*
 * Tests the dialog that lists the projects in each project location and opens the one chosen.
 * Before each test the current location list is saved; afterwards windows are disposed, that list
 * is restored and any opened project is closed. `location` builds the data: a location folder
 * under the temporary folder with one project folder and `.prj` file for each name and description
 * pair. Dialogs are shown or clicked through `Gui.later` and `Gui.click` so modal windows do not
 * block the test thread, and double `Gui.sync` calls let queued event work settle before reading
 * tables and lists.
 */
package hec2.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.rma.model.Project;
import com.rma.model.ProjectLocation;
import com.rma.model.ProjectLocationManager;

import rma.swing.RmaJList;
import rma.swing.RmaJTable;

class OpenProjectDialogTest
{
	@TempDir
	Path _tmp;
	private List<ProjectLocation> _saved;
	private OpenProjectDialog _dlg;

	@BeforeEach
	void setUp()
	{
		new HecBrowser(new String[0]);
		// Saved so the after-each step can put back whatever list was there before the test
		// changed it.
		_saved = ProjectLocationManager.getProjectLocations(false);
	}

	@AfterEach
	void tearDown() throws Exception
	{
		Gui.disposeAll();
		ProjectLocationManager.setProjectLocations(_saved);
		// Closes the project that the opening test leaves current.
		Project.closeCurrentProject();
	}

	/** a location at tmp/name with the projects (name, description) in its project folder */
	private ProjectLocation location(String name, String... projects) throws Exception
	{
		// Arguments are read in pairs, name then description; for example ("Beta", "second",
		// "Alpha", "first") makes the folders Beta and Alpha. An odd count fails at `projects[i +
		// 1]`.
		ProjectLocation loc = new ProjectLocation(name, _tmp.resolve(name).toString());
		for (int i = 0; i < projects.length; i += 2)
		{
			File dir = new File(loc.getProjectDirectory(), projects[i]);
			dir.mkdirs();
			Files.writeString(new File(dir, projects[i] + ".prj").toPath(), "name=" + projects[i] + "\ndescription="
				+ projects[i + 1] + "\nclass=hec2.watershed.model.StudyProject\ncreated=2026-12-01 10:00:00\n");
		}
		// Makes the project folder even when no projects are given, so an empty location still
		// points at an existing folder.
		new File(loc.getProjectDirectory()).mkdirs();
		return loc;
	}

	private RmaJTable show() throws Exception
	{
		// Built on the event thread with no owner, then made visible through `later` so that a
		// modal `setVisible` cannot block the test.
		Gui.now(() -> _dlg = new OpenProjectDialog((Frame) null));
		Gui.later(() -> _dlg.setVisible(true));
		Gui.dialog("Open Project");
		// Two rounds let work queued while the dialog shows, and work that work queues, finish
		// before the table is read.
		Gui.sync();
		Gui.sync();
		return Gui.all(_dlg, RmaJTable.class).get(0);
	}

	@Test
	void noLocationsShowsMessageAndCancels() throws Exception
	{
		ProjectLocationManager.setProjectLocations(List.of());
		Gui.now(() -> _dlg = new OpenProjectDialog((Frame) null));
		Gui.later(() -> _dlg.setVisible(true));
		// With no locations, showing the dialog brings up this message; after OK the dialog must
		// be canceled and hidden.
		assertTrue(Gui.answer("No Locations", JOptionPane.OK_OPTION).contains("There are no Project Locations defined."));
		Gui.sync();
		assertTrue(_dlg.isCanceled() && !_dlg.isShowing());
	}

	@Test
	void openProjectListsAndOpensTheChosenProject() throws Exception
	{
		// Beta is written before Alpha, but Alpha must be in row 0, so the table does not follow
		// the order in which the projects were written.
		ProjectLocation loc = location("Loc", "Beta", "second", "Alpha", "first");
		ProjectLocationManager.setProjectLocations(List.of(loc));
		HecBrowserFrame[] frame = new HecBrowserFrame[1];
		Gui.now(() -> frame[0] = new HecBrowserFrame());
		Gui.later(frame[0]::openProjectAction);
		JDialog dlg = Gui.dialog("Open Project");
		Gui.sync();
		Gui.sync();
		RmaJTable table = Gui.all(dlg, RmaJTable.class).get(0);
		RmaJList list = Gui.all(dlg, RmaJList.class).get(0);
		// The tooltip at point (5, 5) of the list belongs to the first location and must be its
		// project folder.
		assertEquals(loc.getProjectDirectory(), list.getToolTipText(new MouseEvent(list, MouseEvent.MOUSE_MOVED, 0, 0, 5, 5, 0, false)));
		assertEquals("Alpha", table.getCell(0, 0).toString());
		assertEquals("second", table.getCell(1, 1));
		String tip = table.getToolTipText(new MouseEvent(table, MouseEvent.MOUSE_MOVED, 0, 0, 5, 5, 0, false));
		assertTrue(tip.contains("Alpha.prj") && tip.contains("hec2.watershed.model.StudyProject"), tip);
		// Row 1 is Beta; pressing OK must make it the current project and put its name into the
		// frame title.
		Gui.now(() -> table.setRowSelectionInterval(1, 1));
		Gui.click(dlg, "OK");
		Gui.sync();
		assertEquals("Beta", Project.getCurrentProject().getName());
		assertTrue(frame[0].getTitle().contains("Beta"), frame[0].getTitle());
	}

	@Test
	void moreInfoOkWithoutRowAndCancel() throws Exception
	{
		ProjectLocationManager.setProjectLocations(List.of(location("Loc", "Alpha", "first")));
		RmaJTable table = show();
		// A right-button release marked as a popup trigger at (5, 5) opens the table's context
		// menu.
		Gui.now(() -> table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, true,
			MouseEvent.BUTTON3)));
		// The popup is looked up in the layered pane, where Swing places a lightweight popup menu.
		JPopupMenu popup = Gui.all(table.getRootPane().getLayeredPane(), JPopupMenu.class).get(0);
		MenuElement item = popup.getSubElements()[0];
		Gui.later(() -> ((javax.swing.JMenuItem) item).doClick());
		String info = Gui.answer("Watershed Information", JOptionPane.OK_OPTION);
		// The expected date goes through the same parser and `Date.toString`, so the text follows
		// the JVM's default time zone.
		assertTrue(info.contains("Alpha") && info.contains("Created On:</b> " + new java.util.Date(
			com.rma.io.FileInfoReader.parseDate("2026-12-01 10:00:00"))), info);
		// With no row selected, OK must show an error and leave the dialog open for the Cancel
		// that follows.
		Gui.now(table::clearSelection);
		Gui.click(_dlg, "OK");
		assertEquals("You must select a Project first.", Gui.answer("Error Opening Project", JOptionPane.OK_OPTION));
		Gui.click(_dlg, "Cancel");
		Gui.sync();
		assertTrue(_dlg.isCanceled() && !_dlg.isShowing());
	}

	@Test
	void editButtonRefillsLocationsAndKeepsSelection() throws Exception
	{
		ProjectLocation second = location("Two");
		ProjectLocationManager.setProjectLocations(List.of(location("One"), second));
		show();
		RmaJList list = Gui.all(_dlg, RmaJList.class).get(0);
		// After locations are edited, the list is refilled with three entries and the same
		// location must still be selected.
		Gui.now(() -> list.setSelectedValue(second, false));
		Gui.click(_dlg, "Edit");
		JDialog edit = Gui.dialog("Project Locations");
		// Each click is queued, so the nested Project Locations and Add dialogs can be modal while
		// the test waits for them by title.
		Gui.click(edit, "Add Location ...");
		JDialog add = Gui.dialog("Add Project Location");
		List<rma.swing.RmaJTextField> f = Gui.all(add, rma.swing.RmaJTextField.class);
		Gui.now(() ->
		{
			f.get(0).setText("Three");
			f.get(1).setText(_tmp.toString());
		});
		Gui.click(add, "OK");
		Gui.click(edit, "OK");
		Gui.sync();
		Gui.sync();
		assertEquals(3, list.getModel().getSize());
		assertEquals(second, list.getSelectedValue());
	}
}
