package hec2.model;

import com.rma.client.ModelPluginLoader;
import com.rma.model.Project;

import hec2.watershed.model.StudyProject;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * A small study project in a test directory: a project file and a stream alignment "Streams" with the reaches Main and Fork.
 */
public final class TestStudy
{
	private TestStudy()
	{
	}

	/** writes the project the first time, registers the plug-ins' programs and opens the project */
	public static StudyProject open(Path dir) throws Exception
	{
		File prj = dir.resolve("Study.prj").toFile();
		// The files are written only on the first open, so a reopen reads whatever the earlier
		// session saved.
		if (!prj.exists())
		{
			Files.writeString(prj.toPath(), "name=Study\nclass=" + StudyProject.class.getName() + "\nstreamAlignment=streams.xml\n");
			// Two streams with indices 1 and 2. Each Pt gives e and n coordinates; Fork runs from
			// (900, 5000) to (0, 2500).
			Files.writeString(dir.resolve("streams.xml"), "<StreamAlignment name=\"Streams\">\n"
				+ "<Stream index=\"1\" name=\"Main\"><Pt e=\"0\" n=\"5000\"/><Pt e=\"0\" n=\"0\"/></Stream>\n"
				+ "<Stream index=\"2\" name=\"Fork\"><Pt e=\"900\" n=\"5000\"/><Pt e=\"0\" n=\"2500\"/></Stream>\n"
				+ "</StreamAlignment>\n");
		}
		// Plug-ins load before the project opens, so their programs are registered when it reads
		// its data.
		ModelPluginLoader.loadPlugins();
		return (StudyProject) Project.openProject(prj.getPath());
	}
}
