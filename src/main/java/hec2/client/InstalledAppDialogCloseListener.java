package hec2.client;

import java.awt.event.ActionEvent;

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
      case 256:
      dialog.setVisible(false);
      return;
    }
  }
}
