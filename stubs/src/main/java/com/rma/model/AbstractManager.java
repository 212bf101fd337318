// Stand-in for the host class com.rma.model.AbstractManager (RMA model framework): a manager whose non-transient fields are kept
// in its file (one "field=value" line each, written through getFieldObject/setFieldObject).
package com.rma.model;

import com.rma.io.RmaFile;

import hec.io.AsciiDBFDataStorage;
import hec.io.Identifier;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.lang.reflect.Field;

import rma.lang.Modifiable;

public abstract class AbstractManager implements Manager, Modifiable
{
	private transient String _managerName;
	private transient Project _project;
	private transient RmaFile _file;
	private transient boolean _modified;

	public String getName()
	{
		return _managerName;
	}

	public void setName(String name)
	{
		_managerName = name;
	}

	public Project getProject()
	{
		return _project;
	}

	public void setProject(Project project)
	{
		_project = project;
	}

	public RmaFile getFile()
	{
		return _file;
	}

	public void setFile(RmaFile file)
	{
		_file = file;
	}

	public void setIdentifier(Identifier identifier)
	{
		// nothing here asks a manager for its identifier
	}

	public boolean isModified()
	{
		return _modified;
	}

	public void setModified(boolean modified)
	{
		_modified = modified;
		if (modified && _project != null)
			_project.setModified(true);
	}

	/** reads the manager's fields from its file */
	public boolean loadData()
	{
		if (_file == null || !_file.exists())
			return false;
		try (BufferedReader r = _file.getBufferedReader())
		{
			String line;
			while ((line = r.readLine()) != null)
			{
				int eq = line.indexOf('=');
				if (eq > 0 && !line.startsWith("#"))
					AsciiDBFDataStorage.readField(this, line.substring(0, eq), line.substring(eq + 1));
			}
			_modified = false;
			return true;
		}
		catch (IOException | RuntimeException e)
		{
			System.out.println("loadData: can't read " + _file + ": " + e);
			return false;
		}
	}

	/** writes the manager's fields to its file */
	public boolean saveData()
	{
		if (_file == null)
			return false;
		BufferedWriter w = _file.getBufferedWriter();
		if (w == null)
			return false;
		try (BufferedWriter out = w)
		{
			out.write("# " + getClass().getName() + "\n");
			AsciiDBFDataStorage.writeFields(this, out);
			_modified = false;
			return true;
		}
		catch (IOException e)
		{
			System.out.println("saveData: can't write " + _file + ": " + e);
			return false;
		}
	}

	/** the value of one of the manager's fields, for its file */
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

	/** sets one of the manager's fields from its file */
	public boolean setFieldObject(Field f, Object obj)
	{
		try
		{
			f.setAccessible(true);
			f.set(this, obj);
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
		return _managerName;
	}
}
