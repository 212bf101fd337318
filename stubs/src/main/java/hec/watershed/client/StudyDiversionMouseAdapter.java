// Stand-in for the host class hec.watershed.client.StudyDiversionMouseAdapter (HEC watershed client): the map tool for a diversion: a line from its stream (double click ends); its last point joins a stream if one is within 10 pixels.
package hec.watershed.client;

import com.rma.client.MapWindow;

import hec.map.LocalPt;
import hec.map.WorldPt;
import hec.model.Node;
import hec.model.StreamElement;

import java.util.List;
import java.util.Vector;

public class StudyDiversionMouseAdapter extends AbstractStudyMouseAdapter
{
	public StudyDiversionMouseAdapter(MapWindow mw)
	{
		super(mw);
	}

	@Override
	protected int getClicks()
	{
		return MANY;
	}

	@Override
	protected void finish(List<LocalPt> pts)
	{
		WorldPt snap = new WorldPt();
		StreamElement us = nearestStream(pts.get(0), snap);
		if (us == null || pts.size() < 2)
			return;
		Node usNode = glyph().createNode(new WorldPt(snap));
		Vector elements = new Vector();
		elements.add(new WorldPt(snap));
		for (int i = 1; i < pts.size(); i++)
			elements.add(wp(pts.get(i)));
		Node dsNode = null;
		LocalPt last = pts.get(pts.size() - 1);
		if (nearestStream(last, snap) != null && Math.hypot(panel().scale().e2x(snap.e) - last.x, panel().scale().n2y(snap.n) - last.y) < 10)
			dsNode = glyph().createNode(new WorldPt(snap));
		glyph().createDiversion(usNode, dsNode, elements, us.getIndex());
	}
}
