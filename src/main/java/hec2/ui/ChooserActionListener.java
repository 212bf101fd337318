/*
 * Forwards each click of the chooser button to the owning NavPanel, which opens the object chooser
 * dialog.
 */
package hec2.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChooserActionListener implements ActionListener
{
	final NavPanel panel;

	ChooserActionListener(NavPanel panel)
	{
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e)
	{
		panel.displayChooserDialog();
	}

}
