// Stand-in for the host class hec.model.StreamSegment (HEC model library): the part of one stream between two stations.
package hec.model;

import java.io.Serializable;

public class StreamSegment implements Serializable
{
	public int streamIndex;
	public String streamName;
	public double upstreamCoord;
	public double downstreamCoord;
	public double upstreamStation;
	public double downstreamStation;

	public StreamSegment()
	{
	}

	/** the segment of element between two stations */
	public StreamSegment(StreamElement element, double upStation, double downStation)
	{
		streamIndex = element.getIndex();
		streamName = element.getName();
		upstreamStation = upStation;
		downstreamStation = downStation;
		upstreamCoord = element.getCoordByStation(upStation);
		downstreamCoord = element.getCoordByStation(downStation);
	}
}
