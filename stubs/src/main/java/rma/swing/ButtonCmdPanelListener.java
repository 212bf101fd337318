// Stand-in for the host interface rma.swing.ButtonCmdPanelListener (RMA swing library): told when a ButtonCmdPanel button is pressed.
package rma.swing;

import java.awt.event.ActionEvent;

public interface ButtonCmdPanelListener
{
	/** the event's getID() is the button constant (ButtonCmdPanel.OK_BUTTON, ...) */
	void buttonCmdActionPerformed(ActionEvent e);
}
