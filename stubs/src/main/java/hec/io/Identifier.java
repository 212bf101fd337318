// Stand-in for the host class hec.io.Identifier (HEC io library): names a data file: path, name, description, creator class, dates.
package hec.io;

import java.io.File;

import com.rma.io.RmaFile;

public class Identifier implements Comparable<Identifier>
{
	private String _path;
	private String _name;
	private String _description = "";
	private String _className;
	private long _lastModified;
	private RmaFile _file;

	/** the name is the file name without its extension until one is set */
	public Identifier(String path)
	{
		setPath(path);
	}

	public String getPath()
	{
		return _path;
	}

	public void setPath(String path)
	{
		_path = path == null ? null : path.replace('\\', '/');
		if (_path != null && _name == null)
		{
			String n = new File(_path).getName();
			int dot = n.lastIndexOf('.');
			_name = dot > 0 ? n.substring(0, dot) : n;
		}
	}

	public void setFile(RmaFile file)
	{
		_file = file;
		if (file != null)
		{
			setPath(file.getAbsolutePath());
		}
	}

	/** the file set, else the file at the path */
	public RmaFile getFile()
	{
		return _file != null || _path == null ? _file : new RmaFile(_path);
	}

	public String getName()
	{
		return _name;
	}

	public void setName(String name)
	{
		_name = name;
	}

	public String getDescription()
	{
		return _description;
	}

	public void setDescription(String description)
	{
		_description = description == null ? "" : description;
	}

	/** the class that wrote the file */
	public String getClassName()
	{
		return _className;
	}

	public void setClassName(String className)
	{
		_className = className;
	}

	/** the time set, else the file's time */
	public long lastModified()
	{
		return _lastModified != 0 || _path == null ? _lastModified : new File(_path).lastModified();
	}

	public void setLastModified(long time)
	{
		_lastModified = time;
	}

	/** by name (case ignored), then by path */
	@Override
	public int compareTo(Identifier o)
	{
		int c = String.valueOf(_name).compareToIgnoreCase(String.valueOf(o._name));
		return c != 0 ? c : String.valueOf(_path).compareTo(String.valueOf(o._path));
	}

	@Override
	public String toString()
	{
		return _name;
	}
}
