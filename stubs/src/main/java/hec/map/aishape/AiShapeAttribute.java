// Stand-in for the host's attribute record of a shape (hec.map.aishape, HEC map library): the .dbf fields of one record.
package hec.map.aishape;

import java.util.List;

public class AiShapeAttribute
{
	private List<Field> _fields;

	public AiShapeAttribute(List<Field> fields)
	{
		_fields = fields;
	}

	public Field getField(int index)
	{
		return index >= 0 && index < _fields.size() ? _fields.get(index) : null;
	}
}
