// Stand-in for the host class com.rma.event.ProjectAdapter (RMA browser framework): an empty ProjectListener.
package com.rma.event;

public class ProjectAdapter implements ProjectListener
{
	public void projectLoaded(ProjectEvent e)
	{
	}

	public void projectClosed(ProjectEvent e)
	{
	}

	public void projectSaved(ProjectEvent e)
	{
	}
}
