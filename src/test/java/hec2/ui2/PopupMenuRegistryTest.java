/*
 * Checks that PopupMenuRegistry finds a menu by an equal ProgramOrderItem rather than the same
 * instance. A fresh ResSim item finds the registered menu, while an HMS item finds none.
 */
package hec2.ui2;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import hec2.model.ProgramOrderItem;

import javax.swing.JPopupMenu;

import org.junit.jupiter.api.Test;

class PopupMenuRegistryTest
{
	@Test
	void returnsTheMenuMappedToTheProgram()
	{
		JPopupMenu menu = new JPopupMenu();
		PopupMenuRegistry.addPopupMenuMapping(new ProgramOrderItem("ResSim", true), menu);

		assertSame(menu, PopupMenuRegistry.getPopupMenu(new ProgramOrderItem("ResSim", true)));
		assertNull(PopupMenuRegistry.getPopupMenu(new ProgramOrderItem("HMS", true)));
	}
}
