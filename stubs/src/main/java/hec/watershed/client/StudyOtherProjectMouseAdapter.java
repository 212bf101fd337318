// Stand-in for the host class hec.watershed.client.StudyOtherProjectMouseAdapter (HEC watershed client): the map tool for an other project: a click places one; dragging one moves it.
package hec.watershed.client;

import com.rma.client.MapWindow;

import hec.lang.NamedType;
import hec.map.LocalPt;
import hec.map.WorldPt;
import hec.watershed.model.OtherProject;

import java.util.List;

public class StudyOtherProjectMouseAdapter extends AbstractStudyMouseAdapter
{
	public StudyOtherProjectMouseAdapter(MapWindow mw)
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
		glyph().createOtherProject(pts.get(0));
	}

	@Override
	protected Class getDragClass()
	{
		return OtherProject.class;
	}

	@Override
	protected void move(NamedType obj, WorldPt wp)
	{
		glyph().moveOtherProject((OtherProject)obj, wp);
	}
}
