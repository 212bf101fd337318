package hec2.watershed.client;

import com.rma.client.MapMouseHandler;
import com.rma.client.MapWindow;
import com.rma.model.Project;

import hec.map.MapPanel;
import hec.watershed.model.StudyIfc;

import hec2.watershed.model.StudyProject;

/**
 * The study glyph the client puts on a project's map window: draws the open study's
 * elements, and its popup handler gives the right-click menus of the study elements.
 */
public class StudyAlternativeGlyph extends AbstractAlternativeGlyph
{
	public StudyAlternativeGlyph(MapPanel mapPanel, StudyIfc study)
	{
		super(mapPanel, study);
	}

	@Override
	protected MapMouseHandler getStudyMapMouseHandler(MapWindow mw)
	{
		return new StudyMapPopupHandler(mw.getMapPanel(), this);
	}

	/**
	 * Puts the glyph of the project's open study on the map window, with its mouse handlers.
	 * @return the glyph, null if the project has no study
	 */
	public static StudyAlternativeGlyph addStudyGlyph(MapWindow mw, Project project)
	{
		if (!(project instanceof StudyProject))
			return null;
		StudyIfc study = ((StudyProject)project).getStudy();
		if (study == null)
			return null;
		StudyAlternativeGlyph glyph = new StudyAlternativeGlyph(mw.getMapPanel(), study);
		mw.addGlyph(glyph, true);
		glyph.addMapMouseHandlers(mw);
		return glyph;
	}
}
