/*
 * Handles OK, Cancel and Apply for a StreamAlignAliasEditor: OK saves and hides, Cancel hides
 * without saving, and Apply saves while keeping the editor open.
 */
package hec2.editors;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanel;
import rma.swing.ButtonCmdPanelListener;

class StreamAlignAliasEditorButtonListener implements ButtonCmdPanelListener {

	final StreamAlignAliasEditor editor;
	
	StreamAlignAliasEditorButtonListener(StreamAlignAliasEditor streamAlignAliasEditor) {
		editor = streamAlignAliasEditor;
	}

	/**
	 * Any other button ID falls through the switch with no effect.
	 */
	public void buttonCmdActionPerformed(ActionEvent evt) {
		switch( evt.getID() )
		{  		
			case ButtonCmdPanel.OK_BUTTON:
				editor.saveForm();
		 		editor.setVisible(false);
				break;									
			case ButtonCmdPanel.CANCEL_BUTTON:
		 		editor.setVisible(false);
				break;				
			case ButtonCmdPanel.APPLY_BUTTON:
				editor.saveForm();
		 		break;									
		}		
	}
}
