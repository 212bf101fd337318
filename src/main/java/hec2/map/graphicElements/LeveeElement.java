/*
 * A line map element carrying a drawing colour, black until setColor replaces it.
 */
package hec2.map.graphicElements;

import java.awt.Color;

public class LeveeElement extends LineElement 
{
	private static final long serialVersionUID = 3742628340213123163L;
	
	private Color _color = Color.BLACK;
	
	public LeveeElement()
	{
		
	}
	
	public Color getColor()
	{
		return _color;
	}
	
	public void setColor(Color color)
	{
		_color = color;
	}
}
