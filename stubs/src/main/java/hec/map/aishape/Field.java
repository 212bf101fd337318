// Stand-in for the host class hec.map.aishape.Field (HEC map library): one attribute value of one shapefile record.
package hec.map.aishape;

import java.util.Objects;

public class Field
{
	private Object _value;
	private AiShapeFieldDescriptor _descriptor;
	private int _recordNumber;

	public Field(Object value, AiShapeFieldDescriptor descriptor, int recordNumber)
	{
		_value = value;
		_descriptor = descriptor;
		_recordNumber = recordNumber;
	}

	@Override
	public String toString()
	{
		return _value == null ? "" : _value.toString().trim();
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof Field))
		{
			return false;
		}
		Field f = (Field)o;
		return f._recordNumber == _recordNumber && f._descriptor == _descriptor && Objects.equals(f._value, _value);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(_value, _recordNumber);
	}
}
