/*
 * Tests the project-locations page of the Options dialog: adding, validating, editing, removing
 * and canceling locations. Before each test the saved list is replaced by one location "Old" at
 * the temporary folder, and Options is opened without an owner; its first page is taken as the
 * page under test. `fill` waits for an add or edit dialog by title and types a name and a folder
 * into its first two text fields. After each test all windows are disposed and the earlier list is
 * restored.
 */
package hec2.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.rma.client.OptionsDialog;
import com.rma.model.ProjectLocation;
import com.rma.model.ProjectLocationManager;

import rma.swing.RmaJTextField;

class ProjectLocationsOptionsPageTest
{
	@TempDir
	Path _tmp;
	private List<ProjectLocation> _saved;
	private OptionsDialog _options;
	private ProjectLocationsOptionsPage _page;

	@BeforeEach
	void setUp() throws Exception
	{
		new HecBrowser(new String[0]);
		_saved = ProjectLocationManager.getProjectLocations(false);
		ProjectLocationManager.setProjectLocations(List.of(new ProjectLocation("Old", _tmp.toString())));
		Gui.now(() -> _options = new OptionsDialog(null));
		Gui.later(() -> _options.setVisible(true));
		Gui.dialog("Options");
		// Assumes the project-locations page is the first page of the dialog; a different first
		// page fails this cast.
		_page = (ProjectLocationsOptionsPage) _options.getPages().get(0);
	}

	@AfterEach
	void tearDown() throws Exception
	{
		Gui.disposeAll();
		ProjectLocationManager.setProjectLocations(_saved);
	}

	/**
	 * Fields are set on the event thread, and the dialog is returned so the caller can press OK or
	 * fill it again after a refusal.
	 */
	private JDialog fill(String title, String name, String dir) throws Exception
	{
		JDialog dlg = Gui.dialog(title);
		List<RmaJTextField> fields = Gui.all(dlg, RmaJTextField.class);
		Gui.now(() ->
		{
			fields.get(0).setText(name);
			fields.get(1).setText(dir);
		});
		return dlg;
	}

	@Test
	void addThenOkCreatesFoldersAndKeepsLocations() throws Exception
	{
		JTabbedPane tabs = Gui.all(_options, JTabbedPane.class).get(0);
		assertEquals("Model Directories", tabs.getTitleAt(tabs.indexOfComponent(_page)));
		assertEquals(1, _page._locationTable.getRowCount());
		File dir = _tmp.resolve("new").toFile();
		// The folder is made first, so adding it raises no prompt to create it.
		dir.mkdir();
		Gui.click(_page, "Add Location ...");
		Gui.click(fill("Add Project Location", "New", dir.getPath()), "OK");
		// OK on Options commits the page; only then must the three subfolders exist and the
		// manager list hold Old followed by New.
		Gui.click(_options, "OK");
		Gui.sync();
		assertTrue(new File(dir, "watershed").isDirectory() && new File(dir, "forecast").isDirectory()
			&& new File(dir, "data").isDirectory());
		assertEquals(List.of(new ProjectLocation("Old", _tmp.toString()), new ProjectLocation("New", dir.getPath())),
			ProjectLocationManager.getProjectLocations(false));
	}

	@Test
	void refusesEmptyFieldsAndDuplicateName() throws Exception
	{
		Gui.click(_page, "Add Location ...");
		JDialog dlg = fill("Add Project Location", "", "");
		// A refused OK leaves the Add dialog open, so the same dialog is refilled; the checks run
		// name, then folder, then duplicate name.
		Gui.click(dlg, "OK");
		assertEquals("Please enter a name", Gui.answer("Message", JOptionPane.OK_OPTION));
		fill("Add Project Location", "Old", "");
		Gui.click(dlg, "OK");
		assertEquals("Please enter or select a location", Gui.answer("Message", JOptionPane.OK_OPTION));
		fill("Add Project Location", "Old", _tmp.toString());
		Gui.click(dlg, "OK");
		assertEquals("Location Old already exists.", Gui.answer("Duplicate Name", JOptionPane.OK_OPTION));
		assertEquals(1, _page._locationTable.getRowCount());
	}

	@Test
	void missingDirectoryIsCreatedWhenAsked() throws Exception
	{
		// The folder is never made, so OK asks to create it; answering yes must create it and add
		// the row.
		File dir = _tmp.resolve("missing").toFile();
		Gui.click(_page, "Add Location ...");
		Gui.click(fill("Add Project Location", "M", dir.getPath()), "OK");
		assertTrue(Gui.answer("Warning", JOptionPane.YES_OPTION).contains("Do you want to create it now?"));
		Gui.sync();
		assertTrue(dir.isDirectory());
		assertEquals(2, _page._locationTable.getRowCount());
	}

	@Test
	void doubleClickEditsAndRemoveDeletes() throws Exception
	{
		// Row 0 is selected first, then a double click is queued, so the edit dialog it opens
		// cannot block the test thread.
		Gui.now(() -> _page._locationTable.setRowSelectionInterval(0, 0));
		Gui.later(() ->
		{
			_page._locationTable.dispatchEvent(new MouseEvent(_page._locationTable, MouseEvent.MOUSE_CLICKED,
				0, 0, 5, 5, 2, false, MouseEvent.BUTTON1));
		});
		Gui.click(fill("Edit Project Location", "Renamed", _tmp.toString()), "OK");
		Gui.sync();
		assertEquals("Renamed", _page._locationTable.getCell(0, 0));
		Gui.click(_page, "Remove Location");
		assertTrue(Gui.answer("Confirm Removal", JOptionPane.YES_OPTION).contains("Renamed"));
		Gui.sync();
		assertEquals(0, _page._locationTable.getRowCount());
	}

	@Test
	void closingTheAddWindowCancels() throws Exception
	{
		Gui.click(_page, "Add Location ...");
		Gui.click(fill("Add Project Location", "A", _tmp.toString()), "OK");
		Gui.click(_page, "Add Location ...");
		JDialog dlg = fill("Add Project Location", "B", _tmp.toString());
		// The first add gave two rows, Old and A; a window-closing event on the second Add dialog
		// must leave it at two.
		Gui.later(() -> dlg.dispatchEvent(new WindowEvent(dlg, WindowEvent.WINDOW_CLOSING)));
		Gui.sync();
		Gui.sync();
		assertEquals(2, _page._locationTable.getRowCount());
	}

	@Test
	void shortcutsWhenNoPredefinedWorkspaces()
	{
		// The property changes the page's tab name; clearing it in `finally` keeps it from
		// reaching other tests even when the assertion fails.
		System.setProperty("NO_PREDEFINED_WKSP", "true");
		try
		{
			assertEquals("Shortcuts", new ProjectLocationsOptionsPage().getTabName());
		}
		finally
		{
			System.clearProperty("NO_PREDEFINED_WKSP");
		}
	}
}
