/*
 * Represents a reservoir on the map as a polygon region plus the stream segments it covers.
 * Segments are rebuilt from StreamSegment entries by resolving each one's reach in a
 * StreamAlignment, and they keep the reach name so a later point test can look the reach up again
 * in a StreamAlignmentContainer. Hit testing checks the region first and, in the container
 * overload, then each segment; extents come only from the region.
 */
package hec2.map.graphicElements;

import com.rma.model.StreamAlignmentContainer;

import hec.map.WorldPt;
import hec.map.WorldRect;
import hec.map.WorldRegion;
import hec.model.StreamAlignment;
import hec.model.StreamElement;
import hec.model.StreamSegment;

import hec2.map.GraphicElement;

import java.util.ArrayList;
import java.util.List;

public class ReservoirElement extends GraphicElement
{
	
	private static final long serialVersionUID = -7683986732741663966L;

	/**
	 * The localized type label is fetched once and then shared by every instance.
	 */
	private static String TYPE;

	private WorldRegion _region;
	private WorldPt _referencePt = new WorldPt();
	private List _streamSegments = new ArrayList(0);	
	private List _inflowLocations = new ArrayList(0);
	private List _damLocations = new ArrayList(0); 
		
	public ReservoirElement()
	{
		super();		
		// Only this constructor sets the reservoir icon; the program-name constructor leaves it to
		// the superclass.
		setIconFilename("Images/rss/treeIcons/Reservoir.gif");
	}
	
	public ReservoirElement(String programName)
	{
		super(programName);
	}
		
	public WorldRegion getRegion()
	{
		return _region;
	}
	
	public void setRegion(WorldRegion region)
	{
		if (region == null)
			return;
		// A clone is stored so later edits to the caller's region do not change this element.
		_region = (WorldRegion)region.clone();
		// The second vertex becomes the reference point when the region has at least two points;
		// otherwise the reference point is left as it was.
		if(_region.pts.size() > 1)
			setReferencePt((WorldPt)_region.pts.elementAt(1));
	}
  
    public void setReferencePt(WorldPt wpt)
	{
		// The reference point object is never replaced but re-initialised in place, with negative
		// infinity on both axes marking "no point"; every call flags the element as modified.
		if(wpt == null)
			_referencePt.init(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY);
		else
			_referencePt.init(wpt);	
		
		setModified(true);
	}
  
    @Override
    public String getElementType()
	{
		if(TYPE == null)
			TYPE = hec2.util.Hec2I18n.getI18n("GraphicElement.Reservoir").getText();
		return TYPE;
	}
	
	public void setStreamSegmentList(List segList, StreamAlignment streamAlignment)
	{
		// The list is cleared first, so null arguments leave it empty rather than stale.
		_streamSegments.clear();
		
		if(segList == null || streamAlignment == null)
			return;
		
		StreamSegment ss;
		WatStreamSegment ws;
		StreamElement streamElement;
		for(int i=0; i<segList.size(); i++)
		{
			ss = (StreamSegment)segList.get(i);
			if(ss == null)
				continue;
			// Each segment's reach is found by its stream index; null entries and segments whose
			// reach is not found are skipped.
			streamElement = streamAlignment.findReach(ss.streamIndex);
			if(streamElement == null)
				continue;
			
			ws = new WatStreamSegment(ss, streamElement.getName());
			_streamSegments.add(ws);
		}
	}
	
	public List getStreamSegmentList()
	{
		// The live list is returned, so callers' changes affect this element.
		return _streamSegments;
	}
	
	public void setInflowLocations(List inflowLocations)
	{
	}
	
	public void setDamLocations(List damLocations)
	{
	}
	
	/* BEGIN GraphicElement methods */    
    @Override
    public boolean contains(WorldPt pt, double tollerance)
    {
        // This test uses the region alone; the tolerance and stream segments play no part.
        if(pt == null)
            return false;
                       
        if(_region != null && _region.contains(pt))
        	return true;               	
        else
        	return false;
    }
    
    
    public boolean contains(WorldPt pt, double tollerance, StreamAlignmentContainer container)
    {
        if(pt == null)
            return false;
        
        // The region is tested first; only when it misses is each segment tested against its reach
        // looked up by name in the container.
        if(_region != null && _region.contains(pt))
        	return true;
        
        WatStreamSegment ws;
        for(int i=0; i<_streamSegments.size(); i++)
        {
        	ws = (WatStreamSegment)_streamSegments.get(i);
        	if(ws.contains(pt, tollerance, container))
        		return true;
        }
        
        return false;
    }
	/* END GraphicElement methods */
    

    @Override
    public WorldRect getExtents()
	{
		// Only the region's bounds go into the result; with no region an empty WorldRect is
		// returned.
		WorldRect wr = new WorldRect();	
		
		if(_region != null)
		{
			WorldRect worldRect = _region.getWorldRectBounds();
			wr.init(worldRect);
		}
        
		
		if(_streamSegments != null)
		{
			WatStreamSegment ws;
			for(int i=0; i<_streamSegments.size(); i++)
			{
				ws = (WatStreamSegment)_streamSegments.get(i);
			}
		}
		
		return wr;
	}
}
