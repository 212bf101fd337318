/*
 * A diversion drawn as a map line with a tree icon and an optional reference point, hit-tested by
 * distance to its line.
 */
package hec2.map.graphicElements;

import hec.map.WorldPt;

public class DiversionElement extends LineElement
{
	private static final long serialVersionUID = -3625037098772360384L;

	
	/**
	 * Label is looked up once on the first getElementType call and then kept for every instance of
	 * this class.
	 */
	private static String TYPE;
	
	private WorldPt _referencePt    = new WorldPt();
	
	public DiversionElement()
	{
		setIconFilename("Images/rss/treeIcons/Diversion.gif");
	}
	
	/* BEGIN GraphicElement methods */    
    @Override
    public boolean contains(WorldPt pt, double tollerance)
    {
        // Without a point or a line there is nothing to measure, so the hit test fails.
        if(pt != null && getLine() != null)
            return getLine().nearPt(pt, tollerance);
        else
            return false;
    }    
	/* END GraphicElement methods */
	
	
	
	/* BEGIN DiversionElement methods */
	public void setReferencePt(WorldPt wpt)
	{
		// A null argument stores negative infinity in both coordinates instead of clearing the
		// field, so the point object always exists.
		if(wpt == null)
			_referencePt.init(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY);
		else
			_referencePt.init(wpt);
		
		// Any change of reference point, including a null one, marks the element modified.
		setModified(true);
	}
	
	/* END DiversionElement methods */

	@Override
	public String getElementType()
	{
		if(TYPE == null)
			TYPE = hec2.util.Hec2I18n.getI18n("GraphicElement.Diversion").getText();
		return TYPE;
	}

}
