package hec2.model;

import hec2.plugin.model.ModelAlternative;

public class ScalarDataLocation extends DataLocation {
	private double _value;
	
	/**
	 * Default constructor
	 */
	public ScalarDataLocation()
	{
		super();
		setType(DataLocationType.SCALAR);
	}

	/**
	 * Constructor
	 * @param alternative Alternative that owns this scalar.
	 * @param name Name of the scalar.
	 * @param description Description for the scalar.
	 */
	public ScalarDataLocation(ModelAlternative alternative, String name, String description)
	{
		super(alternative, name, description);
		setType(DataLocationType.SCALAR);
	}
	
	/**
	 * Get the value of this scalar.
	 * @return double
	 */
	public double getValue()
	{
		return _value;
	}

	/**
	 * Set the value of this scalar.
	 * @param value the value to set.
	 */
	public void setValue(double value)
	{
		_value = value;
	}

}
