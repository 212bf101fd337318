// Stand-in for the host class hec.watershed.model.OtherProject (HEC watershed model library): any other project, a point by a stream.
package hec.watershed.model;

import hec.map.WorldPt;
import hec.model.StreamElement;

public class OtherProject extends Project
{
	private WorldPt _referencePt = new WorldPt();
	private int _iconPosition;

	public String getLabelName()
	{
		return "Other Project";
	}

	public WorldPt getReferencePt()
	{
		return _referencePt;
	}

	public void setReferencePt(WorldPt pt)
	{
		_referencePt = pt;
	}

	/** where the icon is drawn around the point (see StudySystemGlyph.getOtherProjectIconPosition) */
	public int getIconPosition()
	{
		return _iconPosition;
	}

	/** the station of the stream nearest the point */
	protected double getComputationStation()
	{
		StreamElement reach = getStreamAlignment() == null ? null : getStreamAlignment().findReach(_streamId);
		return reach == null ? Double.NaN : reach.getStationByLocation(_referencePt);
	}
}
