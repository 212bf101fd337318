/*
 * Runnable that gives keyboard focus to the available-locations list of the dialog held by its
 * owning window listener.
 */
package hec2.client;

class FocusDialogRunnable
  implements Runnable
{
  final OpenProjectWindowListener owner;

  FocusDialogRunnable(OpenProjectWindowListener owner)
  {
    this.owner = owner;
  }

  public void run()
  {
    OpenProjectDialog.getAvailableLocationsList(this.owner.dialog).requestFocus();
  }
}
