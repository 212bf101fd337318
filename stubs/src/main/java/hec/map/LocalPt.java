// Stand-in for the host class hec.map.LocalPt (HEC map library): a point in local (pixel) coordinates of a map panel.
package hec.map;

public class LocalPt
{
	public int x;
	public int y;

	public LocalPt()
	{
	}

	public LocalPt(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	@Override
	public String toString()
	{
		return "(" + x + ", " + y + ")";
	}
}
