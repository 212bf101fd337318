/*
 * Holds the shared levee drawing settings (fill and outline colors, the name flag and font, and
 * the line width). They are filled from the inherited _props store as the class initializes and
 * written back by save. Setters and setDefaults act on the in-memory fields only, so the store
 * changes just when save is called. Colors round-trip as packed RGB ints, and the font as a
 * name-style-size string read by Font.decode.
 */
package hec2.watershed.client;

import hec.watershed.client.LeveeDrawPropData;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;

public class StudyLeveeDPData extends StudyDPData
	implements Serializable, LeveeDrawPropData
{
    private static final String FILL_COLOR_STR = "StudyLeveeDPData.fillColor";
    private static final String OUTLINE_COLOR_STR = "StudyLeveeDPData.outlineColor";
    private static final String DRAW_NAME_STR = "StudyLeveeDPData.drawName";
    private static final String NAME_FONT_STR = "StudyLeveeDPData.nameFont";
    /**
     * This key text is what the store sees. Changing it would leave earlier saved levee widths
     * unread, and load would fall back to 8.
     */
    private static final String LEVEE_WIDTH_STR = "StudyLeveeDPData.diversionWidth";
    
    public Color fillColor;
    public Color outlineColor;
    public boolean drawName;
    public Font nameFont;
    public int leveeWidth;
    
    static StudyLeveeDPData _leveeData = new StudyLeveeDPData();
    
    protected StudyLeveeDPData()
    {
    	load();
    }

    
    protected void load()
    {
		// Without a store, the fields stay null, false and 0, and none of the fallbacks below are
		// applied.
		if (_props == null)
			return;
	
		int i = _props.getInt(FILL_COLOR_STR, Color.black.getRGB());
    	fillColor = new Color(i);
    	i = _props.getInt(OUTLINE_COLOR_STR, Color.black.getRGB());
    	outlineColor = new Color(i);
    	drawName = _props.getBoolean(DRAW_NAME_STR, true);
		nameFont = Font.decode(_props.getProp(NAME_FONT_STR, "SansSerif-plain-10"));
		if (nameFont == null)
			nameFont = new Font("SansSerif", Font.PLAIN, 10);
    	// The fallback width of 8 is the same value setDefaults uses.
    	leveeWidth = _props.getInt(LEVEE_WIDTH_STR, 8);
		_props.addPreferenceChangeListener(this);   	    
    }
   
	public void save()
	{
		// Nothing is written without a store. With one, both colors and the font must be non-null,
		// or this throws.
		if (_props == null)
			return;
				    	
    	_props.setInt(FILL_COLOR_STR, fillColor.getRGB());
    	_props.setInt(OUTLINE_COLOR_STR, outlineColor.getRGB());
    	_props.setBoolean(DRAW_NAME_STR, drawName);
    	_props.setProp(NAME_FONT_STR, nameFont.getName()
    	+ "-" + getFontStyleString(nameFont) + "-" + nameFont.getSize());
    	_props.setInt(LEVEE_WIDTH_STR, leveeWidth);
	    _props.saveProperties();
	}
   
    /**
     * Resets memory only, to the same values load falls back to; save persists them.
     */
    public void setDefaults()
    {
    	leveeWidth = 8;
    	fillColor = Color.black;
    	outlineColor = Color.black;
    	drawName = true;
    	nameFont = new Font("SansSerif", Font.PLAIN, 10);
    }


    public static StudyLeveeDPData getData()
    {
    	return _leveeData;
    }

	/**
	 * @return Returns the leveeWidth.
	 */
	public int getLeveeWidth() {
		return leveeWidth;
	}
    /**
	 * @return Returns the fillColor.
	 */
	public Color getFillColor() {
		return fillColor;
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
	/**
	 * @return Returns the outlineColor.
	 */
	public Color getOutlineColor() {
		return outlineColor;
	}
	/**
	 * Matches the prefix of every key constant above.
	 */
	protected String getPrefPrefix() {
		return "StudyLeveeDPData";
	}
	/**
	 * @param fillColor The fillColor to set.
	 */
	public void setFillColor(Color fillColor) {
		this.fillColor = fillColor;
	}
	/**
	 * @param drawName The drawName to set.
	 */
	public void setDrawName(boolean drawName) {
		this.drawName = drawName;
	}
	/**
	 * @param leveeWidth The leveeWidth to set.
	 */
	public void setLeveeWidth(int leveeWidth) {
		this.leveeWidth = leveeWidth;
	}
	/**
	 * @param nameFont The nameFont to set.
	 */
	public void setNameFont(Font nameFont) {
		this.nameFont = nameFont;
	}
	/**
	 * @param outlineColor The outlineColor to set.
	 */
	public void setOutlineColor(Color outlineColor) {
		this.outlineColor = outlineColor;
	}
}
