package hec2.editors;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

class ProgramOrderEditorButtonListener implements ButtonCmdPanelListener {

	final ProgramOrderEditor editor;
	
	ProgramOrderEditorButtonListener(ProgramOrderEditor programOrderEditor) {
		editor = programOrderEditor;
	}

	public void buttonCmdActionPerformed(ActionEvent evt) {
		switch (evt.getID() ) {
			case 2: // apply
				editor.saveForm( true );
				break;
			case 4: // cancel
				editor.getModelOrderTable().clear();
				editor.setVisible( false );
				break;
			case 8: // ok
				editor.saveForm( true );
				editor.setVisible( false );
				break;
		}
	}

}
