/*
 * Refreshes the editor's spin buttons on every list selection change, including intermediate
 * adjusting events, because the event is never examined.
 */
package hec2.editors;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class NewProgramOrderEditorSelectionListener implements
		ListSelectionListener {

	final NewProgramOrderEditor editor;
	
	NewProgramOrderEditorSelectionListener(NewProgramOrderEditor newProgramOrderEditor) {
		editor = newProgramOrderEditor;
	}

	public void valueChanged(ListSelectionEvent evt) {
		editor.updateSpinButtons();
	}

}
