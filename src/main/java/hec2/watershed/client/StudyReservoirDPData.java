/*
 * Holds the shared reservoir drawing settings: triangle and storage reach fill and outline colors,
 * the dam color, the name and polygon flags, the minimum dam width, the reach width and the name
 * font. A static instance is built while the class initializes. Its constructor runs load, which
 * reads each value from the inherited _props store with a fallback, and save writes them all back.
 * Setters and setDefaults change only memory until save runs, and getData returns the static
 * instance.
 */
package hec2.watershed.client;

import hec.watershed.client.ResDrawPropData;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;

public class StudyReservoirDPData extends StudyDPData
	implements Serializable, ResDrawPropData
{
	/**
	 * These key texts are what the store sees. Changing one leaves earlier saved values unread, so
	 * load uses its fallback instead.
	 */
	private static final String FILL_COLOR_STR = "StudyReservoirDPData.TriangleFillColor";
	private static final String OUTLINE_COLOR_STR = "StudyReservoirDPData.TriangleOutlineColor";
	private static final String REACH_FILL_COLOR_STR = "StudyReservoirDPData.StorageReachFillColor";
	private static final String REACH_OUTLINE_COLOR_STR = "StudyReservoirDPData.StorageReachOutlineColor";
    private static final String DAM_COLOR_STR = "StudyReservoirDPData.DamColor";
    private static final String DRAW_NAME_STR = "StudyReservoirDPData.DrawName";
    private static final String DRAW_POLYGON_STR = "StudyReservoirDPData.DrawPolygon";
    private static final String MIN_DRAW_WIDTH_STR = "StudyReservoirDPData.MinimumDamWidth";
    private static final String REACH_WIDTH_STR = "StudyReservoirDPData.ReachWidth";
    private static final String NAME_FONT_STR = "StudyReservoirDPData.Name_Font";
    
	public Color triangleFillColor;
	public Color triangleOutlineColor;
	public Color reachFillColor;
	public Color reachOutlineColor;
    public Color damColor;
    public boolean drawName;
    public boolean drawRPolygon;
    public int minDamWidth;
    public int reachWidth;
    public Font nameFont;
    
    /**
     * Built during class initialization, so load reads the store at that moment.
     */
    static StudyReservoirDPData _reservoirData = new StudyReservoirDPData();
    private static boolean _loaded = false;
    
    protected StudyReservoirDPData()
    {
    	load();
    }

    protected void load()
    {
		// Without a store, every field stays at its Java default: null, false or 0.
		if (_props == null)
			return;
	
		// new Color(int) ignores the alpha byte from getRGB, so cyan's stored 0xFF00FFFF
		// (-16711681) comes back as opaque cyan, and translucency does not survive a reload.
		int i = _props.getInt(FILL_COLOR_STR, Color.cyan.getRGB());
    	triangleFillColor = new Color(i);
		i = _props.getInt(OUTLINE_COLOR_STR, Color.blue.getRGB());
    	triangleOutlineColor = new Color(i);
    	i = _props.getInt(REACH_FILL_COLOR_STR, Color.cyan.getRGB());
    	reachFillColor = new Color(i);
		i = _props.getInt(REACH_OUTLINE_COLOR_STR, Color.blue.getRGB());
    	reachOutlineColor = new Color(i);
		i = _props.getInt(DAM_COLOR_STR, Color.lightGray.getRGB());
    	damColor = new Color(i);
		drawName = _props.getBoolean(DRAW_NAME_STR, true);
		drawRPolygon = _props.getBoolean(DRAW_POLYGON_STR, true);
    	minDamWidth = _props.getInt(MIN_DRAW_WIDTH_STR, 10);
    	reachWidth = _props.getInt(REACH_WIDTH_STR, 8);
		// The fallback uses the name-style-size form that save writes, so a saved font decodes
		// back. SansSerif plain 10 covers a null result.
		nameFont = Font.decode(_props.getProp(NAME_FONT_STR, "SansSerif-plain-10"));
		if (nameFont == null)
			nameFont = new Font("SansSerif", Font.PLAIN, 10);
	
		// Registers this instance to be told of changes made in the store.
		_props.addPreferenceChangeListener(this);
    }

    public static StudyReservoirDPData getData()
    {
    	return _reservoirData;
    }
    
    
    /**
     * Sets the same values load uses as fallbacks, in memory only; call save to keep them.
     */
    public void setDefaults()
    {
		triangleFillColor = Color.cyan;
		triangleOutlineColor = Color.blue;
    	reachFillColor = Color.cyan;
		reachOutlineColor = Color.blue;
		damColor = Color.lightGray;
		drawName = true;
		drawRPolygon = true;
    	minDamWidth = 10;
    	reachWidth = 8;
		nameFont = new Font("SansSerif", Font.PLAIN, 10);
    }

	public void save()
	{
		// Nothing is written without a store. With one, all five colors and the font must be
		// non-null, or this throws.
		if (_props == null)
			return;
				    	
    	_props.setInt(FILL_COLOR_STR, triangleFillColor.getRGB());
    	_props.setInt(OUTLINE_COLOR_STR, triangleOutlineColor.getRGB());
    	_props.setInt(REACH_FILL_COLOR_STR, reachFillColor.getRGB());
    	_props.setInt(REACH_OUTLINE_COLOR_STR, reachOutlineColor.getRGB());
    	_props.setInt(DAM_COLOR_STR, damColor.getRGB());
    	_props.setBoolean(DRAW_NAME_STR, drawName);
    	_props.setBoolean(DRAW_POLYGON_STR, drawRPolygon);
    	_props.setInt(MIN_DRAW_WIDTH_STR, minDamWidth);
    	_props.setInt(REACH_WIDTH_STR, reachWidth);
    	_props.setProp(NAME_FONT_STR, "" + nameFont.getName() + "-"
			+ getFontStyleString(nameFont) + "-" + nameFont.getSize());
	    // Called once, after every key has been set.
	    _props.saveProperties();
	}

	
	/**
	 * @return Returns the reachOutlineColor.
	 */
	public Color getReachOutlineColor() {
		return reachOutlineColor;
	}
	/**
	 * @return Returns the minDamWidth.
	 */
	public double getMinDamWidth() {
		// The int field widens to double, so a width of 10 comes back as 10.0, while the setter
		// still takes an int.
		return minDamWidth;
	}
	/**
	 * @return Returns the damColor.
	 */
	public Color getDamColor() {
		return damColor;
	}
	/**
	 * @return Returns the nameFont.
	 */
	public Font getNameFont() {
		return nameFont;
	}
	/**
	 * @return Returns the triangleFillColor.
	 */
	public Color getTriangleFillColor() {
		return triangleFillColor;
	}
	/**
	 * @return Returns the triangleOutlineColor.
	 */
	public Color getTriangleOutlineColor() {
		return triangleOutlineColor;
	}
	/**
	 * @return Returns the reachWidth.
	 */
	public double getReachWidth() {
		// Widened to double like the minimum dam width, so 8 is returned as 8.0.
		return reachWidth;
	}
	/**
	 * @return Returns the reachFillColor.
	 */
	public Color getReachFillColor() {
		return reachFillColor;
	}
	/**
	 * @return Returns the drawName.
	 */
	public boolean isDrawName() {
		return drawName;
	}
	/**
	 * @return Returns the drawRPolygon.
	 */
	public boolean isDrawRPolygon() {
		return drawRPolygon;
	}
	/**
	 * @param triangleFillColor The triangleFillColor to set.
	 */
	public void setTriangleFillColor(Color triangleFillColor) {
		this.triangleFillColor = triangleFillColor;
	}
	/**
	 * @param reachOutlineColor The reachOutlineColor to set.
	 */
	public void setReachOutlineColor(Color reachOutlineColor) {
		this.reachOutlineColor = reachOutlineColor;
	}
	/**
	 * @param reachFillColor The reachFillColor to set.
	 */
	public void setReachFillColor(Color reachFillColor) {
		this.reachFillColor = reachFillColor;
	}
	/**
	 * @param damColor The damColor to set.
	 */
	public void setDamColor(Color damColor) {
		this.damColor = damColor;
	}
	/**
	 * @param drawName The drawName to set.
	 */
	public void setDrawName(boolean drawName) {
		this.drawName = drawName;
	}
	/**
	 * @param drawRPolygon The drawRPolygon to set.
	 */
	public void setDrawRPolygon(boolean drawRPolygon) {
		this.drawRPolygon = drawRPolygon;
	}
	/**
	 * @param minDamWidth The minDamWidth to set.
	 */
	public void setMinDamWidth(int minDamWidth) {
		this.minDamWidth = minDamWidth;
	}
	/**
	 * @param reachWidth The reachWidth to set.
	 */
	public void setReachWidth(int reachWidth) {
		this.reachWidth = reachWidth;
	}
	/**
	 * @param nameFont The nameFont to set.
	 */
	public void setNameFont(Font nameFont) {
		this.nameFont = nameFont;
	}
	/**
	 * @param triangleOutlineColor The triangleOutlineColor to set.
	 */
	public void setTriangleOutlineColor(Color triangleOutlineColor) {
		this.triangleOutlineColor = triangleOutlineColor;
	}
	/**
	 * Matches the prefix of every key constant above.
	 */
	protected String getPrefPrefix() {
		return "StudyReservoirDPData";
	}
	
}
