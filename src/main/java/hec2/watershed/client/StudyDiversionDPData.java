/*
 * Holds the diversion drawing settings (four colors, the name flag and font, and the line width)
 * in a shared static instance. Its constructor runs load, which reads each value from the
 * inherited _props store with a fallback, and save writes them all back. Setters and setDefaults
 * change only the in-memory fields until save is called. Colors are stored as packed RGB ints, and
 * the font as the name-style-size string that load hands back to Font.decode.
 */
package hec2.watershed.client;

import hec.watershed.client.DiversionDrawPropData;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;

public class StudyDiversionDPData extends StudyDPData
	implements Serializable, DiversionDrawPropData
{
    private static final String FILL_COLOR_STR = "StudyDiversionDPData.fillColor";
    private static final String OUTLINE_COLOR_STR = "StudyDiversionDPData.outlineColor";
    private static final String CONNECTED_COLOR_STR = "StudyDiversionDPData.conColor";
    private static final String DISCONNECTED_COLOR_STR = "StudyDiversionDPData.disConColor";
    private static final String DRAW_NAME_STR = "StudyDiversionDPData.drawName";
    private static final String NAME_FONT_STR = "StudyDiversionDPData.nameFont";
    private static final String DIVERSION_WIDTH_STR = "StudyDiversionDPData.diversionWidth";
    
    public Color fillColor;
    public Color outlineColor;
    public Color conColor;
    public Color disConColor;
    public boolean drawName;
    public Font nameFont;
    public int diversionWidth;

    /**
     * Built while the class initializes, so load reads the store at that moment, and getData
     * returns this object.
     */
    static StudyDiversionDPData _diversionData = new StudyDiversionDPData();
    
    protected StudyDiversionDPData()
    {
    	load();
    }

    
    protected void load()
    {
		// Without a store, every field keeps its Java default: null colors and font, false, and 0.
		if (_props == null)
			return;
	
 		// new Color(int) ignores the alpha byte that getRGB writes, so blue's stored -16776961
 		// (0xFF0000FF) comes back as opaque blue, and any translucency is lost on reload.
 		int i = _props.getInt(FILL_COLOR_STR, Color.black.getRGB());
    	fillColor = new Color(i);
    	i = _props.getInt(OUTLINE_COLOR_STR, Color.black.getRGB());
    	outlineColor = new Color(i);
    	i = _props.getInt(CONNECTED_COLOR_STR, Color.blue.getRGB());
    	conColor = new Color(i);
    	i = _props.getInt(DISCONNECTED_COLOR_STR, Color.black.getRGB());
    	disConColor = new Color(i);
    	drawName = _props.getBoolean(DRAW_NAME_STR, true);
		// The fallback uses the same name-style-size form that save writes, so a saved font
		// decodes back. The null check supplies SansSerif plain 10 if decoding gives nothing.
		nameFont = Font.decode(_props.getProp(NAME_FONT_STR, "SansSerif-plain-10"));
		if (nameFont == null)
			nameFont = new Font("SansSerif", Font.PLAIN, 10);
    	diversionWidth = _props.getInt(DIVERSION_WIDTH_STR, 6);
    	
		// Registers this instance to be told of changes made in the store.
		_props.addPreferenceChangeListener(this);   	    
    }
    
	public void save()
	{
		// Nothing is written without a store. With one, all four colors and the font must be
		// non-null, or this throws.
		if (_props == null)
			return;
				    	
    	_props.setInt(FILL_COLOR_STR, fillColor.getRGB());
    	_props.setInt(OUTLINE_COLOR_STR, outlineColor.getRGB());
    	_props.setInt(CONNECTED_COLOR_STR, conColor.getRGB());
    	_props.setInt(DISCONNECTED_COLOR_STR, disConColor.getRGB());
    	_props.setBoolean(DRAW_NAME_STR, drawName);
    	_props.setProp(NAME_FONT_STR, "" + nameFont.getName() + "-"
			+ getFontStyleString(nameFont) + "-" + nameFont.getSize());
    	_props.setInt(DIVERSION_WIDTH_STR, diversionWidth);
	    // Called once, after every key has been set.
	    _props.saveProperties();
	}

    /**
     * Sets the same values load uses as fallbacks, in memory only; call save to keep them.
     */
    public void setDefaults()
    {
    	diversionWidth = 6;
    	fillColor = Color.black;
    	outlineColor = Color.black;
    	conColor = Color.blue;
    	disConColor = Color.black;
    	drawName = true;
    	nameFont = new Font("SansSerif", Font.PLAIN, 10);
    }

    
    public static StudyDiversionDPData getData()
    {
    	return _diversionData;
    }
    
	/**
	 * @return Returns the diversionWidth.
	 */
	public int getDiversionWidth() {
		return diversionWidth;
	}
	/**
	 * @return Returns the fillColor.
	 */
	public Color getFillColor() {
		return fillColor;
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
	 * @return Returns the drawName.
	 */
	public boolean isDrawName() {
		return drawName;
	}
	/**
	 * @return Returns the conColor.
	 */
	public Color getConColor() {
		return conColor;
	}
	/**
	 * @return Returns the disConColor.
	 */
	public Color getDisConColor() {
		return disConColor;
	}
			
	/**
	 * Matches the prefix of every key constant above.
	 */
	protected String getPrefPrefix() {

		return "StudyDiversionDPData";
	}
	/**
	 * @param fillColor The fillColor to set.
	 */
	public void setFillColor(Color fillColor) {
		this.fillColor = fillColor;
	}
	/**
	 * @param outlineColor The outlineColor to set.
	 */
	public void setOutlineColor(Color outlineColor) {
		this.outlineColor = outlineColor;
	}
	/**
	 * @param conColor The conColor to set.
	 */
	public void setConColor(Color conColor) {
		this.conColor = conColor;
	}
	/**
	 * @param disConColor The disConColor to set.
	 */
	public void setDisConColor(Color disConColor) {
		this.disConColor = disConColor;
	}
	/**
	 * @param drawName The drawName to set.
	 */
	public void setDrawName(boolean drawName) {
		this.drawName = drawName;
	}
	/**
	 * @param diversionWidth The diversionWidth to set.
	 */
	public void setDiversionWidth(int diversionWidth) {
		this.diversionWidth = diversionWidth;
	}
	/**
	 * @param nameFont The nameFont to set.
	 */
	public void setNameFont(Font nameFont) {
		this.nameFont = nameFont;
	}
}
