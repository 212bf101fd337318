package hec2.editors;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

class StreamAlignAliasEditorButtonListener implements ButtonCmdPanelListener {

	final StreamAlignAliasEditor editor;
	
	StreamAlignAliasEditorButtonListener(StreamAlignAliasEditor streamAlignAliasEditor) {
		editor = streamAlignAliasEditor;
	}

	public void buttonCmdActionPerformed(ActionEvent evt) {
		switch( evt.getID() )
		{  		
			case 8: // ok
				editor.saveForm();
		 		editor.setVisible(false);
				break;									
			case 4: // cancel
		 		editor.setVisible(false);
				break;				
			case 2: // apply
				editor.saveForm();
		 		break;									
		}		
	}
}
