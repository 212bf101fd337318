// Stand-in for the host class hec.lang.WorkspaceNameFactory (HEC lang library): the workspace (program) name for a program's short name.
package hec.lang;

public class WorkspaceNameFactory
{
	/** "RSS" is ResSim's short name; any other name is its own workspace name */
	public static String getWorkspaceName(String programName)
	{
		return "RSS".equalsIgnoreCase(programName) ? "ResSim" : programName;
	}
}
