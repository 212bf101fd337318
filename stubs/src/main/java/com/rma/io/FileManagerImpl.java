// Stand-in for the host class com.rma.io.FileManagerImpl (RMA io library): the local file system's FileManager.
package com.rma.io;

import java.io.File;

public class FileManagerImpl implements FileManager
{
	private static final FileManager _fileManager = new FileManagerImpl();

	public static FileManager getFileManager()
	{
		return _fileManager;
	}

	public RmaFile getFile(String path)
	{
		return getFile(path, false);
	}

	public RmaFile getFile(String path, boolean mustExist)
	{
		if (path == null)
		{
			return null;
		}
		RmaFile file = new RmaFile(path);
		return mustExist && !file.exists() ? null : file;
	}

	public boolean fileExists(String path)
	{
		return path != null && new File(path).exists();
	}

	public boolean createDirectory(String path)
	{
		File dir = new File(path);
		return dir.mkdirs() || dir.isDirectory();
	}
}
