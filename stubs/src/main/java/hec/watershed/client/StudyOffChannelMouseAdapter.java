// Stand-in for the host class hec.watershed.client.StudyOffChannelMouseAdapter (HEC watershed client): the map tool for an off-channel storage pool: its polygon (double click ends).
package hec.watershed.client;

import com.rma.client.MapWindow;

import hec.map.LocalPt;

import java.util.List;
import java.util.Vector;

public class StudyOffChannelMouseAdapter extends AbstractStudyMouseAdapter
{
	public StudyOffChannelMouseAdapter(MapWindow mw)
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
		glyph().createStoragePool(new Vector(pts));
	}
}
