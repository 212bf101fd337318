/*
 * Handles the OK and Cancel buttons of the add-location dialog. OK hides the dialog and marks the
 * owning page as not canceled, but only when the form validates. Cancel marks the page canceled
 * and hides the dialog.
 */
package hec2.client;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanel;
import rma.swing.ButtonCmdPanelListener;

class AddLocationButtonListener
  implements ButtonCmdPanelListener
{
  final ProjectLocationsOptionsPage.AddLocationDialog dialog;

  AddLocationButtonListener(ProjectLocationsOptionsPage.AddLocationDialog dialog)
  {
    this.dialog = dialog;
  }

  public void buttonCmdActionPerformed(ActionEvent evt)
  {
    switch (evt.getID())
    {
      case ButtonCmdPanel.OK_BUTTON:
        // An invalid form leaves the dialog open with the canceled flag unchanged.
        if (this.dialog.validForm())
        {
          this.dialog.page._canceled = false;
          this.dialog.setVisible(false);
        }

        break;
      case ButtonCmdPanel.CANCEL_BUTTON:
        this.dialog.page._canceled = true;
        this.dialog.setVisible(false);
    }
  }
}
