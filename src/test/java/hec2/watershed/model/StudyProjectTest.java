package hec2.watershed.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rma.model.Project;
import com.rma.model.StreamAlignmentContainer;

import hec.watershed.model.Condition;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class StudyProjectTest
{
	/**
	 * JUnit gives each test its own empty directory, so every test copies and opens a fresh
	 * project.
	 */
	@TempDir
	Path _dir;

	/** opening a project loads its study data: a manager per data class, the alignment, the study on it */
	@Test
	public void openProjectLoadsStudyData() throws Exception
	{
		StudyProject p = ExampleProject.open(_dir);
		assertSame(p, Project.getCurrentProject());
		assertEquals("Example", p.getName());
		assertTrue(p.getCommonDataList("hec.watershed.model.Levee") instanceof LeveeManager);
		assertTrue(p.getCommonDataList("hec.watershed.model.Reservoir") instanceof ReservoirManager);
		List alignments = p.getManagerListForType(StreamAlignmentContainer.class);
		// Two elements: the Main Stem and the Tributary of the example project.
		assertEquals(2, ((StreamAlignmentContainer)alignments.get(0)).getElementVector().size());
		// The study holds the same alignment instance the project manages, not a copy.
		assertSame(alignments.get(0), p.getStudy().getAlignment());
		assertNotNull(p.getProgramOrderManager());
	}

	/** a "Study" condition exists once the project is open, and the study's projects join it */
	@Test
	public void studyConditionExists() throws Exception
	{
		StudyProject p = ExampleProject.open(_dir);
		ConditionManager cm = (ConditionManager)p.getCommonDataList(ConditionManager.CONDITION_CLASS);
		Condition study = cm.getStudyCondition();
		assertEquals("Study Condition", study.getDescription());
		assertSame(study, p.getStudy().getCondition());
	}
}
