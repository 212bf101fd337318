// Stand-in for the host class com.registry.RegistryValue (Windows registry JNI library): a named value of a key; toString holds name and data.
package com.registry;

public abstract class RegistryValue
{
	protected final String _name;

	protected RegistryValue(String name)
	{
		_name = name;
	}

	protected abstract Object getData();

	@Override
	public String toString()
	{
		return _name + "=" + getData();
	}
}
