/*
 * Routes the OK and Cancel buttons of a CreateProjectLocationDialog's command panel by event ID:
 * Cancel only hides the dialog, OK saves the form and then hides it, and any other ID is ignored.
 */
package hec2.editors;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanel;
import rma.swing.ButtonCmdPanelListener;

class CreateProjectLocationCmdListener implements ButtonCmdPanelListener
{
    final CreateProjectLocationDialog dialog;

    CreateProjectLocationCmdListener(CreateProjectLocationDialog dialog)
    {
	this.dialog = dialog;
    }

    public void buttonCmdActionPerformed(ActionEvent e)
    {
	switch (e.getID())
	{
	case ButtonCmdPanel.CANCEL_BUTTON:
	    dialog.setVisible(false);
	    break;
	case ButtonCmdPanel.OK_BUTTON:
	    dialog.saveForm();
	    dialog.setVisible(false);
	    break;
	default:
	    break;
	}
    }
}
