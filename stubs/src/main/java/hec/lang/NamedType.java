// Stand-in for the host class hec.lang.NamedType (HEC lang library): a named, described, indexed data object with field access by reflection.
package hec.lang;

import java.io.Serializable;
import java.lang.reflect.Field;

public class NamedType implements Cloneable, Serializable
{
	protected String _name;
	protected String _description;
	protected int _index;
	private transient boolean _modified;

	public NamedType()
	{
	}

	public NamedType(String name)
	{
		_name = name;
	}

	public NamedType(String name, String description)
	{
		_name = name;
		_description = description;
	}

	public NamedType(NamedType other)
	{
		_name = other._name;
		_description = other._description;
		_index = other._index;
	}

	public String getName()
	{
		return _name;
	}

	public void setName(String name)
	{
		_name = name;
		setModified(true);
	}

	public String getDescription()
	{
		return _description;
	}

	public void setDescription(String description)
	{
		_description = description;
		setModified(true);
	}

	public int getIndex()
	{
		return _index;
	}

	public void setIndex(int index)
	{
		_index = index;
	}

	public boolean isModified()
	{
		return _modified;
	}

	public void setModified(boolean modified)
	{
		_modified = modified;
	}

	/** the value of one of this object's fields (null if it can't be read) */
	public Object getFieldObject(Field f)
	{
		try
		{
			f.setAccessible(true);
			return f.get(this);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/** sets one of this object's fields; false if it can't be set */
	public boolean setFieldObject(Field f, Object o)
	{
		try
		{
			f.setAccessible(true);
			f.set(this, o);
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	@Override
	public String toString()
	{
		return _name;
	}
}
