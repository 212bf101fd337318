// Stand-in for the host class hec.map.MapIdentifier (HEC map library): names a map layer (name, file path, shown, manager layer).
package hec.map;

import java.io.Serializable;

public class MapIdentifier implements Serializable
{
	private String _name;
	private String _path;
	private boolean _isManager;
	private boolean _shown = true;

	public void setIdentifier(MapIdentifier id)
	{
		if (id == null)
			return;
		_name = id._name;
		_path = id._path;
		_isManager = id._isManager;
		_shown = id._shown;
	}

	public void setName(String name)
	{
		_name = name;
	}

	public String getPath()
	{
		return _path;
	}

	public void setPath(String path)
	{
		_path = path;
	}

	public void setIsManager(boolean isManager)
	{
		_isManager = isManager;
	}

	public void setMapShown(boolean shown)
	{
		_shown = shown;
	}
}
