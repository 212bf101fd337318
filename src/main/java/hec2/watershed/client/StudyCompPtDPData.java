/*
 * Holds the drawing settings for computation points: fill and outline colors, whether the name is
 * drawn, the name font and the point width. One shared instance is created when the class loads
 * and returned by getData. Its constructor calls load, which reads each value from _props with a
 * default and registers the object for preference changes. save writes the current fields back and
 * then persists the properties, while setDefaults resets the fields in memory only. If _props is
 * null, load and save return at once, and the fields keep Java defaults (null, false, 0) until
 * setDefaults or the setters fill them.
 */
package hec2.watershed.client;

import hec.watershed.client.CompPtDrawPropData;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;

public class StudyCompPtDPData extends StudyDPData implements Serializable, CompPtDrawPropData 
{
	private static final String FILL_COLOR_STR = "StudyCompPtDPData.fillColor";
	private static final String OUTLINE_COLOR_STR = "StudyCompPtDPData.outlineColor";
	private static final String DRAW_NAME_STR = "StudyCompPtDPData.drawName";
	private static final String NAME_FONT_STR = "StudyCompPtDPData.nameFont";
	private static final String COMP_PT_WIDTH_STR = "StudyCompPtDPData.compPtWidth";
	
	public Color fillColor;
	public Color outlineColor;
	public boolean drawName;
	public Font nameFont;
	public int compPtWidth;
	
	
	/**
	 * Built during class initialization, so load runs once, the first time the class is used.
	 */
	static
	StudyCompPtDPData _compPtData = new StudyCompPtDPData();
	
	protected
	StudyCompPtDPData()
	{
		super();
		load();
	}
	
	protected void
	load() 
	{
		if(_props == null)
		{
			return;
		}
		
		// One black default serves both colors, so a store missing both keys draws points solid
		// black.
		int defaultColor = Color.black.getRGB();
		int rgb = _props.getInt(FILL_COLOR_STR, defaultColor);
		fillColor = new Color(rgb);
		rgb = _props.getInt(OUTLINE_COLOR_STR, defaultColor);
		outlineColor = new Color(rgb);
		
		drawName = _props.getBoolean(DRAW_NAME_STR, true);
		
		nameFont = Font.decode( _props.getProp(NAME_FONT_STR, "SansSerif-plain-10") );
		// Falls back to the same SansSerif plain 10 font that setDefaults uses.
		if(nameFont == null)
			nameFont = new Font("SansSerif", java.awt.Font.PLAIN, 10);
				

		compPtWidth = _props.getInt(COMP_PT_WIDTH_STR, 8);
			
		// register in case these preferences change
		_props.addPreferenceChangeListener(this);
	}

	public void
	save()
	{
		if (_props == null)
			return;

		// RGB value of computation point fill color
		_props.setInt(FILL_COLOR_STR, fillColor.getRGB());
		
		// RGB value of computation point outline color
		_props.setInt(OUTLINE_COLOR_STR, outlineColor.getRGB());
		
		_props.setBoolean(DRAW_NAME_STR, drawName);
		
		// format ie "Dialog-bold-24"
		_props.setProp(NAME_FONT_STR, nameFont.getName()+"-" 
				+ getFontStyleString(nameFont) + "-" + nameFont.getSize());

		_props.setInt(COMP_PT_WIDTH_STR, compPtWidth);
		
		_props.saveProperties();
	}
	
	public void
	setDefaults()
	{
		compPtWidth = 8;
		fillColor = Color.black;
		outlineColor = Color.black;
		drawName = true;
		nameFont = new Font("SansSerif", java.awt.Font.PLAIN, 10);
	}
	
	public static StudyCompPtDPData
	getData()
	{
		return _compPtData;
	}
	
	/**
	 * The width comes back as an int here, unlike the channel-modification width, which is
	 * returned as a double.
	 */
	public int getCompPtWidth() 
	{
		return compPtWidth;
	}
	public Color getFillColor() 
	{
		return fillColor;
	}
	public Color getOutlineColor() 
	{
		return outlineColor;
	}
	public boolean isDrawName() 
	{
		return drawName;
	}
	public Font getNameFont() 
	{
		return nameFont;
	}

	public void setFillColor(Color fillColor) 
	{
		this.fillColor = fillColor;
	}

	public void setOutlineColor(Color outlineColor) 
	{
		this.outlineColor = outlineColor;
	}

	public void setDrawName(boolean drawName) 
	{
		this.drawName = drawName;
	}

	public void setCompPtWidth(int compPtWidth) 
	{
		this.compPtWidth = compPtWidth;
	}

	public void setNameFont(Font nameFont) 
	{
		this.nameFont = nameFont;
	}

	protected String getPrefPrefix() {
		return "StudyCompPtDPData";
	}
}
