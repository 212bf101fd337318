// Stand-in for the host class hec.watershed.model.ImpactArea (HEC watershed model library): a region of damages along a stream
// bank, with its index, begin and end stations (each set by hand or automatically).
package hec.watershed.model;

import hec.map.WorldPt;
import hec.map.WorldRegion;
import hec.model.DataObject;

import java.awt.Color;

public class ImpactArea extends DataObject implements StudyRegion
{
	private WorldRegion _region;
	private int _streamId = -1;
	private String _streamName;
	private int _bank;
	private boolean _autoIndexStation = true;
	private boolean _autoBeginStation = true;
	private boolean _autoEndStation = true;
	private double _indexStation;
	private double _beginStation;
	private double _endStation;
	private Color _color = new Color(255, 128, 0);

	public WorldRegion getRegion()
	{
		return _region;
	}

	public void setRegion(WorldRegion region)
	{
		_region = region;
		setModified(true);
	}

	/** the centre of the region */
	public WorldPt getReferencePt()
	{
		return _region == null || _region.pts.isEmpty() ? new WorldPt() : _region.getCenterPoint();
	}

	public int getStreamId()
	{
		return _streamId;
	}

	/** the stream, and its name from the alignment */
	public void setStreamId(int streamId)
	{
		_streamId = streamId;
		if (ComputationPoint.alignment(this, null) != null && ComputationPoint.alignment(this, null).findReach(streamId) != null)
			_streamName = ComputationPoint.alignment(this, null).findReach(streamId).getName();
	}

	public String getStreamName()
	{
		return _streamName;
	}

	public void setStreamName(String streamName)
	{
		_streamName = streamName;
	}

	/** 1 left, 2 right (looking downstream) */
	public int getBank()
	{
		return _bank;
	}

	public void setBank(int bank)
	{
		_bank = bank;
	}

	public boolean getAutoIndexStation()
	{
		return _autoIndexStation;
	}

	public void setAutoIndexStation(boolean auto)
	{
		_autoIndexStation = auto;
	}

	public boolean getAutoBeginStation()
	{
		return _autoBeginStation;
	}

	public void setAutoBeginStation(boolean auto)
	{
		_autoBeginStation = auto;
	}

	public boolean getAutoEndStation()
	{
		return _autoEndStation;
	}

	public void setAutoEndStation(boolean auto)
	{
		_autoEndStation = auto;
	}

	public double getIndexStation()
	{
		return _indexStation;
	}

	/** ignored while the station is automatic */
	public void setIndexStation(double station)
	{
		if (!_autoIndexStation)
			_indexStation = station;
	}

	public double getBeginStation()
	{
		return _beginStation;
	}

	public void setBeginStation(double station)
	{
		if (!_autoBeginStation)
			_beginStation = station;
	}

	public double getEndStation()
	{
		return _endStation;
	}

	public void setEndStation(double station)
	{
		if (!_autoEndStation)
			_endStation = station;
	}

	public Color getColor()
	{
		return _color;
	}

	/** links the area to the computation point at its index station */
	public ComputationPoint updateComputationPoint()
	{
		return ComputationPoint.linkComputationPoint(this, ComputationPoint.alignment(this, null), _streamId, _indexStation);
	}
}
