package hec2.client;

import java.awt.event.ActionEvent;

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
      case 4:
        this.dialog.cancelAction();
        return;
      case 8:
        this.dialog.openAction();
    }
  }
}
