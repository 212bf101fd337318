// Stand-in for the host interface hec.watershed.model.StudyRegion (HEC watershed model library): a study element drawn as a region.
package hec.watershed.model;

import hec.map.WorldRegion;

public interface StudyRegion
{
	WorldRegion getRegion();
}
