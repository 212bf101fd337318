package hec2.editors;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

class SelectProgramOrderItemDialogButtonListener implements ButtonCmdPanelListener {

	final SelectProgramOrderItemDialog dialog;
	
	SelectProgramOrderItemDialogButtonListener(SelectProgramOrderItemDialog selectProgramOrderItemDialog) {
		dialog = selectProgramOrderItemDialog;
	}

	public void buttonCmdActionPerformed(ActionEvent evt) {
		if ( evt.getID() == 8 ) { // ok
			dialog.okAction();
		}
		else if ( evt.getID() == 4 ) { // cancel
			dialog.cancelAction();
		}
	}

}
