/*
 * Sends a window-close request to the ImportLeveesDialog's closeDialog method, but only when the
 * closing window is that same dialog.
 */
package hec2.editors;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ImportLeveesWindowListener extends WindowAdapter
{
    final ImportLeveesDialog dialog;

    ImportLeveesWindowListener(ImportLeveesDialog dialog)
    {
	super();
	this.dialog = dialog;
    }

    public void windowClosing(WindowEvent evt)
    {
	if (evt.getSource() == dialog)
	{
	    dialog.closeDialog();
	}
    }
}
