// Stand-in for the host class com.rma.model.ManagerProxy (RMA model framework): names one manager of a project (name, class, file)
// and loads it on first use.
package com.rma.model;

import com.rma.io.RmaFile;

public class ManagerProxy
{
	private String _name;
	private String _className;
	private String _path;
	private Project _project;
	private Manager _manager;

	public ManagerProxy(Project project, String name, String className, String path)
	{
		_project = project;
		_name = name;
		_className = className;
		_path = path;
	}

	/** makes the manager (its class's no-arg constructor), reads its file if there is one, and joins it to the project */
	public Object loadManager()
	{
		if (_manager != null)
			return _manager;
		try
		{
			_manager = (Manager)Class.forName(_className).getDeclaredConstructor().newInstance();
		}
		catch (Exception e)
		{
			System.out.println("ManagerProxy: can't make " + _className + ": " + e);
			return null;
		}
		if (_manager instanceof AbstractManager)
		{
			AbstractManager am = (AbstractManager)_manager;
			if (am.getName() == null)
				am.setName(_name);
			am.setFile(new RmaFile(_path));
			if (am.getFile().exists())
				am.loadData();
		}
		_manager.setProject(_project);
		_manager.setModified(false);
		return _manager;
	}

	public boolean isLoaded()
	{
		return _manager != null;
	}

	public Manager getManager()
	{
		return _manager;
	}

	public String getName()
	{
		return _name;
	}

	/** true if the manager's class is cls or a subclass of it */
	public boolean isOfType(Class cls)
	{
		try
		{
			return cls.isAssignableFrom(Class.forName(_className));
		}
		catch (ClassNotFoundException e)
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
