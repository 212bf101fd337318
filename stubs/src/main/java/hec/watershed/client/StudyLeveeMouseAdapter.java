// Stand-in for the host class hec.watershed.client.StudyLeveeMouseAdapter (HEC watershed client): the map tool for a levee: two clicks along a stream, on the bank of the first.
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
