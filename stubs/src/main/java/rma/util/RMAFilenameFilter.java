// Stand-in for the host class rma.util.RMAFilenameFilter (RMA util library): a file-chooser and java.io file filter by extension.
package rma.util;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class RMAFilenameFilter extends FileFilter implements java.io.FileFilter
{
	private final String _extension;
	private final String _description;
	private boolean _acceptDirectories = true;

	/** extension with or without the leading dot */
	public RMAFilenameFilter(String extension, String description)
	{
		_extension = extension.startsWith(".") ? extension.substring(1) : extension;
		_description = description;
	}

	public void setAcceptDirectories(boolean accept)
	{
		_acceptDirectories = accept;
	}

	@Override
	public boolean accept(File f)
	{
		if (f.isDirectory())
		{
			return _acceptDirectories;
		}
		return f.getName().toLowerCase().endsWith("." + _extension.toLowerCase());
	}

	@Override
	public String getDescription()
	{
		return _description == null || _description.isEmpty() ? _extension.toUpperCase() + " files (*." + _extension + ")" : _description;
	}
}
