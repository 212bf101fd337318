// Stand-in for the host class hec.watershed.client.StudyResMouseAdapter (HEC watershed client): the map tool for a reservoir: the pool polygon (double click ends), a node on the nearest stream at its first and last point.
package hec.watershed.client;

import com.rma.client.MapWindow;

import hec.lang.NamedType;
import hec.map.LocalPt;
import hec.map.WorldPt;
import hec.model.Node;
import hec.model.StreamElement;
import hec.watershed.model.ComputationPoint;
import hec.watershed.model.OtherProject;

import java.util.List;
import java.util.Vector;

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
