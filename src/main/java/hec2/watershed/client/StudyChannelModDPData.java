/*
 * Holds the drawing settings for channel modifications: fill color, whether the name is drawn, the
 * name font and the width. One shared instance is built when the class loads and returned by
 * getData. It fills its fields from _props in load and writes them back in save. setDefaults
 * changes the fields in memory only, so save must follow to persist them. When _props is null,
 * load and save do nothing, and the fields keep Java defaults (null, false, 0) until setDefaults
 * or the setters fill them.
 */
package hec2.watershed.client;

import hec.watershed.client.ChannelModDrawPropData;

import java.awt.Color;
import java.awt.Font;

public class StudyChannelModDPData extends StudyDPData implements ChannelModDrawPropData {
	private static final String FILL_COLOR_STR = "StudyChannelModDPData.fillColor";
	private static final String DRAW_NAME_STR = "StudyChannelModDPData.drawName";
	private static final String NAME_FONT_STR = "StudyChannelModDPData.nameFont";
	private static final String CHANNEL_MOD_WIDTH_STR = "StudyChannelModDPData.channelModWidth";

	public Color fillColor;
	public boolean drawName;
	public Font nameFont;
	public int channelModWidth;
	
	/**
	 * Created during class initialization, so the constructor, and with it load, runs once, the
	 * first time the class is used.
	 */
	static
	StudyChannelModDPData _channelModData = new StudyChannelModDPData();
	
	protected
	StudyChannelModDPData()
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
				
		// Missing keys fall back to black, name drawn, SansSerif plain 10 and width 8, the same
		// values setDefaults uses.
		int defaultColor = Color.black.getRGB();
		int rgb = _props.getInt(FILL_COLOR_STR, defaultColor);
		fillColor = new Color(rgb);
				
		drawName = _props.getBoolean(DRAW_NAME_STR, true);
		
		nameFont = Font.decode( _props.getProp(NAME_FONT_STR, "SansSerif-plain-10") );
		if(nameFont == null)
			nameFont = new Font("SansSerif", java.awt.Font.PLAIN, 10);

		channelModWidth = _props.getInt(CHANNEL_MOD_WIDTH_STR, 8);
		
		// register in case these preferences change
		_props.addPreferenceChangeListener(this);
	}

	public void
	save()
	{
		if (_props == null)
			return;

		// RGB value of fill color
		_props.setInt(FILL_COLOR_STR, fillColor.getRGB());
		
		_props.setBoolean(DRAW_NAME_STR, drawName);
		
		// format ie "Dialog-bold-24"
		_props.setProp(NAME_FONT_STR, nameFont.getName()+"-" 
				+ getFontStyleString(nameFont) + "-" + nameFont.getSize());

		_props.setInt(CHANNEL_MOD_WIDTH_STR, channelModWidth);
		
		_props.saveProperties();
	}
	
	public void
	setDefaults()
	{
		channelModWidth = 8;
		fillColor = Color.black;
		drawName = true;
		nameFont = new Font("SansSerif", java.awt.Font.PLAIN, 10);
	}
	
	public static StudyChannelModDPData
	getData()
	{
		return _channelModData;
	}
	
	/**
	 * Stored as an int but returned as a double, widened exactly: a width of 8 returns 8.0.
	 */
	public double getChannelModWidth() 
	{
		return channelModWidth;
	}
	public Color getFillColor() 
	{
		return fillColor;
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

	public void setChannelModWidth(int channelModWidth) 
	{
		this.channelModWidth = channelModWidth;
	}

	public void setNameFont(Font nameFont) 
	{
		this.nameFont = nameFont;
	}

	public void setDrawName(boolean drawName) 
	{
		this.drawName = drawName;
	}

	protected String getPrefPrefix() {
		return "StudyChannelModDPData";
	}
}
