// Stand-in for the host class com.rma.model.Project (RMA model framework): the open project. Its file (plain "key=value" lines,
// see FileInfoReader) names the project, its creator class, its stream alignment and map layers; its managers keep their data
// in files beside it. Holds the current project and tells the static listeners when one loads, closes or is saved.
package com.rma.model;

import com.rma.event.ProjectEvent;
import com.rma.event.ProjectListener;
import com.rma.io.FileInfoReader;

import hec.map.MapObjectFactory;
import hec.map.crs.CoordinateReferenceSystem;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class Project
{
	public static final String ALIGNMENT_KEY = "streamAlignment";
	public static final String MAP_KEY = "map";
	private static Project _currentProject;
	private static List<ProjectListener> _staticListeners = new ArrayList<ProjectListener>();

	private String _name;
	private String _description = "";
	private String _projectFile;
	private long _createdOn;
	private List<String> _alignmentFiles = new ArrayList<String>();
	private List<String> _mapFiles = new ArrayList<String>();
	private List _maps;
	private List<ManagerProxy> _managerProxies = new ArrayList<ManagerProxy>();
	private boolean _modified;

	public static Project getCurrentProject()
	{
		return _currentProject;
	}

	/**
	 * Reads the project file, makes the class its header names, loads it, makes it the current project (closing the one open)
	 * and tells the static listeners. Null if the file can't be read.
	 */
	public static Project openProject(String path)
	{
		Map<String, List<String>> entries = FileInfoReader.readEntries(path);
		if (entries == null)
			return null;
		String className = FileInfoReader.first(entries, FileInfoReader.CLASS_KEY, Project.class.getName());
		Project project;
		try
		{
			project = (Project)Class.forName(className).getDeclaredConstructor().newInstance();
		}
		catch (Exception e)
		{
			System.out.println("openProject: can't make " + className + ": " + e);
			return null;
		}
		closeCurrentProject();
		project.readProjectFile(path, entries);
		_currentProject = project;
		project.loadProject();
		project._modified = false;
		fireStatic(project, 0);
		return project;
	}

	public static void closeCurrentProject()
	{
		Project p = _currentProject;
		if (p == null)
			return;
		_currentProject = null;
		fireStatic(p, 1);
	}

	public static void addStaticProjectListener(ProjectListener l)
	{
		if (!_staticListeners.contains(l))
			_staticListeners.add(l);
	}

	private static void fireStatic(Project p, int what)
	{
		ProjectEvent e = new ProjectEvent(p);
		List<ProjectListener> list = new ArrayList<ProjectListener>(_staticListeners);
		for (ProjectListener l : list)
		{
			if (what == 0)
				l.projectLoaded(e);
			else if (what == 1)
				l.projectClosed(e);
			else
				l.projectSaved(e);
		}
	}

	private void readProjectFile(String path, Map<String, List<String>> entries)
	{
		_projectFile = new File(path).getAbsolutePath();
		_name = FileInfoReader.first(entries, FileInfoReader.NAME_KEY, FileInfoReader.baseName(path));
		_description = FileInfoReader.first(entries, FileInfoReader.DESCRIPTION_KEY, "");
		_createdOn = FileInfoReader.parseDate(FileInfoReader.first(entries, FileInfoReader.CREATED_KEY, null));
		if (entries.get(ALIGNMENT_KEY) != null)
			_alignmentFiles.addAll(entries.get(ALIGNMENT_KEY));
		if (entries.get(MAP_KEY) != null)
			_mapFiles.addAll(entries.get(MAP_KEY));
		for (String f : _alignmentFiles)
			addManagerProxy(FileInfoReader.baseName(f), StreamAlignmentContainer.class.getName(), resolve(f));
	}

	/** called once the project file is read: subclasses name and load their managers here */
	protected void loadProject()
	{
	}

	/** the absolute path of a file named in the project file (relative names are taken from the project directory) */
	public String resolve(String fileName)
	{
		File f = new File(fileName);
		return f.isAbsolute() ? f.getPath() : new File(getProjectDirectory(), fileName).getPath();
	}

	public boolean isNoProject()
	{
		return _projectFile == null;
	}

	public String getName()
	{
		return _name;
	}

	public String getProjectDirectory()
	{
		return _projectFile == null ? null : new File(_projectFile).getParent();
	}

	public boolean isModified()
	{
		return _modified;
	}

	public void setModified(boolean modified)
	{
		_modified = modified;
	}

	/** writes the project file and every loaded manager, then tells the static listeners */
	public void saveProject()
	{
		if (_projectFile == null)
			return;
		SimpleDateFormat fmt = new SimpleDateFormat(FileInfoReader.DATE_FORMAT);
		try (Writer w = new FileWriter(_projectFile))
		{
			w.write("# " + FileInfoReader.HEADER + "\n");
			w.write(FileInfoReader.NAME_KEY + "=" + _name + "\n");
			w.write(FileInfoReader.DESCRIPTION_KEY + "=" + _description + "\n");
			w.write(FileInfoReader.CLASS_KEY + "=" + getClass().getName() + "\n");
			w.write(FileInfoReader.CREATED_KEY + "=" + fmt.format(new Date(_createdOn)) + "\n");
			w.write(FileInfoReader.MODIFIED_KEY + "=" + fmt.format(new Date()) + "\n");
			for (String f : _alignmentFiles)
				w.write(ALIGNMENT_KEY + "=" + f + "\n");
			for (String f : _mapFiles)
				w.write(MAP_KEY + "=" + f + "\n");
		}
		catch (IOException e)
		{
			System.out.println("saveProject: can't write " + _projectFile + ": " + e);
			return;
		}
		for (ManagerProxy proxy : _managerProxies)
		{
			if (proxy.isLoaded())
				proxy.getManager().saveData();
		}
		_modified = false;
		fireStatic(this, 2);
	}

	public ManagerProxy addManagerProxy(String name, String className, String path)
	{
		ManagerProxy proxy = new ManagerProxy(this, name, className, path);
		_managerProxies.add(proxy);
		return proxy;
	}

	public List<ManagerProxy> getManagerProxyListForType(Class cls)
	{
		List<ManagerProxy> list = new ArrayList<ManagerProxy>();
		for (ManagerProxy proxy : _managerProxies)
		{
			if (proxy.isOfType(cls))
				list.add(proxy);
		}
		return list;
	}

	public List<ManagerProxy> getManagerProxyListForType(String className)
	{
		try
		{
			return getManagerProxyListForType(Class.forName(className));
		}
		catch (ClassNotFoundException e)
		{
			return new ArrayList<ManagerProxy>();
		}
	}

	/** the managers of the type (loaded as needed) */
	public List getManagerListForType(Class cls)
	{
		List list = new ArrayList();
		for (ManagerProxy proxy : getManagerProxyListForType(cls))
		{
			Object m = proxy.loadManager();
			if (m != null)
				list.add(m);
		}
		return list;
	}

	public List getManagerListForType(String className)
	{
		try
		{
			return getManagerListForType(Class.forName(className));
		}
		catch (ClassNotFoundException e)
		{
			return new ArrayList();
		}
	}

	/**
	 * The manager of that name and type; a new one is made (its file: the name plus the class's FILE_EXT, beside the project
	 * file) if the project has none.
	 */
	public Manager getManager(String name, Class cls)
	{
		for (ManagerProxy proxy : getManagerProxyListForType(cls))
		{
			if (proxy.getName().equals(name))
				return (Manager)proxy.loadManager();
		}
		if (isNoProject())
			return null;
		String ext = ".xml";
		try
		{
			ext = (String)cls.getField("FILE_EXT").get(null);
		}
		catch (Exception e)
		{
		}
		return (Manager)addManagerProxy(name, cls.getName(), resolve(name + ext)).loadManager();
	}

	/** the map layers the project file names (made by MapObjectFactory) */
	public List getMaps()
	{
		if (_maps == null)
		{
			_maps = new ArrayList();
			for (String f : _mapFiles)
			{
				Object map = MapObjectFactory.newMapObject(this, f);
				if (map != null)
					_maps.add(map);
			}
		}
		return _maps;
	}

	public CoordinateReferenceSystem getCoordinateReferenceSystem()
	{
		return null;
	}

	@Override
	public String toString()
	{
		return _name;
	}
}
