/*
 * Routes OK and Cancel presses from a button panel to a NewProgramOrderEditor, recording in its
 * m_cancelInd field whether the editor was cancelled before hiding it.
 */
package hec2.editors;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanel;
import rma.swing.ButtonCmdPanelListener;

class NewProgramOrderEditorButtonListener implements ButtonCmdPanelListener {

	final NewProgramOrderEditor editor;
	
	NewProgramOrderEditorButtonListener(NewProgramOrderEditor newProgramOrderEditor) {
		editor = newProgramOrderEditor;
	}

	public void buttonCmdActionPerformed(ActionEvent evt) {
		switch ( evt.getID() ) {
			case ButtonCmdPanel.CANCEL_BUTTON:
				// Cancel marks the editor cancelled and hides it without saving.
				editor.m_cancelInd = true;
				editor.setVisible(false);
				break;
			case ButtonCmdPanel.OK_BUTTON:
				// OK saves and closes only when isValidForm passes; otherwise the editor stays
				// open and m_cancelInd is left as it was.
				if (  (editor.isValidForm() ) == true ) {
					editor.saveForm();
					editor.m_cancelInd = false;
					editor.setVisible(false);
				}
				break;
		}
	}

}
