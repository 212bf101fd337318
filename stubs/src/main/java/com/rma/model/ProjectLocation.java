// Stand-in for the host class com.rma.model.ProjectLocation (RMA model): a named folder holding projects.
package com.rma.model;

import java.util.Objects;

import rma.util.RMAIO;

public class ProjectLocation
{
	private final String _name;
	private final String _directory;

	public ProjectLocation(String name, String directory)
	{
		_name = name;
		_directory = directory;
	}

	public String getName()
	{
		return _name;
	}

	/** the location's folder */
	public String getDirectory()
	{
		return _directory;
	}

	/** the folder holding one sub-folder per project: the location's project sub-folder */
	public String getProjectDirectory()
	{
		return RMAIO.concatPath(_directory, ProjectLocationManager.getProjectSubdirectory());
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof ProjectLocation && Objects.equals(_name, ((ProjectLocation) o)._name)
			&& Objects.equals(_directory, ((ProjectLocation) o)._directory);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(_name, _directory);
	}

	@Override
	public String toString()
	{
		return _name;
	}
}
