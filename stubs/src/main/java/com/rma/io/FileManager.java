// Stand-in for the host interface com.rma.io.FileManager (RMA io library): the file access the client goes through (local or remote).
package com.rma.io;

public interface FileManager
{
	/** @return the file for the path, null for a null path */
	RmaFile getFile(String path);

	/** @return the file for the path; with mustExist, null when it does not exist */
	RmaFile getFile(String path, boolean mustExist);

	boolean fileExists(String path);

	/** creates the directory and its parents; true if it exists afterwards */
	boolean createDirectory(String path);
}
