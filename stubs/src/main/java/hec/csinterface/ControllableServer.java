// Stand-in for the host interface hec.csinterface.ControllableServer (HEC client/server interface): a compute server bound
// under its server name.
package hec.csinterface;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;

public interface ControllableServer extends Remote
{
	/** @return the urls (String) of the login servers this server accepts users of */
	List getLoginServerUrlsRegisteredWith() throws RemoteException;

	/** @return the server's file service */
	RmiFileManager getFileManager() throws RemoteException;
}
