// Stand-in for the host class hec.map.WorldRegion (HEC map library): a polygon of WorldPt in world coordinates.
package hec.map;

import java.io.Serializable;
import java.util.Vector;

public class WorldRegion implements Serializable, Cloneable
{
	public Vector pts = new Vector();

	/** even-odd ray test of pt against the polygon */
	public boolean contains(WorldPt pt)
	{
		boolean in = false;
		int n = pts.size();
		for (int i = 0, j = n - 1; i < n; j = i++)
		{
			WorldPt a = (WorldPt)pts.get(i);
			WorldPt b = (WorldPt)pts.get(j);
			if ((a.n > pt.n) != (b.n > pt.n)
				&& pt.e < (b.e - a.e) * (pt.n - a.n) / (b.n - a.n) + a.e)
				in = !in;
		}
		return in;
	}

	public WorldRect getWorldRectBounds()
	{
		WorldRect r = new WorldRect();
		for (int i = 0; i < pts.size(); i++)
			r.add((WorldPt)pts.get(i));
		return r;
	}

	/** the mean of the vertices */
	public WorldPt getCenterPoint()
	{
		double e = 0, n = 0;
		for (int i = 0; i < pts.size(); i++)
		{
			e += ((WorldPt)pts.get(i)).e;
			n += ((WorldPt)pts.get(i)).n;
		}
		return new WorldPt(e / pts.size(), n / pts.size());
	}

	@Override
	public Object clone()
	{
		WorldRegion r = new WorldRegion();
		for (int i = 0; i < pts.size(); i++)
			r.pts.add(new WorldPt((WorldPt)pts.get(i)));
		return r;
	}
}
