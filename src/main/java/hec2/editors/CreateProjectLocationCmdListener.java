package hec2.editors;

import java.awt.event.ActionEvent;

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
	case 4:
	    dialog.setVisible(false);
	    break;
	case 8:
	    dialog.saveForm();
	    dialog.setVisible(false);
	    break;
	default:
	    break;
	}
    }
}
