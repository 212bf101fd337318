// Stand-in for the host class hec.map.aishape.AiShapeObject (HEC map library): one shapefile record (geometry, extent, attributes).
package hec.map.aishape;

import hec.map.WorldPt;
import hec.map.WorldRect;

import java.util.ArrayList;
import java.util.List;

public abstract class AiShapeObject
{
	private int _recordNumber;
	private AiShapeAttribute _attribute = new AiShapeAttribute(new ArrayList<Field>());
	private WorldRect _extent;

	protected AiShapeObject(int recordNumber)
	{
		_recordNumber = recordNumber;
	}

	public int getRecordNumber()
	{
		return _recordNumber;
	}

	public AiShapeAttribute getAttribute()
	{
		return _attribute;
	}

	void setAttribute(AiShapeAttribute attribute)
	{
		_attribute = attribute;
	}

	/** all the points of the shape, part after part */
	public abstract List<WorldPt> getPoints();

	public WorldRect getExtent()
	{
		if (_extent == null)
		{
			_extent = new WorldRect();
			for (WorldPt p : getPoints())
			{
				_extent.add(p);
			}
		}
		return _extent;
	}

	/** the points of a list of lines or regions */
	static List<WorldPt> allPoints(List parts)
	{
		List<WorldPt> pts = new ArrayList<WorldPt>();
		for (Object part : parts)
		{
			pts.addAll(part instanceof hec.map.WorldLine ? ((hec.map.WorldLine)part).pts : ((hec.map.WorldRegion)part).pts);
		}
		return pts;
	}
}
