// Stand-in for the host class hec.map.WorldRect (HEC map library): an axis-aligned rectangle in world coordinates (west, north, east, south).
package hec.map;

import java.io.Serializable;

public class WorldRect implements Serializable
{
	public double w = Double.NaN;
	public double n = Double.NaN;
	public double e = Double.NaN;
	public double s = Double.NaN;

	public WorldRect()
	{
	}

	public WorldRect(double w, double n, double e, double s)
	{
		init(w, n, e, s);
	}

	/** the square of half side halfSize around pt */
	public WorldRect(WorldPt pt, double halfSize)
	{
		init(pt.e - halfSize, pt.n + halfSize, pt.e + halfSize, pt.n - halfSize);
	}

	public void init(double w, double n, double e, double s)
	{
		this.w = Math.min(w, e);
		this.e = Math.max(w, e);
		this.n = Math.max(n, s);
		this.s = Math.min(n, s);
	}

	/** the rectangle of the single point pt */
	public void init(WorldPt pt)
	{
		init(pt.e, pt.n, pt.e, pt.n);
	}

	public void init(WorldRect r)
	{
		w = r.w;
		n = r.n;
		e = r.e;
		s = r.s;
	}

	public boolean isValid()
	{
		return !Double.isNaN(w) && !Double.isNaN(n);
	}

	/** grows the rectangle to hold pt */
	public void add(WorldPt pt)
	{
		if (!isValid())
		{
			init(pt);
			return;
		}
		w = Math.min(w, pt.e);
		e = Math.max(e, pt.e);
		s = Math.min(s, pt.n);
		n = Math.max(n, pt.n);
	}

	/** grows the rectangle to hold r */
	public void add(WorldRect r)
	{
		if (r == null || !r.isValid())
			return;
		add(new WorldPt(r.w, r.n));
		add(new WorldPt(r.e, r.s));
	}

	public boolean contains(WorldPt pt)
	{
		return pt != null && pt.e >= w && pt.e <= e && pt.n >= s && pt.n <= n;
	}

	public WorldPt getCenterPoint()
	{
		return new WorldPt((w + e) / 2., (n + s) / 2.);
	}

	public double width()
	{
		return e - w;
	}

	public double height()
	{
		return n - s;
	}

	@Override
	public String toString()
	{
		return "[w=" + w + " n=" + n + " e=" + e + " s=" + s + "]";
	}
}
