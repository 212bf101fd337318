/*
 * Checks that making a ListModelCommand with true swaps the list's model for one holding the given
 * items sorted. Undoing it through the CommandManager must put back the very model it replaced.
 */
package hec2.undo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rma.command.CommandManager;

import javax.swing.DefaultListModel;
import javax.swing.ListModel;

import org.junit.jupiter.api.Test;

import rma.swing.RmaJList;

class ListModelCommandTest
{
	@Test
	void swapsInTheSortedItemsAndUndoRestores()
	{
		DefaultListModel<Object> old = new DefaultListModel<>();
		old.addElement("Main");
		RmaJList<Object> list = new RmaJList<>(old);
		CommandManager processor = new CommandManager();

		// The constructor alone does the swap: Upper, Lower, Middle come back as Lower, Middle,
		// Upper.
		new ListModelCommand(list, new Object[] {"Upper", "Lower", "Middle"}, true, processor);
		ListModel<Object> swapped = list.getModel();
		assertEquals("Lower Middle Upper", swapped.getElementAt(0) + " " + swapped.getElementAt(1) + " "
			+ swapped.getElementAt(2));

		assertTrue(processor.undo());
		assertSame(old, list.getModel());
	}
}
