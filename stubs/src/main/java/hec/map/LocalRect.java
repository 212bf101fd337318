// Stand-in for the host class hec.map.LocalRect (HEC map library): a rectangle in local (pixel) coordinates.
package hec.map;

import java.awt.Rectangle;

public class LocalRect extends Rectangle
{
	public LocalRect(int x, int y, int width, int height)
	{
		super(x, y, width, height);
	}
}
