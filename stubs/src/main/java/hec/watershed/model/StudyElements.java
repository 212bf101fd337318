// Part of the stand-in for the host package hec.watershed.model (HEC watershed model library): what the study elements share —
// the alignment they lie on, references between elements ("class:id", kept in their files) and the computation point an element
// is linked to.
package hec.watershed.model;

import com.rma.model.AbstractManager;
import com.rma.model.StreamAlignmentContainer;

import hec.map.WorldPt;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.model.CommonDataList;
import hec.model.CommonDataListContainer;
import hec.model.DataObject;
import hec.model.DataStruct;
import hec.model.Node;
import hec.model.StreamElement;

import java.util.List;
import java.util.Vector;

class StudyElements
{
	private StudyElements()
	{
	}

	/** own if set, else the first stream alignment of the project the element's list belongs to */
	static StreamAlignmentIfc alignment(DataObject obj, StreamAlignmentIfc own)
	{
		if (own != null)
			return own;
		if (obj.getDataList() instanceof AbstractManager && ((AbstractManager)obj.getDataList()).getProject() != null)
		{
			List list = ((AbstractManager)obj.getDataList()).getProject().getManagerListForType(StreamAlignmentContainer.class);
			if (!list.isEmpty())
				return (StreamAlignmentIfc)list.get(0);
		}
		return null;
	}

	/** puts a node that is on no stream yet on the stream nearest it */
	static void snap(DataObject owner, Node node, StreamAlignmentIfc alignment)
	{
		alignment = alignment(owner, alignment);
		if (node == null || node.getStreamIndex() >= 0 || alignment == null || node.getLocation() == null)
			return;
		StreamElement reach = alignment.findNearestReach(node.getLocation(), new WorldPt());
		if (reach != null)
			node.setStreamLocation(reach, reach.getStationByLocation(node.getLocation()));
	}

	static CommonDataListContainer container(DataObject obj)
	{
		return obj.getDataList() == null ? null : obj.getDataList().getCommonDataListContainer();
	}

	static String ref(DataObject obj)
	{
		return obj.getClass().getName() + ":" + obj.getId();
	}

	/** the objects named by refs, through the container of owner's list */
	static Vector resolve(DataObject owner, List<String> refs)
	{
		Vector v = new Vector();
		CommonDataListContainer c = container(owner);
		if (c == null)
			return v;
		for (String r : refs)
		{
			int colon = r.lastIndexOf(':');
			CommonDataList list = c.getCommonDataList(r.substring(0, colon));
			DataObject o = list == null ? null : list.getObject(Long.parseLong(r.substring(colon + 1)));
			if (o != null)
				v.add(o);
		}
		return v;
	}

	/**
	 * Links element to the computation point at station of its stream (one within 0.1% of the stream's length), made
	 * (auto-generated) if there is none; the element leaves any other point. Null if the element is on no stream.
	 */
	static ComputationPoint linkComputationPoint(DataObject element, StreamAlignmentIfc alignment, int streamId, double station)
	{
		CommonDataListContainer c = container(element);
		CommonDataList list = c == null ? null : c.getCommonDataList(ComputationPoint.class.getName());
		StreamElement reach = alignment == null ? null : alignment.findReach(streamId);
		if (list == null || reach == null || Double.isNaN(station))
			return null;
		double tol = 0.001 * Math.abs(reach.getUpstreamStation() - reach.getDownstreamStation());
		ComputationPoint found = null;
		for (DataStruct ds : list.getObjectArray())
		{
			ComputationPoint cp = (ComputationPoint)ds;
			if (found == null && cp.getStreamId() == streamId && Math.abs(cp.getStreamStation() - station) <= tol)
				found = cp;
			else if (cp.hasProject(element))
				cp.removeProject(element);
		}
		if (found == null && list instanceof ComputationPointContainer)
		{
			WorldPt pt = reach.getLocationByStation(station);
			found = ((ComputationPointContainer)list).addCompPt(pt, true, null, null);
		}
		if (found != null && !found.hasProject(element))
			found.addProject(element);
		return found;
	}
}
