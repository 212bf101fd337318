// Stand-in for the host class hec.watershed.client.ProjectEditor (HEC watershed client): the editor of a study project
// (reservoir, levee, diversion, channel mod, storage pool, other project) with the panel ObjectPanelFactory gives for its type.
package hec.watershed.client;

import hec.gui.AbstractEditorPanel;
import hec.watershed.model.Project;

import java.awt.Frame;

public class ProjectEditor extends AbstractStudyEditor
{
	public ProjectEditor(Frame owner, boolean modal)
	{
		super(owner, modal);
	}

	public void addPanel(AbstractEditorPanel panel)
	{
		addElementPanel(panel);
	}

	public void fillForm(Project project)
	{
		super.fillForm(project);
	}
}
