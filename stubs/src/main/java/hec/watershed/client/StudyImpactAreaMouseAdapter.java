// Stand-in for the host class hec.watershed.client.StudyImpactAreaMouseAdapter (HEC watershed client): the map tool for an impact area: its polygon (double click ends).
package hec.watershed.client;

import com.rma.client.MapWindow;

import hec.map.LocalPt;

import java.util.List;

public class StudyImpactAreaMouseAdapter extends AbstractStudyMouseAdapter
{
	public StudyImpactAreaMouseAdapter(MapWindow mw)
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
		glyph().createArea(pts);
	}
}
