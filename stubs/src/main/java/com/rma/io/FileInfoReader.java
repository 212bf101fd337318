// Stand-in for the host class com.rma.io.FileInfoReader (RMA io library): reads the header of a project file.
// The project file is plain text, one "key=value" a line ('#' starts a comment); a key may repeat:
//   name=Example                         the project's name (default: the file name)
//   description=An example study          shown in Open Project
//   class=hec2.watershed.model.StudyProject  the class that opens it (its creator)
//   created=2026-12-10 12:00:00           dates, yyyy-MM-dd HH:mm:ss
//   modified=2026-12-10 12:00:00
//   streamAlignment=streams.xml           the stream alignment (StreamAlignmentContainer's XML file)
//   map=maps/rivers.shp                    a map layer (one line each)
package com.rma.io;

import hec.io.Identifier;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FileInfoReader
{
	public static final String HEADER = "HEC2 project file";
	public static final String NAME_KEY = "name";
	public static final String DESCRIPTION_KEY = "description";
	public static final String CLASS_KEY = "class";
	public static final String CREATED_KEY = "created";
	public static final String MODIFIED_KEY = "modified";
	public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/** fills the identifier from its file's header; false if the file can't be read or names no creator class */
	public static boolean readFileInfo(Identifier id)
	{
		Map<String, List<String>> entries = readEntries(id.getPath());
		if (entries == null || first(entries, CLASS_KEY, null) == null)
			return false;
		id.setName(first(entries, NAME_KEY, baseName(id.getPath())));
		id.setDescription(first(entries, DESCRIPTION_KEY, ""));
		id.setClassName(first(entries, CLASS_KEY, null));
		long modified = parseDate(first(entries, MODIFIED_KEY, null));
		if (modified != 0)
			id.setLastModified(modified);
		if (id instanceof WatershedInfoReader.Identifier)
			((WatershedInfoReader.Identifier)id).setCreatedOn(parseDate(first(entries, CREATED_KEY, null)));
		return true;
	}

	/** the file's entries by key, in file order; null if it can't be read */
	public static Map<String, List<String>> readEntries(String path)
	{
		if (path == null || !new File(path).isFile())
			return null;
		Map<String, List<String>> entries = new LinkedHashMap<String, List<String>>();
		try (BufferedReader r = new BufferedReader(new FileReader(path)))
		{
			String line;
			while ((line = r.readLine()) != null)
			{
				line = line.trim();
				int eq = line.indexOf('=');
				if (line.startsWith("#") || eq <= 0)
					continue;
				entries.computeIfAbsent(line.substring(0, eq).trim(), k -> new ArrayList<String>()).add(line.substring(eq + 1).trim());
			}
			return entries;
		}
		catch (IOException e)
		{
			System.out.println("readEntries: can't read " + path + ": " + e);
			return null;
		}
	}

	public static String first(Map<String, List<String>> entries, String key, String def)
	{
		List<String> values = entries.get(key);
		return values == null || values.isEmpty() ? def : values.get(0);
	}

	/** the file name without directory and extension */
	public static String baseName(String path)
	{
		String n = new File(path).getName();
		int dot = n.lastIndexOf('.');
		return dot > 0 ? n.substring(0, dot) : n;
	}

	/** the time of a yyyy-MM-dd HH:mm:ss date (or of a plain yyyy-MM-dd); 0 if there is none */
	public static long parseDate(String text)
	{
		if (text == null)
			return 0;
		for (String fmt : new String[] {DATE_FORMAT, "yyyy-MM-dd"})
		{
			try
			{
				return new SimpleDateFormat(fmt).parse(text).getTime();
			}
			catch (ParseException e)
			{
			}
		}
		return 0;
	}
}
