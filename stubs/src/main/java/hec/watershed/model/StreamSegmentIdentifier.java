// Stand-in for the host class hec.watershed.model.StreamSegmentIdentifier (HEC watershed model library): the part of one stream a
// levee follows, between two stations.
package hec.watershed.model;

import java.io.Serializable;

public class StreamSegmentIdentifier implements Serializable
{
	public String streamName;
	public int streamId;
	public double startStation;
	public double endStation;

	public StreamSegmentIdentifier()
	{
	}

	public StreamSegmentIdentifier(String streamName, int streamId, double startStation, double endStation)
	{
		this.streamName = streamName;
		this.streamId = streamId;
		this.startStation = startStation;
		this.endStation = endStation;
	}
}
