// Stand-in for the host class hec.map.WorldLine (HEC map library): a polyline of WorldPt; a "coord" is the fraction 0..1 of its length.
package hec.map;

import java.io.Serializable;
import java.util.Vector;

public class WorldLine implements Serializable
{
	public Vector pts = new Vector();

	private WorldPt pt(int i)
	{
		return (WorldPt)pts.get(i);
	}

	public WorldPt getFirstPt()
	{
		return pts.isEmpty() ? null : pt(0);
	}

	public WorldPt getLastPt()
	{
		return pts.isEmpty() ? null : pt(pts.size() - 1);
	}

	public double getLength()
	{
		double len = 0;
		for (int i = 1; i < pts.size(); i++)
			len += pt(i - 1).distToPoint(pt(i));
		return len;
	}

	public WorldRect getBounds()
	{
		WorldRect r = new WorldRect();
		for (int i = 0; i < pts.size(); i++)
			r.add(pt(i));
		return r;
	}

	/** the point at fraction coord of the length in outPt, the unit direction there in outSlope */
	public void getSlopeAtCoord(double coord, WorldPt outPt, WorldPt outSlope)
	{
		double target = Math.max(0., Math.min(1., coord)) * getLength();
		double run = 0;
		for (int i = 1; i < pts.size(); i++)
		{
			WorldPt a = pt(i - 1), b = pt(i);
			double d = a.distToPoint(b);
			if (d == 0)
				continue;
			if (run + d >= target || i == pts.size() - 1)
			{
				double f = Math.min(1., (target - run) / d);
				outPt.init(a.e + f * (b.e - a.e), a.n + f * (b.n - a.n));
				outSlope.init((b.e - a.e) / d, (b.n - a.n) / d);
				return;
			}
			run += d;
		}
		if (!pts.isEmpty())
			outPt.init(pt(0));
		outSlope.init(1., 0.);
	}

	/** the distance from pt to the line; the nearest point of the line goes in outNearest */
	public double getNearestLocation(WorldPt pt, WorldPt outNearest)
	{
		return Math.abs(getNearestLocationSigned(pt, outNearest));
	}

	/** as getNearestLocation, positive when pt lies left of the line's direction, negative when right */
	public double getNearestLocationSigned(WorldPt pt, WorldPt outNearest)
	{
		double best = Double.MAX_VALUE, sign = 1;
		for (int i = 1; i < pts.size(); i++)
		{
			WorldPt a = pt(i - 1), b = pt(i);
			double de = b.e - a.e, dn = b.n - a.n, l2 = de * de + dn * dn;
			double f = l2 == 0 ? 0 : Math.max(0, Math.min(1, ((pt.e - a.e) * de + (pt.n - a.n) * dn) / l2));
			double ne = a.e + f * de, nn = a.n + f * dn;
			double d = Math.hypot(pt.e - ne, pt.n - nn);
			if (d < best)
			{
				best = d;
				sign = de * (pt.n - a.n) - dn * (pt.e - a.e) >= 0 ? 1 : -1;
				if (outNearest != null)
					outNearest.init(ne, nn);
			}
		}
		if (pts.size() == 1)
		{
			best = pt.distToPoint(pt(0));
			if (outNearest != null)
				outNearest.init(pt(0));
		}
		return sign * best;
	}

	/** the coord (fraction of the length) of the point of the line nearest loc */
	public double getCoordAtLocation(WorldPt loc)
	{
		double len = getLength(), run = 0, best = Double.MAX_VALUE, coord = 0;
		for (int i = 1; i < pts.size(); i++)
		{
			WorldPt a = pt(i - 1), b = pt(i);
			double de = b.e - a.e, dn = b.n - a.n, l2 = de * de + dn * dn;
			double f = l2 == 0 ? 0 : Math.max(0, Math.min(1, ((loc.e - a.e) * de + (loc.n - a.n) * dn) / l2));
			double d = Math.hypot(loc.e - (a.e + f * de), loc.n - (a.n + f * dn));
			if (d < best)
			{
				best = d;
				coord = len == 0 ? 0 : (run + f * Math.sqrt(l2)) / len;
			}
			run += Math.sqrt(l2);
		}
		return coord;
	}

	public boolean nearPt(WorldPt pt, double tol)
	{
		return !pts.isEmpty() && getNearestLocation(pt, null) <= tol;
	}

	/** the part of the line between coords c1 and c2 (fractions of the length), in the line's direction */
	public WorldLine getSubLine(double c1, double c2)
	{
		double lo = Math.max(0, Math.min(c1, c2)), hi = Math.min(1, Math.max(c1, c2));
		WorldLine sub = new WorldLine();
		double len = getLength(), run = 0;
		WorldPt p = new WorldPt(), s = new WorldPt();
		getSlopeAtCoord(lo, p, s);
		sub.pts.add(new WorldPt(p));
		for (int i = 1; i < pts.size(); i++)
		{
			run += pt(i - 1).distToPoint(pt(i));
			if (len > 0 && run / len > lo && run / len < hi)
				sub.pts.add(new WorldPt(pt(i)));
		}
		getSlopeAtCoord(hi, p, s);
		sub.pts.add(new WorldPt(p));
		return sub;
	}

	/** the band of half width 4 pixels around the line, see the other form */
	public int getLocalRegionArrays(MapScale ms, int[] x, int[] y)
	{
		return getLocalRegionArrays(ms, x, y, 4.);
	}

	/**
	 * The outline of the band of halfWidth pixels around the line, in local (pixel) coordinates: the left side
	 * forwards then the right side backwards. x and y must hold 2 * pts.size(); returns the number of points.
	 */
	public int getLocalRegionArrays(MapScale ms, int[] x, int[] y, double halfWidth)
	{
		int n = pts.size();
		if (n < 2)
			return 0;
		double[] lx = new double[n], ly = new double[n];
		for (int i = 0; i < n; i++)
		{
			lx[i] = ms.e2x(pt(i).e);
			ly[i] = ms.n2y(pt(i).n);
		}
		for (int i = 0; i < n; i++)
		{
			int a = Math.max(0, i - 1), b = Math.min(n - 1, i + 1);
			double dx = lx[b] - lx[a], dy = ly[b] - ly[a], d = Math.hypot(dx, dy);
			double ox = d == 0 ? 0 : -dy / d * halfWidth, oy = d == 0 ? 0 : dx / d * halfWidth;
			x[i] = (int)Math.round(lx[i] + ox);
			y[i] = (int)Math.round(ly[i] + oy);
			x[2 * n - 1 - i] = (int)Math.round(lx[i] - ox);
			y[2 * n - 1 - i] = (int)Math.round(ly[i] - oy);
		}
		return 2 * n;
	}
}
