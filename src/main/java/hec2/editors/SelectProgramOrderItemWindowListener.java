/*
 * Treats closing the SelectProgramOrderItemDialog window as a cancel and passes the close to
 * cancelAction without checking the event source.
 */
package hec2.editors;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SelectProgramOrderItemWindowListener extends WindowAdapter
{
    final SelectProgramOrderItemDialog dialog;

    SelectProgramOrderItemWindowListener(SelectProgramOrderItemDialog dialog)
    {
	super();
	this.dialog = dialog;
    }

    public void windowClosing(WindowEvent evt)
    {
	dialog.cancelAction();
    }
}
