// Stand-in for the host class hec.watershed.client.StudyMapSelectionEditor (HEC watershed client): the editor of elements picked
// on the study map (computation points), with the panels added to it.
package hec.watershed.client;

import hec.watershed.model.ComputationPoint;

import java.awt.Frame;

public class StudyMapSelectionEditor extends AbstractStudyEditor
{
	public StudyMapSelectionEditor(Frame owner, boolean modal)
	{
		super(owner, modal);
	}

	public void addPanel(ComputationPointPanel panel)
	{
		addElementPanel(panel);
	}

	public void fillForm(ComputationPoint cp)
	{
		super.fillForm(cp);
	}
}
