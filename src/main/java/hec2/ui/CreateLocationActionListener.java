/*
 * Sends clicks on the selector panel's "..." button to the panel's create-location dialog, which
 * then refills the combo box.
 */
package hec2.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CreateLocationActionListener implements ActionListener
{
	final ProjectLocationsSelectorPanel panel;

	CreateLocationActionListener(ProjectLocationsSelectorPanel panel)
	{
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e)
	{
		panel.createProjectLocationAction();
	}

}
