package hec2.rmi.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Starts the login server lookup for the selected row.
 */
class LookupLoginServersListener implements ActionListener
{

	final RmiServerLoginSetup loginSetup;

	LookupLoginServersListener(RmiServerLoginSetup setup)
	{
		loginSetup = setup;
	}

	public void actionPerformed(ActionEvent e)
	{
		loginSetup.lookupLoginServers();
	}
}
