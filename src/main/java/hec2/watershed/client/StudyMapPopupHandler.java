/*
 * Answers the popup base class from the glyph it was built with: it returns the condition and
 * alignment of the glyph's study, and the glyph's runtime class name.
 */
package hec2.watershed.client;

import hec.map.MapPanel;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.watershed.model.Condition;

/**
 * The right-click menus of the study elements drawn by a study glyph.
 */
public class StudyMapPopupHandler extends MapObjectPopupHandler
{
	private AbstractAlternativeGlyph _glyph;

	public StudyMapPopupHandler(MapPanel mapPanel, AbstractAlternativeGlyph glyph)
	{
		super(mapPanel);
		_glyph = glyph;
	}

	@Override
	protected Condition getDisplayedCondition()
	{
		return _glyph.study.getCondition();
	}

	@Override
	protected String getMapGlyphClass()
	{
		// Uses the runtime class, so a glyph subclass reports its own name.
		return _glyph.getClass().getName();
	}

	@Override
	protected StreamAlignmentIfc getAlignment()
	{
		return _glyph.study.getAlignment();
	}
}
