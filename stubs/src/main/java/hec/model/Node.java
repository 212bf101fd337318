// Stand-in for the host class hec.model.Node (HEC model library): a numbered point of a study (a diversion's or reservoir's end)
// with the stream it lies on.
package hec.model;

import hec.lang.NamedType;
import hec.map.WorldPt;

public class Node extends NamedType
{
	private WorldPt _location = new WorldPt();
	private int _streamIndex = -1;
	private String _streamName;
	private double _streamCoord;
	private double _streamStation;

	public Node()
	{
	}

	public Node(Object owner, int index)
	{
		_index = index;
	}

	public WorldPt getLocation()
	{
		return _location;
	}

	public void setLocation(WorldPt location)
	{
		_location = location;
	}

	public int getStreamIndex()
	{
		return _streamIndex;
	}

	public String getStreamName()
	{
		return _streamName;
	}

	public void setStreamName(String streamName)
	{
		_streamName = streamName;
	}

	public double getStreamCoord()
	{
		return _streamCoord;
	}

	public double getStreamStation()
	{
		return _streamStation;
	}

	/** places the node on a stream at a station */
	public void setStreamLocation(StreamElement stream, double station)
	{
		_streamIndex = stream.getIndex();
		_streamName = stream.getName();
		_streamStation = station;
		_streamCoord = stream.getCoordByStation(station);
		_location = stream.getLocationByStation(station);
	}
}
