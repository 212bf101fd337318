// Stand-in for the host class hec.watershed.model.Levee (HEC watershed model library): a levee along one bank of stream segments.
package hec.watershed.model;

import hec.map.WorldLine;

import java.util.ArrayList;
import java.util.List;

public class Levee extends Project
{
	private boolean _followsStream;
	private List<StreamSegmentIdentifier> _segments = new ArrayList<StreamSegmentIdentifier>();
	private int _aveOffset;
	private int _bank;
	private WorldLine _line;

	public String getLabelName()
	{
		return "Levee";
	}

	public void setFollowsStream(boolean follows)
	{
		_followsStream = follows;
	}

	public List getStreamSegmentList()
	{
		return _segments;
	}

	/** the segments, and the stream of the first */
	public void setStreamSegmentList(List<StreamSegmentIdentifier> segments)
	{
		_segments = segments == null ? new ArrayList<StreamSegmentIdentifier>() : segments;
		if (!_segments.isEmpty())
			_streamId = _segments.get(0).streamId;
	}

	/** the stream of the first segment */
	@Override
	public String getStreamName()
	{
		return _segments.isEmpty() ? null : _segments.get(0).streamName;
	}

	public void setAveOffset(int offset)
	{
		_aveOffset = offset;
	}

	public void setBank(int bank)
	{
		_bank = bank;
	}

	public WorldLine getLine()
	{
		return _line;
	}

	public void setLine(WorldLine line)
	{
		_line = line;
	}

	/** the downstream end of the first segment */
	protected double getComputationStation()
	{
		return _segments.isEmpty() ? Double.NaN : Math.min(_segments.get(0).startStation, _segments.get(0).endStation);
	}
}
