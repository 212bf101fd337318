// Stand-in for the host class hec.watershed.client.StudyChannelModMouseAdapter (HEC watershed client): the map tool for a channel modification: two clicks along a stream (the stretch of the reach nearest the first).
package hec.watershed.client;

import com.rma.client.MapWindow;

import hec.map.LocalPt;
import hec.map.WorldPt;
import hec.model.StreamElement;

import java.util.List;

public class StudyChannelModMouseAdapter extends AbstractStudyMouseAdapter
{
	public StudyChannelModMouseAdapter(MapWindow mw)
	{
		super(mw);
	}

	@Override
	protected int getClicks()
	{
		return LINE;
	}

	@Override
	protected void finish(List<LocalPt> pts)
	{
		WorldPt snap = new WorldPt();
		StreamElement se = nearestStream(pts.get(0), snap);
		if (se == null)
			return;
		double s1 = se.getStationByLocation(snap);
		nearestStream(pts.get(1), snap);
		double s2 = se.getStationByLocation(snap);
		glyph().createChannelMod(se.getName(), se.getIndex(), se.getIndex(), Math.min(s1, s2), Math.max(s1, s2));
	}
}
