// Stand-in for the host class com.registry.RegStringValue (Windows registry JNI library): a string value.
package com.registry;

public class RegStringValue extends RegistryValue
{
	private final String _value;

	public RegStringValue(String name, String value)
	{
		super(name);
		_value = value;
	}

	public String getValue()
	{
		return _value;
	}

	protected Object getData()
	{
		return _value;
	}
}
