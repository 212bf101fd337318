// Stand-in for the host class hec.map.aishape.ShapeImport (HEC map library): one shape of a layer offered for import
// (its name, import flag and "already exists" error).
package hec.map.aishape;

public class ShapeImport
{
	private String _name;
	private AiShapeObject _shape;
	private boolean _importShapes = true;
	private boolean _existsError;

	public ShapeImport(String name)
	{
		_name = name;
	}

	public String getName()
	{
		return _name;
	}

	public void setType(String type)
	{
	}

	public AiShapeObject getShape()
	{
		return _shape;
	}

	public void setShape(AiShapeObject shape)
	{
		_shape = shape;
	}

	public boolean getImportShapes()
	{
		return _importShapes;
	}

	public void setImportShapes(boolean importShapes)
	{
		_importShapes = importShapes;
	}

	public void addExistsError()
	{
		_existsError = true;
	}

	public void removeExistsError()
	{
		_existsError = false;
	}

	public boolean hasExistsError()
	{
		return _existsError;
	}

	@Override
	public String toString()
	{
		return _name;
	}
}
