// Stand-in for the host class hec.model.StreamElement (HEC model library): one stream of an alignment. Its polyline runs from the
// upstream end to the downstream end; a "coord" is the fraction 0..1 of the line's length from its upstream end (as WorldLine),
// a station is measured along the stream, upstreamStation at the first point, downstreamStation at the last.
package hec.model;

import hec.lang.NamedType;
import hec.map.WorldLine;
import hec.map.WorldPt;

public class StreamElement extends NamedType
{
	private StreamPolyLine _line;
	private double _upstreamStation;
	private double _downstreamStation;

	public StreamElement()
	{
	}

	public StreamElement(String name, int index, StreamPolyLine line, double upstreamStation, double downstreamStation)
	{
		super(name);
		_index = index;
		_line = line;
		_upstreamStation = upstreamStation;
		_downstreamStation = downstreamStation;
	}

	public WorldLine getLine()
	{
		return _line;
	}

	public double getUpstreamStation()
	{
		return _upstreamStation;
	}

	public double getDownstreamStation()
	{
		return _downstreamStation;
	}

	public double getCoordByStation(double station)
	{
		double span = _upstreamStation - _downstreamStation;
		return span == 0 ? 0 : (_upstreamStation - station) / span;
	}

	public double getStationByCoord(double coord)
	{
		return _upstreamStation + coord * (_downstreamStation - _upstreamStation);
	}

	public WorldPt getLocationByStation(double station)
	{
		WorldPt pt = new WorldPt();
		_line.getSlopeAtCoord(getCoordByStation(station), pt, new WorldPt());
		return pt;
	}

	/** the station of the point of the stream nearest pt */
	public double getStationByLocation(WorldPt pt)
	{
		return getStationByCoord(_line.getCoordAtLocation(pt));
	}

	/** the part of the stream between two coords (the caller, AbstractAlternativeGlyph, passes coords from getCoordByStation) */
	public WorldLine getLineSegment(double coord1, double coord2)
	{
		return _line.getSubLine(coord1, coord2);
	}
}
