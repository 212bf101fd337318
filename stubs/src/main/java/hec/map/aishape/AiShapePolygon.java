// Stand-in for the host class hec.map.aishape.AiShapePolygon (HEC map library): a Polygon record, one WorldRegion per ring.
package hec.map.aishape;

import hec.map.WorldPt;

import java.util.List;
import java.util.Vector;

public class AiShapePolygon extends AiShapeObject
{
	private Vector _regions;

	public AiShapePolygon(int recordNumber, Vector regions)
	{
		super(recordNumber);
		_regions = regions;
	}

	public Vector getRegions()
	{
		return _regions;
	}

	@Override
	public List<WorldPt> getPoints()
	{
		return allPoints(_regions);
	}
}
