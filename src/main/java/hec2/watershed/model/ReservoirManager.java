package hec2.watershed.model;

import hec.map.WorldPt;
import hec.map.WorldRegion;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.model.DataObject;
import hec.model.Node;
import hec.model.StreamElement;
import hec.model.StreamSegment;
import hec.watershed.model.Reservoir;
import hec.watershed.model.StudyRegion;
import hec2.watershed.support.WatershedI18n;

import java.util.List;
import java.util.Vector;

/**
 * The list of reservoirs. A reservoir floods the parts of the streams inside its region.
 */
public class ReservoirManager extends StudyManager implements StudyRegionManager
{
	public static final String RESERVOIR_CLASS = "hec.watershed.model.Reservoir";
	private static final int SAMPLES = 200;

	public ReservoirManager()
	{
		super(WatershedI18n.getI18n("Watershed.ReservoirManager.Name").getText());
	}

	@Override
	public String getObjectClass()
	{
		return RESERVOIR_CLASS;
	}

	/** the reservoir whose segments hold station of the stream, null if none */
	public Reservoir findReservoir(int streamIndex, double station)
	{
		DataObject[] dobjs = getObjects();
		for (int i = 0; i < dobjs.length; i++)
		{
			if (((Reservoir)dobjs[i]).containsStation(streamIndex, station))
				return (Reservoir)dobjs[i];
		}
		return null;
	}

	/** the reservoir whose region holds pt, null if none */
	public Reservoir findReservoir(WorldPt pt)
	{
		return (Reservoir)StudyRegionManager.regionAt(getObjects(), pt);
	}

	public StudyRegion findRegion(WorldPt pt, double tolerance)
	{
		return findReservoir(pt);
	}

	/**
	 * Add a reservoir over the streams inside its region.
	 * @param region the pool
	 * @param nodes the reservoir's nodes (dam, inflows)
	 * @param s0 initial storage
	 * @param name the name, if null "Reservoir" plus the id
	 */
	public Reservoir createReservoir(WorldRegion region, List<Node> nodes, double s0, String name, String description,
		StreamAlignmentIfc alignment)
	{
		return createReservoir(region, nodes, s0, name, description, alignment, getSegments(region, alignment));
	}

	/** as the other form, on the given stream segments */
	public Reservoir createReservoir(WorldRegion region, List<Node> nodes, double s0, String name, String description,
		StreamAlignmentIfc alignment, Vector<StreamSegment> segments)
	{
		Reservoir res = (Reservoir)newDataObject(name != null ? name : "Reservoir", name != null ? description : "");
		if (res == null)
			return null;
		res.setRegion(region);
		res.setInitialStorage(s0);
		if (nodes != null)
			res.setNodeVector(new Vector<Node>(nodes));
		res.setStreamAlignment(alignment);
		res.setStreamSegmentVector(segments);
		addNewObject(res);
		if (name == null)
			res.setName(res.getName() + res.getId());
		res.updateComputationPoint();
		res.setModified(true);
		return res;
	}

	/** a reservoir drawn by its banks: the region is the pool */
	public Reservoir createReservoir(WorldRegion region, List leftPts, List rightPts, double s0, String name, String description)
	{
		return createReservoir(region, null, s0, name, description, getAlignment());
	}

	/** for each stream, the stations between which it runs inside the region */
	private static Vector<StreamSegment> getSegments(WorldRegion region, StreamAlignmentIfc alignment)
	{
		Vector<StreamSegment> segments = new Vector<StreamSegment>();
		if (region == null || alignment == null)
			return segments;
		for (Object o : alignment.getElementVector())
		{
			StreamElement se = (StreamElement)o;
			double up = Double.NEGATIVE_INFINITY, down = Double.POSITIVE_INFINITY;
			for (int i = 0; i <= SAMPLES; i++)
			{
				double station = se.getStationByCoord((double)i / SAMPLES);
				if (region.contains(se.getLocationByStation(station)))
				{
					up = Math.max(up, station);
					down = Math.min(down, station);
				}
			}
			if (up >= down)
				segments.add(new StreamSegment(se, up, down));
		}
		return segments;
	}
}
