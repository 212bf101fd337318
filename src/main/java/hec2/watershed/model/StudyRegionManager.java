package hec2.watershed.model;

import hec.map.WorldPt;
import hec.watershed.model.StudyRegion;

/**
 * A manager of study elements drawn as regions (impact areas, storage pools).
 */
public interface StudyRegionManager
{
	/** the region holding pt, null if none */
	StudyRegion findRegion(WorldPt pt, double tolerance);
}
