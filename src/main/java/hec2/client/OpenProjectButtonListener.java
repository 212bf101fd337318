/*
 * Routes the open-project dialog's buttons: Cancel calls the dialog's cancelAction and OK calls
 * its openAction, while any other button ID is ignored.
 */
package hec2.client;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanel;
import rma.swing.ButtonCmdPanelListener;

class OpenProjectButtonListener
  implements ButtonCmdPanelListener
{
  final OpenProjectDialog dialog;

  OpenProjectButtonListener(OpenProjectDialog dialog) {
    this.dialog = dialog;
  }

  public void buttonCmdActionPerformed(ActionEvent evt)
  {
    switch (evt.getID())
    {
      case ButtonCmdPanel.CANCEL_BUTTON:
        this.dialog.cancelAction();
        return;
      case ButtonCmdPanel.OK_BUTTON:
        this.dialog.openAction();
    }
  }
}
