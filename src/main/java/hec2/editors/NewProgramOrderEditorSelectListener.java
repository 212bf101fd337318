/*
 * Passes every action event to the editor's program item selection routine, whatever component
 * fired it and without reading the event.
 */
package hec2.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewProgramOrderEditorSelectListener implements ActionListener {

	final NewProgramOrderEditor editor;
	
	NewProgramOrderEditorSelectListener(NewProgramOrderEditor newProgramOrderEditor) {
		editor = newProgramOrderEditor;
	}

	public void actionPerformed(ActionEvent evt) {
		editor.selectProgramItems();
	}

}
