/*
 * Swing action handler that passes each click to its add-location dialog, which then runs its
 * directory browsing.
 */
package hec2.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddLocationActionListener
  implements ActionListener
{
  final ProjectLocationsOptionsPage.AddLocationDialog dialog;

  AddLocationActionListener(ProjectLocationsOptionsPage.AddLocationDialog dialog)
  {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent evt)
  {
    this.dialog.browseDirectory();
  }
}
