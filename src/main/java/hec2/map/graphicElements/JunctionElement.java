/*
 * A point element for a stream junction, holding a stream name and station plus halo and square
 * drawing flags. The flag getters also look through the secondary elements, so a marker shows if
 * any grouped junction asks for it.
 */
package hec2.map.graphicElements;

import java.util.List;

public class JunctionElement extends PointElement 
{
	static final long serialVersionUID = -1467970358086034816L;
	
	private static String TYPE;	
	
	private String _streamName;
	/**
	 * Negative infinity stands for a station that has not been set.
	 */
	private double _streamStation = Double.NEGATIVE_INFINITY;

	private boolean _hasHalo, _hasSquare;
	
	public JunctionElement()
	{
		setIconFilename("Images/rss/treeIcons/Junction.gif");   
	}
	
	public void setStreamName(String streamName)
	{
		_streamName = streamName;
	}
	
	public void setStreamStation(double station)
	{
		_streamStation = station;
	}
	
	public String getStreamName()
	{
		return _streamName;
	}
	
	public double getStreamStation()
	{
		return _streamStation;
	}
	
	public String getElementType()
	{
		if(TYPE == null)
			TYPE = hec2.util.Hec2I18n.getI18n("GraphicElement.Junction").getText();
		return TYPE;
	}
	
	public void setHasHalo(boolean hasHalo)
	{
		_hasHalo = hasHalo;
	}
	
	public void setHasSquare(boolean hasSquare)
	{
		_hasSquare = hasSquare;
	}
	
	public boolean hasHalo()
	{
		// if this junction or any secondary junction has halo
		// return true
		if(_hasHalo)
			return true;
		
		// Each entry is cast to JunctionElement, so the list must be non-null and hold only
		// junctions, else this throws. Each check recurses, so a secondary's own secondaries count
		// too.
		List secondElements = getSecondaryElementList();
		for(int i=0; i<secondElements.size(); i++)
		{
			if(((JunctionElement)secondElements.get(i)).hasHalo())
				return true;
		}
		
		return false;
	}
	
	public boolean hasSquare()
	{
		// if this junction or any secondary junction has square
		// return true
		if(_hasSquare)
			return true;
		
		// Same search as hasHalo, for the square flag: one secondary with the flag set is enough
		// to return true.
		List secondElements = getSecondaryElementList();
		for(int i=0; i<secondElements.size(); i++)
		{
			if(((JunctionElement)secondElements.get(i)).hasSquare())
				return true;
		}
		
		return false;
	}
}
