/*
 * Action handler that delegates each event to the open-project dialog's watershed-location
 * creation routine, holding only that dialog reference.
 */
package hec2.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CreateWatershedLocationListener
  implements ActionListener
{
  final OpenProjectDialog dialog;

  CreateWatershedLocationListener(OpenProjectDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    this.dialog.createWatershedLocationAction(); } 
}
