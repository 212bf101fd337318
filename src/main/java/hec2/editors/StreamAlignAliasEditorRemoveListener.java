/*
 * Action listener that calls removeAliasAction on its StreamAlignAliasEditor for every event it
 * receives, whatever the event's source or command.
 */
package hec2.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StreamAlignAliasEditorRemoveListener implements ActionListener {

	final StreamAlignAliasEditor editor;
	
	StreamAlignAliasEditorRemoveListener(StreamAlignAliasEditor streamAlignAliasEditor) {
		editor = streamAlignAliasEditor;
	}

	public void actionPerformed(ActionEvent evt) {
		editor.removeAliasAction();
	}
}
