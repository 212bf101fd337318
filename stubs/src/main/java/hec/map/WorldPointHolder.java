// Stand-in for the host interface hec.map.WorldPointHolder (HEC map library): a list of points with attribute fields.
package hec.map;

import hec.map.aishape.AiShapeFieldDescriptor;
import hec.map.aishape.Field;
import hec.map.crs.CoordinateReferenceSystem;

import java.util.List;

public interface WorldPointHolder
{
	List<AiShapeFieldDescriptor> getFieldDescriptors();

	List<Field> getFields(int recordNum);

	WorldPt getPointAt(int recordNum);

	int getPointCount();

	CoordinateReferenceSystem getCoordinateReferenceSystem();
}
