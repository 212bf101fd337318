// Stand-in for the host class com.rma.model.ProjectLocationManager (RMA model): the user's project locations, kept in the Java user preferences.
package com.rma.model;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public final class ProjectLocationManager
{
	/** preferences node of the locations: count, then name.i and dir.i */
	static final String NODE = "com/rma/model/ProjectLocations";

	private ProjectLocationManager()
	{
	}

	private static Preferences node()
	{
		return Preferences.userRoot().node(NODE);
	}

	/**
	 * @param existingOnly true: only the locations whose folder exists (those a project can be opened from)
	 * @return the locations in the order kept
	 */
	public static List<ProjectLocation> getProjectLocations(boolean existingOnly)
	{
		Preferences p = node();
		int n = p.getInt("count", 0);
		List<ProjectLocation> list = new ArrayList<>(n);
		for (int i = 0; i < n; i++)
		{
			String name = p.get("name." + i, null), dir = p.get("dir." + i, null);
			if (name != null && dir != null && (!existingOnly || new File(dir).isDirectory()))
			{
				list.add(new ProjectLocation(name, dir));
			}
		}
		return list;
	}

	/** keeps the list (of ProjectLocation) in place of the old one */
	public static void setProjectLocations(List list)
	{
		Preferences p = node();
		try
		{
			p.clear();
			int n = 0;
			for (Object o : list)
			{
				ProjectLocation loc = (ProjectLocation) o;
				p.put("name." + n, loc.getName());
				p.put("dir." + n, loc.getDirectory());
				n++;
			}
			p.putInt("count", n);
			p.flush();
		}
		catch (BackingStoreException e)
		{
			System.out.println("setProjectLocations:" + e);
		}
	}

	/** sub-folder of a location holding the projects */
	public static String getProjectSubdirectory()
	{
		return "watershed";
	}

	public static String getForecastSubdirectory()
	{
		return "forecast";
	}

	public static String getDataSubdirectory()
	{
		return "data";
	}
}
