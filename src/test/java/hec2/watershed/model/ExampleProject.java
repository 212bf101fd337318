package hec2.watershed.model;

import com.rma.model.Project;

import hec.map.WorldPt;
import hec.map.WorldRegion;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The example project of src/test/resources/projects/Example (a straight "Main Stem" from (0,10000), station 10000, to (0,0),
 * station 0, and a "Tributary" from (-5000,6000), station 5000, to (0,6000), station 0), copied to a test directory and opened.
 */
public final class ExampleProject
{
	private ExampleProject()
	{
	}

	public static StudyProject open(Path dir) throws Exception
	{
		File prj = dir.resolve("Example.prj").toFile();
		// Copied only when Example.prj is absent, so reopening the same directory keeps the files
		// already there.
		if (!prj.exists())
		{
			// new File(URI) needs a file: URI, so the resources must lie in a directory, not a
			// jar.
			Path src = new File(ExampleProject.class.getResource("/projects/Example/Example.prj").toURI()).toPath().getParent();
			for (String f : new String[] {"Example.prj", "streams.xml"})
				Files.copy(src.resolve(f), dir.resolve(f));
		}
		return (StudyProject)Project.openProject(prj.getPath());
	}

	/** the square of half side h around (e, n) */
	public static WorldRegion square(double e, double n, double h)
	{
		WorldRegion r = new WorldRegion();
		// square(0, 6000, 100) spans east -100..100 and north 5900..6100, with corners
		// counterclockwise from lower left.
		r.pts.add(new WorldPt(e - h, n - h));
		r.pts.add(new WorldPt(e + h, n - h));
		r.pts.add(new WorldPt(e + h, n + h));
		r.pts.add(new WorldPt(e - h, n + h));
		return r;
	}
}
