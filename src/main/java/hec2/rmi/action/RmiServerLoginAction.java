package hec2.rmi.action;

import hec.csinterface.RmiLogin;
import hec.rmi.RmiLookup;
import hec.security.UserProfile;

import hec2.rmi.serverinfo.LoginServerInfo;
import hec2.rmi.serverinfo.RmiServerInfo;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * Login action to an Rmi Server. This performs the "login" call on the
 * remote RmiLogin object of the server's login server and keeps the
 * user profile it hands back.
 */
@SuppressWarnings("serial")
public class RmiServerLoginAction extends AbstractAction
{
	private String _appName;
	private String _user;
	private String _password;
	private RmiServerInfo _serverInfo;
	private RmiLogin _loginServer;
	private UserProfile _userProfile;

	public RmiServerLoginAction()
	{
		super("Login");
	}

	public void setAppName(String appName)
	{
		_appName = appName;
	}

	public void setUser(String user)
	{
		_user = user;
	}

	public void setPassword(String password)
	{
		_password = password;
	}

	public void setServerInfo(RmiServerInfo serverInfo)
	{
		_serverInfo = serverInfo;
	}

	public RmiServerInfo getServerInfo()
	{
		return _serverInfo;
	}

	public RmiLogin getLoginServer()
	{
		return _loginServer;
	}

	public UserProfile getUserProfile()
	{
		return _userProfile;
	}

	public boolean isSuccessful()
	{
		return _userProfile != null;
	}

	/**
	 * Logs in at the login server of the server info; on a refusal or an
	 * error the user is told and isSuccessful() is false.
	 */
	public void actionPerformed(ActionEvent e)
	{
		Logger logger = Logger.getLogger(RmiServerLoginAction.class.getName());
		_loginServer = null;
		_userProfile = null;
		String msg;
		LoginServerInfo loginServerInfo = _serverInfo == null ? null : _serverInfo.getLoginServerInfo();
		if (loginServerInfo == null)
		{
			msg = _serverInfo == null ? "No server selected." : "No login server set up for " + _serverInfo.getDisplayName() + ".";
		}
		else
		{
			String url = loginServerInfo.getUrl();
			try
			{
				RmiLogin login = (RmiLogin)RmiLookup.lookup(url);
				_userProfile = login.login(_user, _password, _appName);
				if (_userProfile != null)
				{
					_loginServer = login;
					logger.info("logged in " + _user + " at " + url);
					return;
				}
				msg = "Login refused for user " + _user + " at " + url + ".";
			}
			catch (Exception ex)
			{
				logger.log(Level.WARNING, "Error logging in at " + url, ex);
				msg = "Unable to log in at " + url + "\n" + ex.getMessage();
			}
		}
		Component parent = e != null && e.getSource() instanceof Component ? (Component)e.getSource() : null;
		JOptionPane.showMessageDialog(parent, msg, "Login", JOptionPane.ERROR_MESSAGE);
	}
}
