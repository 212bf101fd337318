// Stand-in for the host class hec.rmi.client.LoginCallbackNotification (HEC rmi library): receives the login server's notices
// for one user (logged).
package hec.rmi.client;

import java.util.logging.Logger;

import hec.callback.services.ClientCallbackService;

public class LoginCallbackNotification
{
	private final String _userId;

	public LoginCallbackNotification(String userId, ClientCallbackService service)
	{
		_userId = userId;
	}

	public String getUserId()
	{
		return _userId;
	}

	public void notification(String message)
	{
		Logger.getLogger(LoginCallbackNotification.class.getName()).info("Login server, user " + _userId + ": " + message);
	}
}
