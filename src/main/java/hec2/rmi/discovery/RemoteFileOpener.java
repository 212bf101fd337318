package hec2.rmi.discovery;

import com.rma.io.FileManager;
import com.rma.io.RmaFile;

import hec.appInterface.FileOpener;
import hec.csinterface.ControllableServer;
import hec.csinterface.RmiFileManager;
import hec.rmi.RmiLookup;

import hec2.rmi.serverinfo.RmiServerInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Opens files on the file server of an rma server. A file is copied
 * to a local cache directory when it is asked for.
 */
public class RemoteFileOpener implements FileOpener, FileManager
{
	private RmiServerInfo _serverInfo;
	private RmiFileManager _fileManager;

	public RemoteFileOpener(RmiServerInfo serverInfo)
	{
		_serverInfo = serverInfo;
	}

	/**
	 * Gets the file server from the rma server.
	 */
	public void connect() throws Exception
	{
		ControllableServer server = (ControllableServer)RmiLookup.lookup(_serverInfo.getUrl());
		_fileManager = server.getFileManager();
	}

	public RmaFile getFile(String path)
	{
		return getFile(path, false);
	}

	/**
	 * Returns the local copy of a file on the file server.
	 * @param mustExist if true, null is returned when the server has no such file.
	 */
	public RmaFile getFile(String path, boolean mustExist)
	{
		if (path == null)
		{
			return null;
		}
		RmaFile file = new RmaFile(new File(getCacheDirectory(), path.replace('\\', '/').replaceFirst("^/+", "")).getPath());
		try
		{
			byte[] bytes = _fileManager.readFile(path);
			if (bytes != null)
			{
				file.getParentFile().mkdirs();
				Files.write(file.toPath(), bytes);
				return file;
			}
		}
		catch (Exception ex)
		{
			log("Error reading remote file " + path, ex);
		}
		return mustExist ? null : file;
	}

	public boolean fileExists(String path)
	{
		try
		{
			return _fileManager.fileExists(path);
		}
		catch (Exception ex)
		{
			log("Error checking remote file " + path, ex);
			return false;
		}
	}

	public boolean createDirectory(String path)
	{
		try
		{
			return _fileManager.createDirectory(path);
		}
		catch (Exception ex)
		{
			log("Error creating remote directory " + path, ex);
			return false;
		}
	}

	private File getCacheDirectory()
	{
		return new File(System.getProperty("java.io.tmpdir"), "hec2-remote/" + _serverInfo.getHost() + "_" + _serverInfo.getPort());
	}

	private static void log(String msg, Exception ex)
	{
		Logger.getLogger(RemoteFileOpener.class.getName()).log(Level.WARNING, msg, ex);
	}
}
