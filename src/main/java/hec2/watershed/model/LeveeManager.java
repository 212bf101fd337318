package hec2.watershed.model;

import hec.watershed.model.Levee;
import hec.watershed.model.StreamSegmentIdentifier;
import hec2.watershed.support.WatershedI18n;

import java.util.List;

public class LeveeManager extends StudyManager
{
	private static final String LEVEE_CLASS = "hec.watershed.model.Levee";
	
	public LeveeManager()
	{
		super(WatershedI18n.getI18n("Watershed.LeveeManager.Name").getLabel());
	}

	public String getObjectClass()
	{
		return LEVEE_CLASS;
	}
  
  /**
   * Add a levee to the current project.
   * @param streamSegmentList The stream segments the levee follows
   * @param bank The bank of the stream
   * @param aveOffset The average offset or difference between the top of a levee and the ground
   * @param name Levee name
   * @param description Levee description
   * @return The Levee object
   */
	public Levee addLevee(List<StreamSegmentIdentifier> streamSegmentList, int bank, int aveOffset, String name, String description)
	{
		Levee newLevee = null;
		if (name != null)
			newLevee = (Levee)newDataObject(name, description);
		else
			newLevee = (Levee)newDataObject("Levee", "");
   
	  newLevee.setFollowsStream(true);
    newLevee.setStreamSegmentList(streamSegmentList);
    newLevee.setAveOffset(aveOffset);
    newLevee.setBank(bank);

		addNewObject(newLevee);
      	
	  if (name == null)
	  	newLevee.setName(newLevee.getName()+newLevee.getId());

    newLevee.updateComputationPoint();
    newLevee.setModified(true);
      	
		return newLevee;
	}
}
