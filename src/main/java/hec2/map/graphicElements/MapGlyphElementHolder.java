/*
 * A serialisable graphic element that keeps only a map path string, set once at construction and
 * read back through getMapPath.
 */
package hec2.map.graphicElements;

import hec2.map.GraphicElement;

import java.io.Serializable;

public class MapGlyphElementHolder extends GraphicElement  implements Serializable
{	
	private static final long serialVersionUID = 230128921778093593L;
	
	private String _mapPath;
	
	
	public MapGlyphElementHolder(String mapPath)
	{
		_mapPath = mapPath;
	}

	
	
	public String getMapPath()
	{
		return _mapPath;
	}
}
