// Stand-in for the host class com.rma.client.PropertiesPage (RMA client): one tab of the Tools > Options dialog.
package com.rma.client;

import javax.swing.JPanel;

import com.rma.model.Project;

public abstract class PropertiesPage extends JPanel
{
	/** the tab's title */
	public abstract String getTabName();

	/** shows the settings (project: the current project, may be null) */
	public abstract void fillPanel(Project project);

	/** keeps the settings; false keeps the dialog open */
	public abstract boolean savePanel(Project project);

	public void setModified(boolean modified)
	{
		// the Options dialog saves every page on OK, modified or not
	}
}
