/*
 * Passes every window-closing event of a StreamAlignAliasEditor to its closeEditor method, so the
 * editor handles the close itself.
 */
package hec2.editors;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/* window listener */
class StreamAlignAliasWindowListener extends WindowAdapter
{
    final StreamAlignAliasEditor editor;

    StreamAlignAliasWindowListener(StreamAlignAliasEditor editor)
    {
	super();
	this.editor = editor;
    }

    public void windowClosing(WindowEvent evt)
    {
	editor.closeEditor();
    }

}
