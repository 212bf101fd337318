// Stand-in for the host class hec.watershed.client.StudyComputationPointMouseAdapter (HEC watershed client): the map tool for a computation point: a click places one on the nearest stream; dragging one moves it along the streams (dropped on another: asks to connect them).
package hec.watershed.client;

import com.rma.client.MapWindow;

import hec.lang.NamedType;
import hec.map.LocalPt;
import hec.map.WorldPt;
import hec.model.StreamElement;
import hec.watershed.model.ComputationPoint;

import java.util.List;

public class StudyComputationPointMouseAdapter extends AbstractStudyMouseAdapter
{
	public StudyComputationPointMouseAdapter(MapWindow mw)
	{
		super(mw);
	}

	@Override
	protected int getClicks()
	{
		return POINT;
	}

	@Override
	protected void finish(List<LocalPt> pts)
	{
		glyph().createCompPt(pts.get(0));
	}

	@Override
	protected Class getDragClass()
	{
		return ComputationPoint.class;
	}

	@Override
	protected void move(NamedType obj, WorldPt wp)
	{
		WorldPt snap = new WorldPt();
		StreamElement se = nearestStream(panel().scale().wp2lp(wp), snap);
		if (se == null)
		{
			glyph().moveCompPoint((ComputationPoint)obj, wp, null, 0., 0.);
			return;
		}
		double station = se.getStationByLocation(snap);
		glyph().moveCompPoint((ComputationPoint)obj, snap, se, se.getCoordByStation(station), station);
	}
}
