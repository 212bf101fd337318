/*
 * Maps Apply, Cancel and OK presses from a button panel onto a ProgramOrderEditor. Apply and OK
 * both call saveForm(true), and OK then hides the editor.
 */
package hec2.editors;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanel;
import rma.swing.ButtonCmdPanelListener;

class ProgramOrderEditorButtonListener implements ButtonCmdPanelListener {

	final ProgramOrderEditor editor;
	
	ProgramOrderEditorButtonListener(ProgramOrderEditor programOrderEditor) {
		editor = programOrderEditor;
	}

	public void buttonCmdActionPerformed(ActionEvent evt) {
		switch (evt.getID() ) {
			// Apply saves but leaves the editor open.
			case ButtonCmdPanel.APPLY_BUTTON:
				editor.saveForm( true );
				break;
			case ButtonCmdPanel.CANCEL_BUTTON:
				// Cancel empties the editor's model order table before hiding it.
				editor.getModelOrderTable().clear();
				editor.setVisible( false );
				break;
			case ButtonCmdPanel.OK_BUTTON:
				editor.saveForm( true );
				editor.setVisible( false );
				break;
		}
	}

}
