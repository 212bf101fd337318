/*
 * Forwards each next-button click to NavPanel.nextAction, which moves the combo selection forward
 * one item.
 */
package hec2.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NextActionListener implements ActionListener
{
	final NavPanel panel;

	NextActionListener(NavPanel panel)
	{
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e)
	{
		panel.nextAction();
	}

}
