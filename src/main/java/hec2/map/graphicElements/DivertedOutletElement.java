/*
 * A diversion line that also records the name of a reservoir, which is stored as given, null
 * included.
 */
package hec2.map.graphicElements;

public class DivertedOutletElement extends DiversionElement 
{

	private static final long serialVersionUID = -2822216124889830156L;
	
	protected String _reservoirName;
	
	/**
	 * Separate from the parent's static label, so this class reports its own localised type name.
	 */
	private static String TYPE;
	
	public DivertedOutletElement()
	{
	}
	
	public void setReservoirName(String reservoirName)
	{
		_reservoirName  = reservoirName;
	}
	
	public String getReservoirName() 
	{
		return _reservoirName;
	}
	
	@Override
	public String getElementType()
	{
		if(TYPE == null)
			TYPE = hec2.util.Hec2I18n.getI18n("GraphicElement.DivertedOutlet").getText();
		return TYPE;
	}
}
