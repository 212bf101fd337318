// Stand-in for the host class hec.watershed.client.ImpactAreaEditor (HEC watershed client): the editor of the impact areas of a
// data list: name, description, stream and bank.
package hec.watershed.client;

import hec.model.CommonDataList;
import hec.watershed.model.ImpactArea;

import java.awt.Frame;

public class ImpactAreaEditor extends AbstractStudyEditor
{
	private CommonDataList _list;

	public ImpactAreaEditor(Frame owner, boolean modal)
	{
		super(owner, modal);
		setTitle("Impact Area Editor");
		_selector.setNameLabel("Impact Area:");
	}

	public void setImpactAreaDataList(CommonDataList list)
	{
		_list = list;
	}

	/** lists the impact areas of the data list */
	public void fillForm()
	{
		setSelectionList(_list == null ? new hec.model.DataStruct[0] : _list.getObjectArray());
		fillFields();
		pack();
	}

	public void setSelectedImpactArea(ImpactArea ia)
	{
		fillForm(ia);
	}
}
