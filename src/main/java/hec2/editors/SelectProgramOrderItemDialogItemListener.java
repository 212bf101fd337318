/*
 * Refills the dialog's form from the item chosen in its model name combo box, reacting only to
 * selection events.
 */
package hec2.editors;

import hec2.model.ProgramOrderItem;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SelectProgramOrderItemDialogItemListener implements ItemListener {

	final SelectProgramOrderItemDialog dialog;
	
	SelectProgramOrderItemDialogItemListener(SelectProgramOrderItemDialog selectProgramOrderItemDialog) {
		dialog = selectProgramOrderItemDialog;
	}

	public void itemStateChanged(ItemEvent evt) {
		// A combo change fires DESELECTED for the old item and SELECTED for the new one. Skipping
		// the first means the form is filled once per change.
		if ( evt.getStateChange() == ItemEvent.DESELECTED ) {
			return;
		}
		ProgramOrderItem item = (ProgramOrderItem)SelectProgramOrderItemDialog.getModelNameCombo(dialog).getSelectedItem();
		dialog.fillForm( item );
	}

}
