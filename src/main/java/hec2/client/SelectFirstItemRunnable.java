/*
 * Runnable that gives the dialog's available-locations list a default selection.
 */
package hec2.client;

class SelectFirstItemRunnable
  implements Runnable
{
  final OpenProjectDialog dialog;

  SelectFirstItemRunnable(OpenProjectDialog dialog) {
    this.dialog = dialog;
  }

  public void run()
  {
    // Selects index 0 only when the list has items and nothing is selected (index -1), so an
    // existing choice is kept and an empty list is left alone.
    if (OpenProjectDialog.getAvailableLocationsList(this.dialog).getModel().getSize() > 0 && OpenProjectDialog.getAvailableLocationsList(this.dialog).getSelectedIndex() < 0)
      OpenProjectDialog.getAvailableLocationsList(this.dialog).setSelectedIndex(0);
  }
}
