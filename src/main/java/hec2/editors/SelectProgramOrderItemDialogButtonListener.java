/*
 * Forwards OK and Cancel presses from a button panel to the okAction and cancelAction methods of a
 * SelectProgramOrderItemDialog.
 */
package hec2.editors;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanel;
import rma.swing.ButtonCmdPanelListener;

class SelectProgramOrderItemDialogButtonListener implements ButtonCmdPanelListener {

	final SelectProgramOrderItemDialog dialog;
	
	SelectProgramOrderItemDialogButtonListener(SelectProgramOrderItemDialog selectProgramOrderItemDialog) {
		dialog = selectProgramOrderItemDialog;
	}

	/**
	 * Any other button ID is ignored.
	 */
	public void buttonCmdActionPerformed(ActionEvent evt) {
		if ( evt.getID() == ButtonCmdPanel.OK_BUTTON ) {
			dialog.okAction();
		}
		else if ( evt.getID() == ButtonCmdPanel.CANCEL_BUTTON ) {
			dialog.cancelAction();
		}
	}

}
