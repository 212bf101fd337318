// Stand-in for the host class hec.map.aishape.AiShapeArc (HEC map library): a PolyLine record, one WorldLine per part.
package hec.map.aishape;

import hec.map.WorldPt;

import java.util.List;
import java.util.Vector;

public class AiShapeArc extends AiShapeObject
{
	private Vector _lines;

	public AiShapeArc(int recordNumber, Vector lines)
	{
		super(recordNumber);
		_lines = lines;
	}

	public Vector getArcLines()
	{
		return _lines;
	}

	@Override
	public List<WorldPt> getPoints()
	{
		return allPoints(_lines);
	}
}
