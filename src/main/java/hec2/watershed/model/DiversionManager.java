package hec2.watershed.model;

import hec.map.WorldLine;
import hec.map.WorldPt;
import hec.map.WorldRect;
import hec.model.DataObject;
import hec.model.Node;
import hec.model.StreamSegment;
import hec.watershed.model.Diversion;
import hec.watershed.model.Reservoir;
import hec2.watershed.support.WatershedI18n;

import java.util.List;
import java.util.Vector;

public class DiversionManager extends StudyManager
{
	private static final String DIVERSION_CLASS = "hec.watershed.model.Diversion";
	
	public DiversionManager()
	{
		super(WatershedI18n.getI18n("Watershed.DiversionManager.Name").getLabel());
	}
	
	public String getObjectClass()
	{
		return DIVERSION_CLASS;
	}
	
	/**
	 * Add a diversion to a stream.
	 * @param startNode Start node of the diversion on the stream.
	 * @param endNode end node of the diversion (optional).
	 * @param pts points of the diversion line
	 * @param station not used
	 * @param inflowType the inflow type; 1 links the diversion to the reservoir at the start node
     * @param name Diversion name - If null, default used
     * @param description Diversion description
     * @return The Diversion object
	 */
	public Diversion createDiversion(Node startNode,
								   Node endNode,
								   List<WorldPt> pts,
								   double station,
								   int inflowType,
								   String name,
								   String description)
	{
		// Without a start node nothing is created and null is returned.
		if (startNode == null)
			return null;
		
		Diversion newDiversion = null;
		if (name != null)
			newDiversion = (Diversion)newDataObject(name, description);
		else
			newDiversion = (Diversion)newDataObject("Diversion", "");
		
		if (newDiversion == null)
		    return null;
		
		newDiversion.addNode(startNode, 1);
		if (endNode != null)
		  newDiversion.addNode(endNode, 0);
		
		WorldLine inflowRegion = new WorldLine();
		
		
		// The points are copied into a new line; pts must not be null.
		inflowRegion.pts.addAll(pts);
		newDiversion.setLine(inflowRegion);
		newDiversion.setStreamId(startNode.getStreamIndex());
		newDiversion.setStreamName(startNode.getStreamName());
		newDiversion.setStreamAlignment(this.getAlignment());
	   	
	    addNewObject(newDiversion);
	    
	    // Only unnamed diversions get their id appended, after addNewObject, e.g. id 7 gives
	    // "Diversion7".
	    if (name == null)
	    	newDiversion.setName(newDiversion.getName()+newDiversion.getId());
	    
		// A reservoir link is set only for inflow type 1, and only when the start node lies
		// strictly inside one of the reservoir's segments on the same stream; otherwise the
		// diversion stays unlinked.
		if (inflowType == 1)
		{
		  ReservoirManager reservoirManager = (ReservoirManager)this.getCommonDataListContainer().getCommonDataList(Reservoir.class.getName());
		  Reservoir reservoir = reservoirManager.findReservoir(startNode.getStreamIndex(), startNode.getStreamCoord());
		  if (reservoir != null)
		  {
		    // calculate location from vector of segments
		    Vector segVector = reservoir.getStreamSegmentVector();
		    if (segVector != null)
		    {
		      for (int i = 0; i < segVector.size(); i++)
		      {
          		StreamSegment seg = (StreamSegment)segVector.get(i);
          		if (seg.streamIndex == startNode.getStreamIndex() &&
          		    startNode.getStreamCoord() < seg.upstreamCoord &&
          		    startNode.getStreamCoord() > seg.downstreamCoord)
          		{
          		  // Fraction of the segment measured from its downstream end, e.g. downstream 100,
          		  // upstream 200, coord 150 gives 0.5; the strict bounds keep the divisor above
          		  // zero.
          		  double offset = (startNode.getStreamCoord() - seg.downstreamCoord) / (seg.upstreamCoord -seg.downstreamCoord);
          		  
          		  newDiversion.setReservoirId(reservoir.getId());
          		  newDiversion.setReservoirOffset(offset);
          		  break;
          		}
          	}
       	}
       }
     }
    
    // Stored even when no reservoir was matched.
    newDiversion.setInflowType(inflowType);
	/*
	 * Force update of the linked computation point.
	 */
	  newDiversion.updateComputationPoint();

    newDiversion.loadData();
    newDiversion.setModified(true);
    return newDiversion;
  }
  
  /**
  * Get the diversion whose line or end nodes are near "worldPt".
  * @return Diversion near "worldPt" or null
  */
  public Diversion findDiversion(WorldPt worldPt, double tolerance) 
  {
  	DataObject[] dobjs = getObjects();
  	if (dobjs == null || 
  		dobjs.length == 0)
  		return null;
  	
    // Nodes are tested against a rectangle built from the tolerance, while the line uses its own
    // distance test.
    WorldRect worldRect = new WorldRect(worldPt,tolerance);
  	for(int i = 0; i < dobjs.length; i++)
  	{
  		Diversion diversion = (Diversion)dobjs[i];
  		if (diversion == null)
  			continue;
  			
  		// The line is tested before the intake and outlet nodes, and the first matching diversion
  		// in getObjects order is returned.
  		if (diversion.getLine().nearPt(worldPt, tolerance) )
  			return diversion;
  		
  		// check the intake and outlet
  		Node node = diversion.getUpstreamNode();
  		if (node != null)
  		{
  			if (worldRect.contains(node.getLocation()) )
          return diversion;
  		}

  		node = diversion.getDownstreamNode();
  		if (node != null)
  		{
  			if (worldRect.contains(node.getLocation()) )
  				return diversion;
  		}
  		
  	}

  	return null;
  }
}
