// Stand-in for the host class hec.map.TransformMapScale (HEC map library): a MapScale for data in another coordinate system than the display's. Plain: coordinates are not reprojected.
package hec.map;

import hec.map.crs.CRSException;
import hec.map.crs.CoordinateReferenceSystem;

public class TransformMapScale extends MapScale
{
	public TransformMapScale(MapScale display, CoordinateReferenceSystem from, CoordinateReferenceSystem to) throws CRSException
	{
		_scale = display._scale;
		_e0 = display._e0;
		_n0 = display._n0;
		_width = display._width;
		_height = display._height;
	}
}
