/*
 * Tells the owning NavPanel to recompute its previous/next button states whenever the combo box
 * reports an item becoming selected.
 */
package hec2.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ComboItemListener implements ItemListener
{
	final NavPanel panel;

	ComboItemListener(NavPanel panel)
	{
		this.panel = panel;
	}

	public void itemStateChanged(ItemEvent e)
	{
		if (e.getStateChange() == ItemEvent.DESELECTED)
			return; //need only capture currently selectedItem so ignore
		
		panel.comboItemSelected();
	}

}
