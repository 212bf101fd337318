/*
 * Forwards each previous-button click to NavPanel.previousAction, which moves the combo selection
 * back one item.
 */
package hec2.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PreviousActionListener implements ActionListener
{
	final NavPanel panel;

	PreviousActionListener(NavPanel panel)
	{
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e)
	{
		panel.previousAction();
	}

}
