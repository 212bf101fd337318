package hec2.watershed.model;

import hec.map.WorldPt;
import hec.map.WorldRegion;
import hec.model.DataObject;
import hec.watershed.model.StudyRegion;

/**
 * A manager of study elements drawn as regions (impact areas, storage pools).
 */
public interface StudyRegionManager
{
	/** the region holding pt, null if none */
	StudyRegion findRegion(WorldPt pt, double tolerance);

	/** the one of the objects (study regions) whose region holds pt, null if none */
	static StudyRegion regionAt(DataObject[] objects, WorldPt pt)
	{
		for (DataObject obj : objects)
		{
			WorldRegion region = ((StudyRegion)obj).getRegion();
			if (region != null && region.contains(pt))
				return (StudyRegion)obj;
		}
		return null;
	}
}
