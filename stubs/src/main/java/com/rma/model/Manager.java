// Stand-in for the host interface com.rma.model.Manager (RMA model framework): a named part of a project that keeps its data in a file beside the project file.
package com.rma.model;

public interface Manager
{
	String getName();

	Project getProject();

	void setProject(Project project);

	boolean isModified();

	void setModified(boolean modified);

	boolean saveData();
}
