// Stand-in for the host class hec.watershed.client.StudyLeveeMouseAdapter (HEC watershed client): the map tool for a levee: two clicks along a stream, on the bank of the first.
package hec.watershed.client;

import com.rma.client.MapWindow;

import hec.map.LocalPt;

import java.util.List;

public class StudyLeveeMouseAdapter extends AbstractStudyMouseAdapter
{
	public StudyLeveeMouseAdapter(MapWindow mw)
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
		glyph().createLevee(pts.get(0), pts.get(1));
	}
}
