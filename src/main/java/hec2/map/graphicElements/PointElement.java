package hec2.map.graphicElements;

import hec.map.WorldPt;
import hec.map.WorldRect;

import hec2.map.GraphicElement;

/**
 * A graphic element at a single world point, hit-tested by a tolerance rectangle around it, with
 * an overridable type label.
 */
public class PointElement extends GraphicElement
{
	private WorldPt _point;	
	private String  _type;
	
	static final long serialVersionUID = 6870399017507384999L;
    
    public PointElement()
	{
		_point = new WorldPt();			
	}
	
	public WorldPt getPoint()
	{
		return _point; 
	}
	
	public void setPoint(WorldPt worldPt)
	{
		// The WorldPt created in the constructor is reinitialised rather than replaced, so
		// references from getPoint keep seeing the current position.
		_point.init(worldPt);
	}
    
    public void setElementType(String type)
    {
        _type = type;   
    }

	@Override
	public String getElementType()
	{
	    // Instance field, not a shared cache: it keeps any label given to setElementType, and null
	    // falls back to the localised point label on the next call.
	    if(_type == null) 
            _type = hec2.util.Hec2I18n.getI18n("GraphicElement.Point").getText();
	    
        return _type;
	}
	
	@Override
	public boolean contains(WorldPt pt, double tollerance)
	{	    	    
	    if(pt == null)
            return false;
	    
        // Builds a rectangle from the element's point and the tolerance and tests the given point
        // against it.
        return new WorldRect(getPoint(), tollerance).contains(pt);	    
	}	
	
    @Override
    public WorldRect getExtents()
	{	
		WorldRect wr = new WorldRect();
		wr.init(getPoint());
		
		return wr;
	}

}
