/*
 * Sends the OK and Cancel buttons of the SelectServer dialog's command panel to okPressed or
 * cancelPressed by event ID; any other ID does nothing.
 */
package hec2.rmi.ui;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanel;
import rma.swing.ButtonCmdPanelListener;

class SelectServerCmdListener implements ButtonCmdPanelListener
{
	final RmiServerLoginSetup.SelectServer selectServer;

	SelectServerCmdListener(RmiServerLoginSetup.SelectServer server)
	{
		
		selectServer = server;
	}

	public void buttonCmdActionPerformed(ActionEvent e)
	{
		switch (e.getID())
		{
			case ButtonCmdPanel.OK_BUTTON: //ok
				selectServer.okPressed();
				break;
			case ButtonCmdPanel.CANCEL_BUTTON: //cancel
				selectServer.cancelPressed();
				break;
		}
	}
}
