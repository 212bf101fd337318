package hec2.watershed.model;

import com.rma.client.Browser;
import com.rma.client.MapSchematic;

import hec.map.MapScale;
import hec.map.WorldPt;
import hec.map.WorldRect;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.model.DataObject;
import hec.model.StreamElement;
import hec.watershed.client.StudySystemGlyph;
import hec.watershed.model.OtherProject;
import hec2.watershed.support.WatershedI18n;

public class OtherProjectManager extends StudyManager
{
	private static final String OTHER_PROJECT_CLASS = "hec.watershed.model.OtherProject";
	public OtherProjectManager()
	{
		super(WatershedI18n.getI18n("Watershed.OtherProjectManager.Name").getLabel());
	}

	  public String getObjectClass()
	  {
	    return OTHER_PROJECT_CLASS;
	  }

	  /**
	   * Get the Other Project near "worldPt".
	   * @param worldPt  The world coordinates of the point to test against
	   * @param worldTol The world radius around the test point.
	   * @param inScreenCoords whether to test against the displayed icon position
	   * @return Other project near "worldPt" or null
	   */
	  public OtherProject findOtherProject(WorldPt worldPt, double worldTol, boolean inScreenCoords)
	  {
	    DataObject[] dobjs = getObjects();
	    WorldRect wr = new WorldRect(
	        worldPt.e-worldTol, worldPt.n+worldTol,
	        worldPt.e+worldTol, worldPt.n-worldTol);
	    
	    OtherProject otherProject;
	    WorldPt test = new WorldPt();
	    
	    // declare outside so no overhead if not needed, but reuse if needed.
	    int sp[] = null;
	    MapScale ms = null;
	    if (inScreenCoords) {
	      sp = new int[2];
	      MapSchematic mapPanel = Browser.getBrowserFrame().getActiveMapWindow();
	      if (mapPanel == null) {
	        return null;
	      }
	      ms = mapPanel.getMapPanel().scale();
	    }
	    
	    for (int i=0; i<dobjs.length; i++) {
	      otherProject = (OtherProject)dobjs[i];
	      if (otherProject != null) {
	        
	        // test point same regardless of 'inScreenCoords'
	        test.init(otherProject.getReferencePt());
	        
	        if (inScreenCoords && ms != null) {
	          sp[0] = ms.e2x(test.e);
	          sp[1] = ms.n2y(test.n);
	          
	          // add offset to reference location to match up with displayed symbol
	          StudySystemGlyph.getOtherProjectIconPosition(otherProject.getIconPosition(), sp);
	          
	          // convert back to world coordinates for comparison.
	          test.init(ms.x2e(sp[0]), ms.y2n(sp[1]));
	        }
	        if (wr.contains(test))
	            return otherProject;
	      }
	    }
	    return null;
	  }

	  /**
	   * Add an other project to the current project.
	   * @param pt   The location on the stream where the other project will be placed
	   * @param alignment identifies which stream the other project is assigned to.
	   * @param name   Other Project name (If null, a default name is used)
	   * @param description Other Project description
	   * @return OtherProject object
	   */
	  public OtherProject addOtherProject(
	      WorldPt pt, 
	      StreamAlignmentIfc alignment,
	      String name,
	      String description)
	  {
	    OtherProject newOtherProject = null;
	    if (name != null)
	      newOtherProject = (OtherProject)newDataObject(name, description);
	    else
	      newOtherProject = (OtherProject)newDataObject("OtherProject", "");

	    if (newOtherProject == null)
	      return newOtherProject;

	    newOtherProject.setReferencePt(pt);
	    
	    if (alignment != null)
	    {
	      StreamElement reach = 
	          alignment.findNearestReach(pt, new WorldPt());
	      if (reach != null)
	      {
	        newOtherProject.setStreamId(reach.getIndex());
	      }
	      else
	      {
	        System.out.println("addOtherProject:Failed to find StreamElement");
	      }
	    }
	    else
	    {
	      System.out.println("addOtherProject: failed to find StreamAlignment");
	    }

	    addNewObject(newOtherProject);

	    if (name == null)
	      newOtherProject.setName(newOtherProject.getName()+newOtherProject.getId());
	    newOtherProject.updateComputationPoint();
	    newOtherProject.setModified(true);

	    return newOtherProject;
	  }

}
