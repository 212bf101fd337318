// Stand-in for the host class hec.watershed.model.Diversion (HEC watershed model library): water taken from a stream at its
// upstream node (the intake), along its line, to its downstream node (the outlet) if it has one.
package hec.watershed.model;

import hec.map.WorldLine;
import hec.map.WorldPt;
import hec.model.Node;

public class Diversion extends Project
{
	public static final int UPSTREAM = 1;
	public static final int DOWNSTREAM = 0;
	private Node _upstreamNode;
	private Node _downstreamNode;
	private WorldLine _line = new WorldLine();
	private long _reservoirId = -1;
	private double _reservoirOffset;
	private int _inflowType;

	public String getLabelName()
	{
		return "Diversion";
	}

	/** which: UPSTREAM (the intake) or DOWNSTREAM (the outlet); a node on no stream yet goes on the nearest */
	public void addNode(Node node, int which)
	{
		ComputationPoint.snap(this, node, _streamAlignment);
		if (which == UPSTREAM)
			_upstreamNode = node;
		else
			_downstreamNode = node;
	}

	public Node getUpstreamNode()
	{
		return _upstreamNode;
	}

	public Node getDownstreamNode()
	{
		return _downstreamNode;
	}

	/** the stream of the intake */
	@Override
	public String getStreamName()
	{
		return _upstreamNode == null ? null : _upstreamNode.getStreamName();
	}

	/** names the intake's stream */
	@Override
	public void setStreamName(String streamName)
	{
		if (_upstreamNode != null)
			_upstreamNode.setStreamName(streamName);
	}

	public WorldLine getLine()
	{
		return _line;
	}

	public void setLine(WorldLine line)
	{
		_line = line;
	}

	public long getReservoirId()
	{
		return _reservoirId;
	}

	public void setReservoirId(long id)
	{
		_reservoirId = id;
	}

	public void setReservoirOffset(double offset)
	{
		_reservoirOffset = offset;
	}

	public void setInflowType(int type)
	{
		_inflowType = type;
	}

	/** drops the outlet; the end of the line moves off the stream by (de, dn) */
	public void disconnectDownstream(double de, double dn)
	{
		if (_downstreamNode == null)
			return;
		WorldPt old = _downstreamNode.getLocation();
		_downstreamNode = null;
		if (!_line.pts.isEmpty())
			_line.pts.set(_line.pts.size() - 1, new WorldPt(old.e + de, old.n + dn));
		setModified(true);
	}

	/** the intake */
	protected double getComputationStation()
	{
		return _upstreamNode == null ? Double.NaN : _upstreamNode.getStreamStation();
	}
}
