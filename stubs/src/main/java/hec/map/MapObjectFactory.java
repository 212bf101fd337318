// Stand-in for the host class hec.map.MapObjectFactory (HEC map library): makes the map object for a layer file
// (here: an AiShapeMap for a .shp file; a relative path is taken from the project directory).
package hec.map;

import com.rma.model.Project;

import hec.map.aishape.AiShapeMap;

import java.io.File;

public class MapObjectFactory
{
	public static Object newMapObject(Project project, String fileName)
	{
		if (fileName == null || !fileName.toLowerCase().endsWith(".shp"))
		{
			return null;
		}
		File f = new File(fileName);
		if (!f.isAbsolute() && project != null && project.getProjectDirectory() != null)
		{
			f = new File(project.getProjectDirectory(), fileName);
		}
		return new AiShapeMap(f.getPath());
	}
}
