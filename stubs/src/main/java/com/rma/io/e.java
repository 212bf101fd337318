// Stand-in for the host class com.rma.io.e (RMA io library; obfuscated name): an application config file. Plain format:
// "[Section]" lines opening sections of "key=value" lines; blank lines and lines starting with '#' are skipped.
package com.rma.io;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class e
{
	private final Map<String, Map<String, String>> _sections = new LinkedHashMap<>();

	/** the config of the file; empty when the file does not exist or can't be read */
	public e(File file)
	{
		if (file != null && file.isFile())
		{
			readAppConfig(file);
		}
	}

	/** replaces this config with the file's; false if it can't be read */
	public boolean readAppConfig(File file)
	{
		_sections.clear();
		try (BufferedReader in = new BufferedReader(new FileReader(file)))
		{
			Map<String, String> section = section("");
			for (String line = in.readLine(); line != null; line = in.readLine())
			{
				line = line.trim();
				if (line.isEmpty() || line.startsWith("#"))
				{
					continue;
				}
				if (line.startsWith("[") && line.endsWith("]"))
				{
					section = section(line.substring(1, line.length() - 1).trim());
					continue;
				}
				int i = line.indexOf('=');
				if (i > 0)
				{
					section.put(line.substring(0, i).trim(), line.substring(i + 1).trim());
				}
			}
			return true;
		}
		catch (IOException ex)
		{
			System.out.println("readAppConfig:" + ex);
			return false;
		}
	}

	private Map<String, String> section(String name)
	{
		return _sections.computeIfAbsent(name, k -> new LinkedHashMap<>());
	}

	/** adds the other config's sections and keys to this one (its values win); false if it holds nothing */
	public boolean combineConfigFile(e other)
	{
		if (other == null || other.isEmpty())
		{
			return false;
		}
		for (Map.Entry<String, Map<String, String>> s : other._sections.entrySet())
		{
			section(s.getKey()).putAll(s.getValue());
		}
		return true;
	}

	private boolean isEmpty()
	{
		for (Map<String, String> s : _sections.values())
		{
			if (!s.isEmpty())
			{
				return false;
			}
		}
		return true;
	}

	/** writes this config to the file; false if it can't be written */
	public boolean writeConfigFile(RmaFile file)
	{
		if (file == null)
		{
			return false;
		}
		try (BufferedWriter out = new BufferedWriter(new FileWriter(file)))
		{
			for (Map.Entry<String, Map<String, String>> s : _sections.entrySet())
			{
				if (s.getValue().isEmpty())
				{
					continue;
				}
				if (!s.getKey().isEmpty())
				{
					out.write("[" + s.getKey() + "]");
					out.newLine();
				}
				for (Map.Entry<String, String> kv : s.getValue().entrySet())
				{
					out.write(kv.getKey() + "=" + kv.getValue());
					out.newLine();
				}
			}
			return true;
		}
		catch (IOException ex)
		{
			System.out.println("writeConfigFile:" + ex);
			return false;
		}
	}
}
