// Stand-in for the host class hec.map.aishape.AiShapeFieldDescriptor (HEC map library): one .dbf attribute column of a shapefile.
package hec.map.aishape;

public class AiShapeFieldDescriptor
{
	private String _name;

	public AiShapeFieldDescriptor(String name, char type, int length, int decimals)
	{
		_name = name;
	}

	@Override
	public String toString()
	{
		return _name;
	}
}
