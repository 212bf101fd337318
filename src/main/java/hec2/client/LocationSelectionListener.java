/*
 * Passes list selection changes on to the open-project dialog's available-locations handler.
 */
package hec2.client;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class LocationSelectionListener
  implements ListSelectionListener
{
  final OpenProjectDialog dialog;

  LocationSelectionListener(OpenProjectDialog dialog)
  {
    this.dialog = dialog;
  }

  public void valueChanged(ListSelectionEvent event)
  {
    // Intermediate events fire while a selection is still being dragged, so returning here makes
    // the dialog react once per settled selection.
    if (event.getValueIsAdjusting()) {
      return;
    }
    this.dialog.availableLocationsAction();
  }
}
