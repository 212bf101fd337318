/*
 * Notifies the stream alignment alias editor when a new entry is selected in its combo box.
 */
package hec2.editors;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class StreamAlignAliasEditorComboListener implements ItemListener {

	final StreamAlignAliasEditor editor;
	
	StreamAlignAliasEditorComboListener(StreamAlignAliasEditor streamAlignAliasEditor) {
		editor = streamAlignAliasEditor;
	}

	public void itemStateChanged(ItemEvent e) {
		// Ignoring the deselection of the previous entry makes the editor's handler run once per
		// change rather than twice.
		if( ItemEvent.DESELECTED == e.getStateChange() ) {
			return;
		}
		editor.streamAlignmentComboChanged();
	}
}
