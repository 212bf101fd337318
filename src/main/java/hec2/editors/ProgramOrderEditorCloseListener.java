/*
 * Hides the program order editor, asking first whether to save when it reports unsaved changes.
 */
package hec2.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class ProgramOrderEditorCloseListener implements ActionListener {
	
	final ProgramOrderEditor editor;
	
	ProgramOrderEditorCloseListener(ProgramOrderEditor programOrderEditor) {
		editor = programOrderEditor;
	}

	public void actionPerformed(ActionEvent evt) {
		if ( editor.isModified() ) {
			int opt = JOptionPane.showConfirmDialog( editor, "Save Changes?",
				"Confirm close", JOptionPane.YES_NO_CANCEL_OPTION );
			// Yes saves and then hides, and No hides without saving. Cancel, or closing the
			// dialog, matches neither case, so the editor stays open with its changes kept.
			switch( opt ) {
			case JOptionPane.YES_OPTION:
				editor.saveForm( true );
				editor.setVisible( false );
				break;
			case JOptionPane.NO_OPTION:
				editor.setVisible( false );
				break;
			}
		}
		else {
			editor.setVisible( false );
		}
	}

}
