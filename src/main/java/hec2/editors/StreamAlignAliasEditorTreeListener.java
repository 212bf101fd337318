/*
 * Forwards each tree selection change in the stream alignment alias editor to its handler, without
 * reading the event's paths.
 */
package hec2.editors;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class StreamAlignAliasEditorTreeListener implements TreeSelectionListener {

	final StreamAlignAliasEditor editor;
	
	StreamAlignAliasEditorTreeListener(StreamAlignAliasEditor streamAlignAliasEditor) {
		editor = streamAlignAliasEditor;
	}

	public void valueChanged(TreeSelectionEvent evt) {
		editor.treeSelectionChanged();
	}
}
