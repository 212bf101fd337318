package hec2.watershed.command;

import com.rma.client.Browser;
import com.rma.client.MapSchematic;

import hec.model.CommonDataList;
import hec.model.CommonDataListContainer;
import hec.model.DataObject;
import hec.model.DataStruct;
import hec.watershed.model.ComputationPoint;
import hec.watershed.model.ComputationPointLayer;
import hec.watershed.model.Project;

import hec2.watershed.model.ComputationPointManager;
import hec2.watershed.model.ConditionManager;

/**
 * Deletes a study data object: it leaves every condition and computation point that held it (a computation point also leaves
 * its layers), then its list; the maps are repainted.
 */
public class DeleteDataObjectCmd
{
	/**
	 * @param obj the object to delete
	 * @param cmd the command (button) that asked for it
	 */
	public DeleteDataObjectCmd(DataObject obj, String cmd)
	{
		CommonDataList list = obj.getDataList();
		if (list == null)
			return;
		CommonDataListContainer container = list.getCommonDataListContainer();
		if (container != null && obj instanceof Project)
		{
			CommonDataList conditions = container.getCommonDataList(ConditionManager.CONDITION_CLASS);
			if (conditions instanceof ConditionManager)
				((ConditionManager)conditions).deleteProject((Project)obj);
		}
		if (container != null)
		{
			CommonDataList cps = container.getCommonDataList(ComputationPointManager.COMPUTATION_POINT_CLASS);
			if (cps instanceof ComputationPointManager && !(obj instanceof ComputationPoint))
				((ComputationPointManager)cps).projectRemoved(obj);
			CommonDataList layers = container.getCommonDataList(ComputationPointLayer.class.getName());
			if (layers != null && obj instanceof ComputationPoint)
			{
				for (DataStruct ds : layers.getObjectArray())
					((ComputationPointLayer)ds).removeComputationPoint((ComputationPoint)obj);
			}
		}
		list.removeObject(obj.getId());
		if (Browser.getBrowserFrame() != null)
		{
			for (Object map : Browser.getBrowserFrame().getMapSchematicList())
				((MapSchematic)map).getMapPanel().repaint();
		}
	}
}
