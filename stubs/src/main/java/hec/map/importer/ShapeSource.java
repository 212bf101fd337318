// Stand-in for the host interface hec.map.importer.ShapeSource (HEC map library): a shapefile layer shapes can be imported from.
package hec.map.importer;

import java.util.List;
import java.util.Vector;

public interface ShapeSource
{
	String getName();

	/** the shape type code of the .shp header (1 point, 3 polyline, 5 polygon, 8 multipoint, +10 with z) */
	int getType();

	/** List of AiShapeObject */
	List getShapes();

	/** Vector of AiShapeFieldDescriptor */
	Vector getFieldDescriptors();
}
