/*
 * A polygon map element whose hit test is plain containment in its region, with a lazily cached,
 * localised type label.
 */
package hec2.map.graphicElements;

import hec.map.WorldPt;

public class ImpactAreaElement extends PolygonElement {

	private static final long serialVersionUID = -122679276531846054L;

	private static String TYPE;
		
	public ImpactAreaElement()
	{
	}
	
	@Override
	public String getElementType()
	{
		if(TYPE == null)
			TYPE = hec2.util.Hec2I18n.getI18n("GraphicElement.ImpactArea").getText();
		return TYPE;
	}
	
	/* BEGIN GraphicElement methods */    
    @Override
    public boolean contains(WorldPt pt, double tollerance)
    {
        // The tolerance is not applied; a point hits only if it lies inside the region, and a
        // missing point or region never hits.
        if(pt != null && getRegion() != null)
            return getRegion().contains(pt);
        else
            return false;
    }
	/* END GraphicElement methods */
}
