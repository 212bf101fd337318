// Stand-in for the host class hec.watershed.model.ChannelMod (HEC watershed model library): a change to the channel of one stream
// between two stations.
package hec.watershed.model;

import hec.map.WorldLine;

public class ChannelMod extends Project
{
	private int _startStreamElementIndex = -1;
	private int _endStreamElementIndex = -1;
	private double _startStation;
	private double _endStation;
	private WorldLine _line;

	public String getLabelName()
	{
		return "Channel Modification";
	}

	public void setStartStreamElementIndex(int index)
	{
		_startStreamElementIndex = index;
	}

	public void setEndStreamElementIndex(int index)
	{
		_endStreamElementIndex = index;
	}

	public double getStartStation()
	{
		return _startStation;
	}

	public void setStartStation(double station)
	{
		_startStation = station;
	}

	public double getEndStation()
	{
		return _endStation;
	}

	public void setEndStation(double station)
	{
		_endStation = station;
	}

	public void setLine(WorldLine line)
	{
		_line = line;
	}

	/** the downstream end */
	protected double getComputationStation()
	{
		return Math.min(_startStation, _endStation);
	}
}
