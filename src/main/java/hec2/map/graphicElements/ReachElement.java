/*
 * A stream reach drawn as a line, holding a trimmed stream name and a downstream and upstream
 * station. Membership is tested against the station range through containsStation.
 */
package hec2.map.graphicElements;

import hec.map.WorldPt;

public class ReachElement extends LineElement
{
	private static final long serialVersionUID = -7282064995981747283L;

	private static String TYPE;
	
	private String _streamName;
	/**
	 * Both stations start at negative infinity, meaning not set.
	 */
	private double _downstreamStation = Double.NEGATIVE_INFINITY;
	private double _upstreamStation   = Double.NEGATIVE_INFINITY;
	
	public ReachElement()
	{		
		super();
		setIconFilename("Images/rss/treeIcons/Reach.gif");
	}
	
	public void setStreamName(String streamName)
	{
		// Surrounding whitespace is trimmed so names compare consistently; null stays null.
		if(streamName != null)
			_streamName = streamName.trim();
		else
			_streamName = null;		
	}
	
	public String getStreamName()
	{
		return _streamName;
	}
	
	public void setDownstreamStation(double station)
	{
		_downstreamStation = station;
	}
	
	public void setUpstreamStation(double station)
	{
		_upstreamStation = station;
	}
	
	public double getDownstreamStation()
	{
		return _downstreamStation;
	}
	
	public double getUpstreamStation()
	{
		return _upstreamStation;
	}				
	
	@Override
	public String getElementType()
	{
		if(TYPE == null)
			TYPE = hec2.util.Hec2I18n.getI18n("GraphicElement.Reach").getText();
		return TYPE;
	}
	
	/* BEGIN GraphicElement methods */    
    @Override
    public boolean contains(WorldPt pt, double tollerance)
    {
        if(pt == null)
            return false;
        return false;
    }
    
    /**
     * The range is inclusive and needs downstream at or below upstream. With downstream 10 and
     * upstream 20, station 15 or 20 gives true and 25 gives false. While the upstream station is
     * still negative infinity no finite station matches.
     */
    public boolean containsStation(double station)
    {
    	// return true only if station is inside this reach
    	if(station >= _downstreamStation && station <= _upstreamStation)
    		return true;
    	else
    		return false;
    	
    }
	/* END GraphicElement methods */
}
