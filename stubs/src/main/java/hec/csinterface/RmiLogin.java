// Stand-in for the host interface hec.csinterface.RmiLogin (HEC client/server interface): the login server, bound as "LoginServer".
package hec.csinterface;

import java.rmi.Remote;
import java.rmi.RemoteException;

import hec.callback.services.ClientCallback;
import hec.security.UserProfile;

public interface RmiLogin extends Remote
{
	/** starts a session; @return the user's profile, null when the user or password is refused */
	UserProfile login(String user, String password, String appName) throws RemoteException;

	/** ends the user's session */
	void logout(String userId, String password) throws RemoteException;

	/** the client's callback for the session with that key; false when there is no such session */
	boolean attachCallback(String userId, String key, ClientCallback callback) throws RemoteException;
}
