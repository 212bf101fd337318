// Stand-in for the host class com.rma.event.ProjectEvent (RMA browser framework): the project a ProjectListener is told about.
package com.rma.event;

import java.util.EventObject;

import com.rma.model.Project;

public class ProjectEvent extends EventObject
{
	public ProjectEvent(Project project)
	{
		super(project);
	}

	public Project getProject()
	{
		return (Project)getSource();
	}
}
