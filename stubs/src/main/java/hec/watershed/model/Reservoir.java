// Stand-in for the host class hec.watershed.model.Reservoir (HEC watershed model library): a pool region over the stream
// segments it floods, with its nodes (the dam and the inflows).
package hec.watershed.model;

import hec.map.WorldRegion;
import hec.model.Node;
import hec.model.StreamSegment;

import java.util.Vector;

public class Reservoir extends Project implements StudyRegion
{
	private WorldRegion _region;
	private Vector<StreamSegment> _streamSegments = new Vector<StreamSegment>();
	private Vector<Node> _nodes = new Vector<Node>();
	private double _initialStorage;

	public String getLabelName()
	{
		return "Reservoir";
	}

	public WorldRegion getRegion()
	{
		return _region;
	}

	public void setRegion(WorldRegion region)
	{
		_region = region;
	}

	public Vector getStreamSegmentVector()
	{
		return _streamSegments;
	}

	public void setStreamSegmentVector(Vector<StreamSegment> segments)
	{
		_streamSegments = segments;
		if (!segments.isEmpty())
			_streamId = segments.get(0).streamIndex;
	}

	/** the stream of the first segment */
	@Override
	public String getStreamName()
	{
		return _streamSegments.isEmpty() ? null : _streamSegments.get(0).streamName;
	}

	public Vector getNodeVector()
	{
		return _nodes;
	}

	/** the nodes; one on no stream yet goes on the nearest */
	public void setNodeVector(Vector<Node> nodes)
	{
		_nodes = nodes;
		for (Node n : nodes)
			ComputationPoint.snap(this, n, _streamAlignment);
	}

	public void setInitialStorage(double s0)
	{
		_initialStorage = s0;
	}

	/** true if station of stream streamIndex lies in one of the reservoir's segments */
	public boolean containsStation(int streamIndex, double station)
	{
		for (StreamSegment seg : _streamSegments)
		{
			if (seg.streamIndex == streamIndex && station <= seg.upstreamStation && station >= seg.downstreamStation)
				return true;
		}
		return false;
	}

	/** the dam: the downstream end of the first segment */
	protected double getComputationStation()
	{
		return _streamSegments.isEmpty() ? Double.NaN : _streamSegments.get(0).downstreamStation;
	}
}
