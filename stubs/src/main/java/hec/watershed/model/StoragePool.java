// Stand-in for the host class hec.watershed.model.StoragePool (HEC watershed model library): an off-channel storage area beside
// a stream, drawn as a region.
package hec.watershed.model;

import hec.map.WorldPt;
import hec.map.WorldRegion;

public class StoragePool extends Project implements StudyRegion
{
	private WorldRegion _region;
	private double _streamStation = Double.NaN;

	public String getLabelName()
	{
		return "Off Channel Storage";
	}

	public WorldRegion getRegion()
	{
		return _region;
	}

	public void setRegion(WorldRegion region)
	{
		_region = region;
	}

	public WorldPt getReferencePt()
	{
		return _region == null || _region.pts.isEmpty() ? new WorldPt() : _region.getCenterPoint();
	}

	public double getStreamStation()
	{
		return _streamStation;
	}

	public void setStreamStation(double station)
	{
		_streamStation = station;
	}

	protected double getComputationStation()
	{
		return _streamStation;
	}
}
