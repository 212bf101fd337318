// Stand-in for the host's point shape (hec.map.aishape, HEC map library): a Point / MultiPoint record.
package hec.map.aishape;

import hec.map.WorldPt;

import java.util.List;

public class AiShapePoint extends AiShapeObject
{
	private List<WorldPt> _points;

	public AiShapePoint(int recordNumber, List<WorldPt> points)
	{
		super(recordNumber);
		_points = points;
	}

	@Override
	public List<WorldPt> getPoints()
	{
		return _points;
	}
}
