// Stand-in for the host class hec.map.LocalRegion (HEC map library): a polygon of LocalPt in pixel coordinates.
package hec.map;

import java.util.Vector;

public class LocalRegion
{
	public Vector pts = new Vector();
}
