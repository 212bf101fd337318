// Stand-in for the host interface of a compute server's file service (HEC client/server interface): paths are relative to the
// server's file root.
package hec.csinterface;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface RmiFileManager extends Remote
{
	boolean fileExists(String path) throws RemoteException;

	/** creates the directory and its parents; true if it exists afterwards */
	boolean createDirectory(String path) throws RemoteException;

	/** @return the file's bytes, null when it is not a file */
	byte[] readFile(String path) throws RemoteException;
}
