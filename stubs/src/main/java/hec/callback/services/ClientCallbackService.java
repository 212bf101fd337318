// Stand-in for the host class hec.callback.services.ClientCallbackService (HEC callback library): the client's remote callback,
// attached to the login server session of a user; hands the server's notices to its notifications.
package hec.callback.services;

import java.rmi.server.UnicastRemoteObject;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import hec.csinterface.RmiLogin;
import hec.rmi.RmiLookup;
import hec.rmi.client.LoginCallbackNotification;
import hec.security.UserProfile;

public class ClientCallbackService implements ClientCallback
{
	private final UserProfile _profile;
	private final List<LoginCallbackNotification> _notifications = new CopyOnWriteArrayList<>();
	private ClientCallback _stub;

	public ClientCallbackService(UserProfile profile)
	{
		_profile = profile;
	}

	public void addCallbackNotification(LoginCallbackNotification notification)
	{
		_notifications.add(notification);
	}

	/** exports this callback and attaches it to the session at the profile's login server */
	public void attachToServer() throws Exception
	{
		if (_stub == null)
		{
			_stub = (ClientCallback) UnicastRemoteObject.exportObject(this, 0);
		}
		RmiLogin login = (RmiLogin) RmiLookup.lookup(_profile.getLoginServerUrl());
		if (!login.attachCallback(_profile.getUserId(), _profile.getKey(), _stub))
		{
			throw new IllegalStateException("No session of " + _profile.getUserId() + " at " + _profile.getLoginServerUrl());
		}
	}

	public void notifyClient(String userId, String message)
	{
		for (LoginCallbackNotification n : _notifications)
		{
			if (n.getUserId().equals(userId))
			{
				n.notification(message);
			}
		}
	}
}
