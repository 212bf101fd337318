// Stand-in for the host interface hec.map.WorldRegionHolder (HEC map library): a list of named, coloured regions to export.
package hec.map;

import java.awt.Color;

public interface WorldRegionHolder
{
	WorldRegion getRegion(int index);

	Color getRegionColor(int index);

	String getRegionName(int index);

	String getRegionDescription(int index);

	int getRegionCount();
}
