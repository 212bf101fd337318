/*
 * Action handler that hands each click to its open-project dialog, which then runs its
 * forecast-folder browsing.
 */
package hec2.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowseForecastFolderListener
  implements ActionListener
{
  final OpenProjectDialog dialog;

  BrowseForecastFolderListener(OpenProjectDialog dialog)
  {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e)
  {
    this.dialog.browseForecastFolder();
  }
}
