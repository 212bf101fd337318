package hec2.watershed.model;

/**
 * The study of a StudyProject: the map object the study glyph and the map tools work through.
 * Its own fields (condition, nodes, alignment name) are kept in the file "Study.stu" beside the project file.
 */
public class StudyIfcManager extends AbstractStudyIfcManager
{
	public static final String FILE_EXT = ".stu";
}
