package hec2.client;

class SelectProjectRunnable
  implements Runnable
{
  final com.rma.model.ProjectLocation project;
  final OpenProjectDialog dialog;

  SelectProjectRunnable(OpenProjectDialog dialog, com.rma.model.ProjectLocation project)
  {
    this.dialog = dialog;
    this.project = project;
  }

  public void run()
  {
    OpenProjectDialog.getAvailableLocationsList(this.dialog).setSelectedValue(this.project, true);
  }
}
