/*
 * Manages ImpactArea objects. It finds the first area whose region contains a point, builds new
 * areas from a flooded-region contour and computes stream stations for an area. addImpactArea
 * creates the object and finds the nearest reach to the area's reference point. From that reach it
 * picks a bank and fills the index, begin and end stations through getStations. It then adds the
 * area, finishes its name, description and computation point, and reloads its data. Modified
 * events stay suppressed until setup ends, and then the area is marked modified once.
 */
package hec2.watershed.model;

import hec.map.WorldPt;
import hec.map.WorldRegion;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.model.DataObject;
import hec.model.StreamElement;
import hec.watershed.model.ImpactArea;
import hec.watershed.model.StudyRegion;
import hec2.watershed.support.WatershedI18n;

public class ImpactAreaManager extends StudyManager implements StudyRegionManager
{
	public final static String IMPACT_AREA_CLASS = "hec.watershed.model.ImpactArea";
	
 	public ImpactAreaManager()
 	{
 		super(WatershedI18n.getI18n("Watershed.ImpactAreaManager.Name").getText());
 	}
 	
	public String getObjectClass()
	{
		return IMPACT_AREA_CLASS;
	}
	
	public ImpactArea findImpactArea(WorldPt pt, double tolerance)
	{
		DataObject[] dobjs = getObjects();		
		// Areas are checked in getObjects order, and the first whose region contains pt wins.
		// Areas without a region are skipped. The result is null when nothing matches.
		for (int i=0; i<dobjs.length; i++)
		{
			ImpactArea ia = (ImpactArea)dobjs[i];
			
			WorldRegion wlr = ia.getRegion();
			if (wlr != null)
			{
				if (wlr.contains(pt))
				{
					return (ImpactArea)dobjs[i];
				}	
			}
		}
		return null;
	}
	
    public StudyRegion findRegion(WorldPt pt, double tolerance)
    {
      return findImpactArea(pt,tolerance);
    }
	
	/**
	 * Add an impact area to the current project.
	 * @param floodedRegion Contour of the region which is inundated
	 * @param alignment - alignment identifying currently displayed stream
	 * @return ImpactArea object
	 */
	public ImpactArea addImpactArea(WorldRegion floodedRegion, StreamAlignmentIfc alignment)
	{
	    return addImpactArea(floodedRegion, alignment, null, null);
	}
	
	/**
	 * Add an impact area to the current project.
	 * @param floodedRegion Contour of the region which is inundated
	 * @param alignment - alignment identifying currently displayed stream
     * @param name   Impact Area name
     * @param description Impact Area description
     * @return ImpactArea object
	 */
	public ImpactArea addImpactArea(WorldRegion floodedRegion,
							        StreamAlignmentIfc alignment,
							        String name,
							        String description)
	{
		ImpactArea newImpactArea = null;
		// A null name gives the default name "ImpactArea" with an empty description. The id is
		// appended only after the object has been added.
		if (name != null)
			newImpactArea = (ImpactArea)newDataObject(name, description);
		else
			newImpactArea = (ImpactArea)newDataObject("ImpactArea", "");
		
		if (newImpactArea == null)
		    return newImpactArea;
		    
		// This is turned back off at the end of setup, just before setModified(true).
		newImpactArea.setIgnoreModifiedEvents(true);
	   	
		newImpactArea.setRegion(floodedRegion);
		
		// Setup the stream/bank information
		
		if (alignment != null)
		{
			StreamElement reach = alignment.findNearestReach(newImpactArea.getReferencePt(), new WorldPt());
			if (reach != null)
			{
			  newImpactArea.setStreamId(reach.getIndex());
            	
			  // The sign of the signed distance from the reach line picks the bank: positive gives
			  // bank 1, zero or negative gives bank 2.
			  if (reach.getLine().getNearestLocationSigned(newImpactArea.getReferencePt(), new WorldPt()) > 0)
				newImpactArea.setBank(1);
			  else
				newImpactArea.setBank(2);
			
				double indexStation, bgnStation, endStation;
				
				double[] stations = getStations(reach, newImpactArea);
				
				indexStation = stations[0];
				bgnStation   = stations[1];
				endStation   = stations[2];
				
		    	// Each station is written with its auto flag switched off, and then the flag's
		    	// earlier value is put back. The area keeps its auto setting while holding the
		    	// computed value.
		    	boolean b = newImpactArea.getAutoIndexStation(); 
		    	newImpactArea.setAutoIndexStation(false);
		    	newImpactArea.setIndexStation(indexStation);
			    newImpactArea.setAutoIndexStation(b);
			
			    b = newImpactArea.getAutoBeginStation();
			    newImpactArea.setAutoBeginStation(false);
			    newImpactArea.setBeginStation(bgnStation);
			    newImpactArea.setAutoBeginStation(b);
			
			    b = newImpactArea.getAutoEndStation();
			    newImpactArea.setAutoEndStation(false);
			    newImpactArea.setEndStation(endStation);
			    newImpactArea.setAutoEndStation(b);
			}
			else
			{
				// With no reach found, the stream id, bank and stations stay unset, but the area
				// is still added below.
				System.out.println("addImpactArea:Failed to find StreamElement");
			}
		}
		else
		{
			System.out.println("addImpactArea: failed to find StreamAlignment");
		}
			
		addNewObject(newImpactArea);
      	
		// For example, the default name "ImpactArea" with id 7 becomes "ImpactArea7".
		if (name == null)
			newImpactArea.setName(newImpactArea.getName()+newImpactArea.getId());
		if (description != null)
			newImpactArea.setDescription(description);
		  // This runs for every new area, whatever the description; the indentation does not tie
		  // it to the if.
		  newImpactArea.updateComputationPoint();
		
		newImpactArea.loadData();
		newImpactArea.setIgnoreModifiedEvents(false);
		newImpactArea.setModified(true);
      	
		return newImpactArea;
	}
    
    public static double[] getStations(StreamElement element, ImpactArea ia)
    {
        double[] stations = new double[3]; //0 = indexStation, 1 = bgnStation, 2 = endStation;
        
        // Null inputs give three zeros instead of computed stations.
        if (element == null || ia == null)
            return new double[3];
            
        WorldPt sensPt = ia.getReferencePt();
        
        // The index station is the station of the area's reference point along the reach.
        stations[0] = element.getStationByLocation(sensPt);
        
        // Starting at opposite infinities lets the first vertex set both bounds. For vertex
        // stations 120, 95 and 140 the loop ends with begin 95 and end 140. A region with no
        // points leaves both infinite.
        double bgnStation = Double.POSITIVE_INFINITY;
        double endStation = Double.NEGATIVE_INFINITY;
        double st;
        
        WorldRegion floodedRegion = ia.getRegion();

        for (int i = 0; i < floodedRegion.pts.size(); i++)
        {
            WorldPt wpt  = (WorldPt)floodedRegion.pts.elementAt(i);
            st = element.getStationByLocation(wpt);
            if ( st < bgnStation)
                bgnStation = st;
            if ( st > endStation)
                endStation = st;
        }
        
        stations[1] = bgnStation;
        stations[2] = endStation;
        
        return stations;
    }
}
