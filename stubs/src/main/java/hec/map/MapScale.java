// Stand-in for the host class hec.map.MapScale (HEC map library): the transform between world coordinates and the pixels of a map panel.
package hec.map;

public class MapScale
{
	/** world units per pixel */
	protected double _scale = 1.;
	/** world easting at x = 0 and northing at y = 0 */
	protected double _e0;
	protected double _n0;
	protected int _width = 1;
	protected int _height = 1;

	/** shows the world rectangle r whole and centred in a view of width x height pixels */
	public void setView(WorldRect r, int width, int height)
	{
		_width = Math.max(1, width);
		_height = Math.max(1, height);
		if (r == null || !r.isValid())
			return;
		_scale = Math.max(Math.max(r.width() / _width, r.height() / _height), 1e-9);
		WorldPt c = r.getCenterPoint();
		_e0 = c.e - _scale * _width / 2.;
		_n0 = c.n + _scale * _height / 2.;
	}

	/** resizes the view keeping its centre and scale */
	public void setSize(int width, int height)
	{
		WorldPt c = lp2wp(new LocalPt(_width / 2, _height / 2));
		_width = Math.max(1, width);
		_height = Math.max(1, height);
		_e0 = c.e - _scale * _width / 2.;
		_n0 = c.n + _scale * _height / 2.;
	}

	/** zooms by factor (>1 zooms in) about the pixel lp */
	public void zoom(double factor, LocalPt lp)
	{
		WorldPt c = lp2wp(lp);
		_scale /= factor;
		_e0 = c.e - lp.x * _scale;
		_n0 = c.n + lp.y * _scale;
	}

	/** moves the view so that wp is in its centre */
	public void setCenter(WorldPt wp)
	{
		_e0 = wp.e - _scale * _width / 2.;
		_n0 = wp.n + _scale * _height / 2.;
	}

	public int e2x(double e)
	{
		return (int)Math.round((e - _e0) / _scale);
	}

	public int n2y(double n)
	{
		return (int)Math.round((_n0 - n) / _scale);
	}

	public double x2e(int x)
	{
		return _e0 + x * _scale;
	}

	public double y2n(int y)
	{
		return _n0 - y * _scale;
	}

	public LocalPt wp2lp(WorldPt wp)
	{
		LocalPt lp = new LocalPt();
		wp2lp(wp, lp);
		return lp;
	}

	public void wp2lp(WorldPt wp, LocalPt lp)
	{
		lp.x = e2x(wp.e);
		lp.y = n2y(wp.n);
	}

	public WorldPt lp2wp(LocalPt lp)
	{
		return new WorldPt(x2e(lp.x), y2n(lp.y));
	}

	public LocalRect wr2lr(WorldRect wr)
	{
		int x = e2x(wr.w), y = n2y(wr.n);
		return new LocalRect(x, y, e2x(wr.e) - x, n2y(wr.s) - y);
	}

	/** the view in pixels */
	public LocalRect getViewRect()
	{
		return new LocalRect(0, 0, _width, _height);
	}
}
