// Stand-in for the host class hec.watershed.client.StudyResMouseAdapter (HEC watershed client): the map tool for a reservoir: the pool polygon (double click ends), a node on the nearest stream at its first and last point.
package hec.watershed.client;

import com.rma.client.MapWindow;

import hec.map.LocalPt;

import java.util.List;

public class StudyResMouseAdapter extends AbstractStudyMouseAdapter
{
	public StudyResMouseAdapter(MapWindow mw)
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
		glyph().createReservoir(pts);
	}
}
