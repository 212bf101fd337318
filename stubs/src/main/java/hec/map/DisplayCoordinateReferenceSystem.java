// Stand-in for the host class hec.map.DisplayCoordinateReferenceSystem (HEC map library): the coordinate system the maps are displayed in.
package hec.map;

import hec.map.crs.CoordinateReferenceSystem;

public class DisplayCoordinateReferenceSystem
{
	private static final DisplayCoordinateReferenceSystem DEFAULT = new DisplayCoordinateReferenceSystem();
	private CoordinateReferenceSystem _crs = new CoordinateReferenceSystem("Display");

	public static DisplayCoordinateReferenceSystem getDefault()
	{
		return DEFAULT;
	}

	public CoordinateReferenceSystem getCoordinateRefereceSystem()
	{
		return _crs;
	}
}
