// Stand-in for the host class hec.map.MapToolSet (HEC map library): the tool buttons a map object adds to the map window's toolbar.
package hec.map;

import java.util.ArrayList;
import java.util.List;

public class MapToolSet
{
	private List<ButtonGifStrings> _tools = new ArrayList<>();

	public void addMapTool(ButtonGifStrings tool)
	{
		_tools.add(tool);
	}

	public List<ButtonGifStrings> getMapTools()
	{
		return _tools;
	}
}
