/*
 * Exercises NavPanel on a three-item combo. Its previous and next buttons step the selection and
 * turn off at either end. Its "..." button opens a Select chooser whose OK sets the combo to the
 * chosen item.
 */
package hec2.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec2.client.Gui;

import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;

import org.junit.jupiter.api.Test;

import rma.swing.RmaJComboBox;
import rma.swing.list.RmaListModel;

class NavPanelTest
{
	@Test
	void stepsThroughTheItemsAndPicksInTheChooser() throws Exception
	{
		RmaJComboBox<Object> combo = new RmaJComboBox<>();
		combo.setModel(new RmaListModel<Object>(false, new Object[] {"Upper", "Middle", "Lower"}));
		combo.setSelectedIndex(0);
		JFrame frame = new JFrame("Nav");
		NavPanel panel = new NavPanel(combo);
		frame.add(panel);
		frame.pack();
		frame.setVisible(true);
		List<JButton> buttons = Gui.all(panel, JButton.class);
		// Buttons are taken by position, index 1 as previous and 2 as next, so a change in the
		// panel's button order breaks this test.
		JButton prev = buttons.get(1);
		JButton next = buttons.get(2);
		try
		{
			// The selection starts at Upper, so previous is off. Two clicks on next reach Lower,
			// the last item, which turns next off.
			assertFalse(prev.isEnabled());
			Gui.now(next::doClick);
			Gui.now(next::doClick);
			assertEquals("Lower", combo.getSelectedItem());
			assertFalse(next.isEnabled());
			assertTrue(prev.isEnabled());
			Gui.now(prev::doClick);
			assertEquals("Middle", combo.getSelectedItem());
			assertTrue(next.isEnabled());

			Gui.click(panel, "...");
			JDialog chooser = Gui.dialog("Select");
			Gui.now(() -> Gui.all(chooser, JList.class).get(0).setSelectedIndex(0));
			Gui.click(chooser, "OK");
			Gui.sync();
			Gui.sync();
			assertEquals("Upper", combo.getSelectedItem());
			// Picking Upper again in the chooser must also turn previous back off, as stepping to
			// the first item does.
			assertFalse(prev.isEnabled());
		}
		finally
		{
			frame.dispose();
		}
	}
}
