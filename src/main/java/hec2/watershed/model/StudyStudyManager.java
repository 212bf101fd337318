package hec2.watershed.model;

import hec.watershed.model.StudyIfc;
import hec2.watershed.support.WatershedI18n;

import java.util.List;

/**
 * The list of study records (hec.watershed.model.Study); also gives the study open in the project.
 */
public class StudyStudyManager extends StudyManager
{
	public static final String STUDY_CLASS = "hec.watershed.model.Study";

	public StudyStudyManager()
	{
		super(WatershedI18n.getI18n("Watershed.StudyManager.Name").getText());
	}

	@Override
	public String getObjectClass()
	{
		return STUDY_CLASS;
	}

	/** the project's study object, null if it has none */
	public StudyIfc getOpenStudy()
	{
		List studies = getProject().getManagerListForType(AbstractStudyIfcManager.class);
		return studies.isEmpty() ? null : (StudyIfc)studies.get(0);
	}
}
