/*
 * Logs a user off a remote RMI login object when the action fires. The constructor stores the
 * login object, server info and user profile. actionPerformed reads the user id and password from
 * the profile and passes them to the remote logout call. Any RemoteException is logged and
 * swallowed.
 */
package hec2.rmi.action;

import hec.csinterface.RmiLogin;
import hec.login.data.ServerInfo;
import hec.security.UserProfile;

import java.awt.event.ActionEvent;
import java.rmi.RemoteException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;

/**
 * Logoff action from a connected Rmi Server. This performs the 
 * "logout" call on the remote RmiLogin object
 * 
 */
@SuppressWarnings("serial")
public class RmiServerLogoffAction extends AbstractAction
{
	private ServerInfo _serverInfo;
	private UserProfile _userProfile;
	private RmiLogin _rmiLogin;


	public RmiServerLogoffAction(RmiLogin rmiLogin, ServerInfo serverInfo, UserProfile userProfile)
	{
		_rmiLogin = rmiLogin;
		_serverInfo = serverInfo;
		_userProfile = userProfile;
	}

	public void actionPerformed(ActionEvent e)
	{
		Logger logger = Logger.getLogger(RmiServerLogoffAction.class.getName());
		logger.info("log off");
		// Credentials are read from the profile each time the action fires, not when it is
		// constructed.
		String userName = _userProfile.getUserId();
		String password = _userProfile.getPassword();
		try
		{
			_rmiLogin.logout(userName, password);
		}
		catch (RemoteException ex)
		{
			// A remote failure is only logged, so the action returns normally and the caller gets
			// no sign that logout failed.
			logger.log(Level.WARNING, "Error logging out", ex);
		}
	}


}
