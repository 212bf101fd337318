package hec2.client;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanel;
import rma.swing.ButtonCmdPanelListener;

/**
 * Listener for the command panel buttons
 */
class UserIdInfoButtonListener
        implements ButtonCmdPanelListener
{
    final UserIdInfoDialog dialog;

    /** Constructor. */
    UserIdInfoButtonListener(UserIdInfoDialog userIdInfoDialog)
    {
        dialog = userIdInfoDialog;
    }

    /**
     * Button click action.
     * @param a an ActionEvent object.
     */
    public void buttonCmdActionPerformed(ActionEvent a)
    {
        // Only the close button is handled; any other command id does nothing.
        switch(a.getID())
        {
            // close button
            case ButtonCmdPanel.CLOSE_BUTTON:
                // Hiding goes through the dialog's setVisible override, which saves the window
                // size and location first.
                dialog.setVisible(false);
                break;
        }
    }
}
