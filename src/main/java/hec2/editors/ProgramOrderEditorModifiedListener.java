/*
 * Marks the program order editor as modified on any action event from the components it listens
 * to, without inspecting the event.
 */
package hec2.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProgramOrderEditorModifiedListener implements ActionListener {

	final ProgramOrderEditor editor;
	
	ProgramOrderEditorModifiedListener(ProgramOrderEditor programOrderEditor) {
		editor = programOrderEditor;
	}

	public void actionPerformed(ActionEvent evt) {
		editor.setModified(true);
	}

}
