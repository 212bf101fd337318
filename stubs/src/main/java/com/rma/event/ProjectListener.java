// Stand-in for the host interface com.rma.event.ProjectListener (RMA browser framework): told when the current project loads, closes or is saved.
package com.rma.event;

public interface ProjectListener
{
	void projectLoaded(ProjectEvent e);

	void projectClosed(ProjectEvent e);

	void projectSaved(ProjectEvent e);
}
