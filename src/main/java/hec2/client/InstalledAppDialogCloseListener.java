/*
 * Hides the installed-application dialog when its Close button is pressed; any other button ID is
 * ignored.
 */
package hec2.client;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanel;
import rma.swing.ButtonCmdPanelListener;

class InstalledAppDialogCloseListener
implements ButtonCmdPanelListener
{
  final InstalledAppDialog dialog;

  InstalledAppDialogCloseListener(InstalledAppDialog dialog) {
    this.dialog = dialog;
  }

  public void buttonCmdActionPerformed(ActionEvent evt)
  {
    switch (evt.getID())
    {
      case ButtonCmdPanel.CLOSE_BUTTON:
      dialog.setVisible(false);
      return;
    }
  }
}
