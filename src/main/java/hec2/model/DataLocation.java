package hec2.model;

import hec.lang.NamedType;

import hec2.plugin.model.ModelAlternative;

/**
 * A named place where a model alternative keeps or reads one kind of data.
 */
public class DataLocation extends NamedType
{
	private static final long serialVersionUID = -2374658001337093317L;

	private ModelAlternative _modelAlternative;
	private DataLocationType _type;

	public DataLocation()
	{
		super();
	}

	public DataLocation(ModelAlternative alternative, String name, String description)
	{
		super(name, description);
		_modelAlternative = alternative;
	}

	public ModelAlternative getModelAlternative()
	{
		return _modelAlternative;
	}

	public void setType(DataLocationType type)
	{
		_type = type;
	}

	public DataLocationType getType()
	{
		return _type;
	}
}
