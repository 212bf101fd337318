/*
 * Holds the shared name-label settings for impact areas: whether to draw the name, and its font.
 * The values are read from the inherited _props store when the class initializes and written back
 * by save. Setters and setDefaults change memory only until save runs.
 */
package hec2.watershed.client;

import hec.watershed.client.ImpactAreaDrawPropData;

import java.awt.Font;

public class StudyImpactAreaDPData extends StudyDPData
	implements ImpactAreaDrawPropData
{
    private static final String NAME_FONT_STR = "StudyImpactAreaDPData.nameFont";
    private static final String DRAW_NAME_STR = "StudyImpactAreaDPData.drawName";
    
    static StudyImpactAreaDPData _impactAreaData = new StudyImpactAreaDPData();
    
    public Font nameFont;
    public boolean drawName;

    /**
     * Public, so callers can build instances beyond the shared one; each of them runs load and
     * registers itself with the store.
     */
    public StudyImpactAreaDPData()
    {
    	load();
    }

    
    protected void load()
    {
    	// Unlike save, this reads _props without a null check, so the store must exist before this
    	// class initializes.
    	drawName = _props.getBoolean(DRAW_NAME_STR, true);
		nameFont = Font.decode(_props.getProp(NAME_FONT_STR, "SansSerif-plain-10"));
		if (nameFont == null)
			nameFont = new Font("SansSerif", Font.PLAIN, 10);
    	_props.addPreferenceChangeListener(this);   	    
    }
   
	/**Saves properties.
	 */
	public void save()
	{
		if (_props == null)
			return;
				    	    	
    	_props.setBoolean(DRAW_NAME_STR, drawName);
    	_props.setProp(NAME_FONT_STR, "" + nameFont.getName() + "-"
			+ getFontStyleString(nameFont) + "-" + nameFont.getSize());
	    _props.saveProperties();
	}
    
    /**
     * Sets the same values load falls back to, in memory only, until save is called.
     */
    public void setDefaults()
    {
    	drawName = true;
    	nameFont = new Font("SansSerif", Font.PLAIN, 10);
    }
    
    public static StudyImpactAreaDPData getData()
    {
    	return _impactAreaData;
    }
    
	/**
	 * @return Returns the drawName.
	 */
	public boolean isDrawName() {
		return drawName;
	}
	/**
	 * @return Returns the nameFont.
	 */
	public Font getNameFont() {
		return nameFont;
	}
	
	protected String getPrefPrefix() {

		return "StudyImpactAreaDPData";
	}
	/**
	 * @param drawName The drawName to set.
	 */
	public void setDrawName(boolean drawName) {
		this.drawName = drawName;
	}
	/**
	 * @param nameFont The nameFont to set.
	 */
	public void setNameFont(Font nameFont) {
		this.nameFont = nameFont;
	}
}
