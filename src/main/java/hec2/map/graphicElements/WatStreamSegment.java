/*
 * Serializable description of a span of a named reach between a downstream and an upstream
 * station, with matching coordinates. Negative infinity and Integer.MIN_VALUE mark fields that are
 * unset, which toString uses to leave them out. The contains overloads test either a reach name
 * and station directly or a world point, by checking that the point lies near the matching reach's
 * line and that its station falls inside the span.
 */
package hec2.map.graphicElements;

import com.rma.model.StreamAlignmentContainer;

import hec.map.WorldPt;
import hec.model.StreamElement;
import hec.model.StreamSegment;

import java.io.Serializable;

public class WatStreamSegment implements Serializable
{
	public String streamName = "";
	public double upstreamStation = Double.NEGATIVE_INFINITY;
	public double downstreamStation = Double.NEGATIVE_INFINITY;
	public double upstreamCoord   = Double.NEGATIVE_INFINITY;
	public double downstreamCoord = Double.NEGATIVE_INFINITY;
	
	/**
	 * Being transient, this is null after deserialization, so the two-argument point test returns
	 * false until it is set again.
	 */
	public transient StreamElement streamElement;
	
	/**
	 * Neither constructor sets this, so it stays unset unless assigned directly.
	 */
	public int numberOfSegments = Integer.MIN_VALUE;		
	
	public WatStreamSegment()
	{
	}
	
	public WatStreamSegment(StreamSegment ss, String reachName)
	{
		streamName           = reachName;
		upstreamStation      = ss.upstreamStation;
		upstreamCoord        = ss.upstreamCoord;
		downstreamStation    = ss.downstreamStation;
		downstreamCoord      = ss.downstreamCoord;
	}
	
	@Override
	public boolean equals(Object o)
	{
		if(!(o instanceof WatStreamSegment))
			return false;
		WatStreamSegment obj = (WatStreamSegment)o;
		// Names match when they are the same reference or equal strings; a null name matches only
		// another null name.
		if(streamName != obj.streamName && (streamName == null || !streamName.equals(obj.streamName)))
			return false;			
		
		if(upstreamStation != obj.upstreamStation)
			return false;		
		
		if(upstreamCoord != obj.upstreamCoord)
			return false;

		if(downstreamStation != obj.downstreamStation)
			return false;		

		if(downstreamCoord != obj.downstreamCoord)
			return false;

		if(streamName != null && !streamName.equals(obj.streamName))
			return false;		
		
		return true;
	}
	
	@Override
	public int hashCode()
	{
		// Hashing on the name alone stays consistent with equals, since equal segments always
		// share a name.
		return streamName == null ? 0 : streamName.hashCode();
	}
	
	@Override
	public String toString()
	{
		// Unset fields are omitted, e.g. a segment with only a name and upstream station prints
		// "StreamSegment: StreamName=A UpStation=10.0".
		String str =
			"StreamSegment: " +
			"StreamName=" + streamName +
			(streamElement!=null?" Stream="+streamElement.getName():"") +	
			(upstreamStation!=Double.NEGATIVE_INFINITY?" UpStation="+upstreamStation:"") +
			(downstreamStation!=Double.NEGATIVE_INFINITY?" DownStation="+downstreamStation:"") +
			(upstreamCoord!=Double.NEGATIVE_INFINITY?" UpCoord="+upstreamCoord:"") +
			(downstreamCoord!=Double.NEGATIVE_INFINITY?" DownCoord="+downstreamCoord:"") +
			(numberOfSegments!=Integer.MIN_VALUE?" Segments="+numberOfSegments:"");
		return str;
	}
	
	/** Checks to see if the given reach and station is on this segment */
	public boolean contains(String reachName, double station)
	{
		// The range is inclusive and assumes the downstream station is not above the upstream one:
		// with downstream 2 and upstream 5, station 3 is inside and 6 is not; reachName must be
		// non-null.
		if(reachName.equals(streamName) && station >= downstreamStation && station <= upstreamStation)
    		return true;
    	else
    		return false;    	
	}
	
	/** Checks to see if WorldPt  wp is on this segment using streamElement as reference.*/
	public boolean contains(WorldPt wp, double tollerance)
	{
		if(streamElement == null)
			return false;
		
		return contains(wp, tollerance, streamElement);
	}
	
	/** Checks to see if WorldPt wp is on this segment using streamElement as reference.*/
	public boolean contains(WorldPt wp, double tollerance, StreamElement streamElement)
	{
		if(streamElement == null)
			return false;
		
		// The given element must carry exactly this segment's name, or the point is rejected.
		if(!streamElement.getName().equals(streamName))
			return false;
		
		// The point must first be within tolerance of the reach's line; only then is its station
		// computed and checked against the span.
		if(streamElement.getLine().nearPt(wp, tollerance)) 
		{
			double station = streamElement.getStationByLocation(wp);
	    	if(station >= downstreamStation && station <= upstreamStation)
	    		return true;
		}	
		
		return false;
	}
	
	/** Checks to see if WorldPt wp is on this segment using the StreamElement 
	 * in the container that matches this segment's streamname */
	public boolean contains(WorldPt wp, double tollerance, StreamAlignmentContainer container)
	{
		// A reach missing from the container gives false.
		StreamElement streamElement = container.findReach(streamName);
		if(streamElement != null)
			return contains(wp, tollerance, streamElement);
		else
			return false;
	}

}
