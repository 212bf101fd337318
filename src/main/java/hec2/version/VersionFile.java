/*
 * Reads and writes a version file through the file manager. getVersion returns the first line
 * that, after trimming, is non-empty and does not start with # or !, and stores it in the field;
 * it returns null when the path or file is missing or no such line is found. writeVersionFile
 * writes a # header with the save time and user name, then the stored version, so reading back a
 * file it wrote yields that version. It returns false when the path, the file or a writer cannot
 * be used, or on a write error.
 */
package hec2.version;

import com.rma.io.FileManagerImpl;
import com.rma.io.RmaFile;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Date;

public class VersionFile
{
	private String filePath;
	private String version;

	public VersionFile(String filePath)
	{
		this.filePath = filePath;
	}

	/**
	 * reads the version file and populates the version string.
	 *
	 * @return the version string read from the file
	 */
	public String getVersion()
	{
		if (filePath == null)
		{
			System.out.println("getVersion:no version file path specified");
			return null;
		}
		RmaFile file = FileManagerImpl.getFileManager().getFile(filePath);
		if (!file.exists())
		{
			System.out.println("getVersion:failed to fine " + file.getAbsolutePath());
			return null;
		}

		// Cleared before reading so that a file with no value line gives null rather than a value
		// from an earlier call.
		version = null;
		BufferedReader br = file.getBufferedReader();
		try
		{
			String line = null;
			while ((line = br.readLine()) != null)
			{
				line = line.trim();
				if ((line.length() == 0) || line.startsWith("#") || line.startsWith("!"))
				{
					// comment
				}
				else
				{
					version = line;
					break;
				}
			}
		}
		catch (IOException ioe)
		{
			// A read error is only printed; any value found before it is still returned.
			System.out.println("getVersion:IOException reading " + file.getAbsolutePath() + " Error:" + ioe);
		}
		finally
		{
			if (br != null)
			{
				try
				{
					br.close();
				}
				catch (IOException ioe)
				{
				}
			}
		}
		return version;
	}

	public void setVersion(String version)
	{
		this.version = version;
	}

	/**
	 * writes the version file based on the filePath.
	 */
	public boolean writeVersionFile()
	{
		if (filePath == null)
		{
			System.out.println("writeVersionFile:no version file path specified");
			return false;
		}
		RmaFile file = FileManagerImpl.getFileManager().getFile(filePath);
		if (file == null)
		{
			System.out.println("writeVersionFile:failed to find " + filePath);
			return false;
		}
		if (file.exists() && !file.canWrite())
		{
			System.out.println("writeVersionFile:can't write to " + file.getAbsolutePath());
			return false;
		}
		BufferedWriter bw = file.getBufferedWriter();
		if (bw == null)
		{
			System.out.println("writeVersionFile:failed to get writer for " + file.getAbsolutePath());
			return false;
		}
		try
		{
			// The header starts with # so getVersion skips it and reads the version line below.
			bw.write("#file saved at " + (new java.util.Date()).toString() + " by " + System.getProperty("user.name"));
			bw.newLine();
			bw.write(version);
			bw.newLine();
			bw.flush();
		}
		catch (IOException ioe)
		{
			System.out.println("writeVersionFile:error writing version file " + file.getAbsolutePath() + " Error:" + ioe);
			return false;
		}
		finally
		{
			try
			{
				if ((bw != null))
				{
					bw.close();
				}
			}
			catch (IOException ioe)
			{
			}
		}
		return true;
	}
}
