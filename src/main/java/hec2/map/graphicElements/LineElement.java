/*
 * Base for elements shown as a world line; the line may be absent, in which case getExtents has no
 * bounds to report.
 */
package hec2.map.graphicElements;

import hec.map.WorldLine;
import hec.map.WorldRect;

import hec2.map.GraphicElement;

public class LineElement extends GraphicElement
{
	private static final long serialVersionUID = 1566147117680875916L;
	private WorldLine _line;
	
	public LineElement()
	{
		
	}

	public void setLine(WorldLine line)
	{
		_line = line;
	}
	
	public WorldLine getLine()
	{
		return _line;
	}
	
	@Override
	public WorldRect getExtents()
	{
		// A null result means the element has no line yet.
		if(_line != null)
			return _line.getBounds();
		else
			return null;
	}
}
