// Stand-in for the host class hec.map.WorldPt (HEC map library): a point in world (map) coordinates, easting/northing.
package hec.map;

import java.io.Serializable;

public class WorldPt implements Serializable
{
	public double e = Double.NaN;
	public double n = Double.NaN;

	public WorldPt()
	{
	}

	public WorldPt(double e, double n)
	{
		this.e = e;
		this.n = n;
	}

	public WorldPt(WorldPt p)
	{
		init(p);
	}

	public void init(WorldPt p)
	{
		e = p.e;
		n = p.n;
	}

	public void init(double e, double n)
	{
		this.e = e;
		this.n = n;
	}

	/** false until the point has been given coordinates */
	public boolean isValid()
	{
		return !Double.isNaN(e) && !Double.isNaN(n);
	}

	public double distToPoint(WorldPt p)
	{
		return Math.hypot(p.e - e, p.n - n);
	}

	@Override
	public String toString()
	{
		return "(" + e + ", " + n + ")";
	}
}
