// Stand-in for the host interface of a client's callback (HEC callback library): what the login server calls on the client.
package hec.callback.services;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface ClientCallback extends Remote
{
	void notifyClient(String userId, String message) throws RemoteException;
}
