// Stand-in for the host class hec.map.aishape.stream.OrderedShapeStream (HEC map library): a polyline shape to import as a
// stream-like line, with the user's name for it.
package hec.map.aishape.stream;

import hec.map.aishape.ShapeImport;
import hec.model.StreamPolyLine;

public class OrderedShapeStream extends ShapeImport
{
	private String _userName;

	public OrderedShapeStream(String name)
	{
		super(name);
	}

	public void setUserName(String name)
	{
		_userName = name;
	}

	public String getUserName()
	{
		return _userName;
	}

	/** the shape's points (all its parts, in order) as one line */
	public StreamPolyLine getStreamPolyLine()
	{
		StreamPolyLine line = new StreamPolyLine();
		line.pts.addAll(getShape().getPoints());
		return line;
	}
}
