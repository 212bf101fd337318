// Stand-in for the host class hec.map.crs.CoordinateReferenceSystem (HEC map library): a named coordinate reference system.
package hec.map.crs;

import java.io.Serializable;

public class CoordinateReferenceSystem implements Serializable
{
	private String _name;

	public CoordinateReferenceSystem(String name)
	{
		_name = name;
	}

	@Override
	public String toString()
	{
		return _name;
	}
}
