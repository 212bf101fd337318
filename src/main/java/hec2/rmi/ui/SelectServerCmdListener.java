package hec2.rmi.ui;

import java.awt.event.ActionEvent;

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
			case 8: //ok
				selectServer.okPressed();
				break;
			case 4: //cancel
				selectServer.cancelPressed();
				break;
		}
	}
}
