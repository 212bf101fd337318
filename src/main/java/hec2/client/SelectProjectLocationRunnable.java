/*
 * Runnable that, when run, selects the stored project location in the open-project dialog's list
 * of available locations.
 */
package hec2.client;

class SelectProjectLocationRunnable
  implements Runnable
{
  final com.rma.model.ProjectLocation location;
  final OpenProjectDialog dialog;

  SelectProjectLocationRunnable(OpenProjectDialog dialog, com.rma.model.ProjectLocation location)
  {
    this.dialog = dialog;
    this.location = location;
  }

  public void run()
  {
    OpenProjectDialog.getAvailableLocationsList(this.dialog).setSelectedValue(this.location, true);
  }
}
