/*
 * Checks ProjectLocationsSelectorPanel against locations set through ProjectLocationManager. The
 * combo lists A first, though B was given first. The combo and its renderer both show a location's
 * directory as the tip. OK in the Project Locations editor keeps both the selection and the item
 * count. The manager's locations are saved when the test instance is made, then put back after the
 * test with every window disposed.
 */
package hec2.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.MouseEvent;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.rma.model.ProjectLocation;
import com.rma.model.ProjectLocationManager;

import hec2.client.Gui;
import hec2.client.HecBrowser;

class ProjectLocationsSelectorPanelTest
{
	@TempDir
	Path _tmp;
	/**
	 * Read at field initialisation, so each test instance keeps the locations as they were before
	 * the test replaced them.
	 */
	private List<ProjectLocation> _saved = ProjectLocationManager.getProjectLocations(false);

	@AfterEach
	void tearDown() throws Exception
	{
		Gui.disposeAll();
		ProjectLocationManager.setProjectLocations(_saved);
	}

	@Test
	void comboListsLocationsAndEditKeepsSelection() throws Exception
	{
		new HecBrowser(new String[0]);
		ProjectLocation b = new ProjectLocation("B", _tmp.resolve("b").toString());
		ProjectLocationManager.setProjectLocations(List.of(b, new ProjectLocation("A", _tmp.toString())));
		JDialog host = new JDialog();
		// A one-element array lets the lambda run by Gui.now hand the panel back to the test.
		ProjectLocationsSelectorPanel[] panel = new ProjectLocationsSelectorPanel[1];
		Gui.now(() ->
		{
			panel[0] = new ProjectLocationsSelectorPanel("Location:");
			host.add(panel[0]);
			host.pack();
			host.setVisible(true);
			panel[0].setSelectedProjectLocation(b);
		});
		JComboBox combo = Gui.all(panel[0], JComboBox.class).get(0);
		assertEquals("A", combo.getItemAt(0).toString());
		// The tip is asked for with a synthetic mouse move at the combo's origin and should be the
		// directory of B, the selected item.
		assertEquals(b.getDirectory(), combo.getToolTipText(new MouseEvent(combo, MouseEvent.MOUSE_MOVED, 0, 0, 1, 1, 0, false)));
		JList list = new JList();
		// Rendering B at row 1 into a bare JList should set that list's tip to B's directory.
		Gui.now(() -> combo.getRenderer().getListCellRendererComponent(list, b, 1, true, false));
		assertEquals(b.getDirectory(), list.getToolTipText());
		Gui.click(panel[0], "...");
		JDialog edit = Gui.dialog("Project Locations");
		Gui.click(edit, "OK");
		Gui.sync();
		assertEquals(b, panel[0].getSelectedProjectLocation());
		assertEquals(2, combo.getItemCount());
	}
}
