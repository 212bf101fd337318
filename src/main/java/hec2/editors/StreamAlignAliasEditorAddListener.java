/*
 * Action listener that calls addAliasAction on its StreamAlignAliasEditor for every event it
 * receives, whatever the event's source or command.
 */
package hec2.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StreamAlignAliasEditorAddListener implements ActionListener{
	
	final StreamAlignAliasEditor editor;
	
	StreamAlignAliasEditorAddListener(StreamAlignAliasEditor streamAlignAliasEditor) {
		editor = streamAlignAliasEditor;
	}

	public void actionPerformed(ActionEvent evt) {
		editor.addAliasAction();
	}
}
