package hec2.rmi.discovery;

import com.rma.client.BrowserPreferences;
import com.rma.io.FileManager;

import hec.appInterface.FileOpener;
import hec.callback.services.ClientCallbackService;
import hec.client.ClientCallbackServiceFactory;
import hec.csinterface.RmiLogin;
import hec.lang.UserId;
import hec.login.data.ServerInfo;
import hec.rmi.client.LoginCallbackNotification;
import hec.security.UserProfile;

import hec2.client.HecBrowser;
import hec2.client.HecBrowserFrame;
import hec2.rmi.action.RmiServerLoginAction;
import hec2.rmi.action.RmiServerLogoffAction;
import hec2.rmi.serverinfo.LoginServerInfo;
import hec2.rmi.serverinfo.RmiServerInfo;
import hec2.rmi.ui.RmiServerLoginDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * Manager for an rmi login session.
 *
 */
public class RmiLoginManager extends HecBrowser
{
    /** Name of the user node where last server connected to is stored */
    private static final String LAST_SERVER_NODE = "LastServer";

    /** Name of the user node where preferred server list is stored. */
    private static final String PREFERRED_SERVERS_NODE = "PreferredServers";

    /** The currently logged in server. */
    protected RmiServerInfo _rmiServerInfo = null;

    /** The current login server. */
    protected RmiLogin _loginServer = null;

    /** User profile information associated with the logged in user. */
    protected UserProfile _userProfile;

    /**
     * Call back for login server.
     */
    private LoginCallbackNotification loginCallback;

    /**
     * File opener to access files on the server's file server.
     */
    private FileOpener fileOpener;

    /**
     * Create a login manager.
     * @param args the startup command line arguments for the calling application.
     */
    public RmiLoginManager(String[] args)
    {
        super(args);
    }

    /**
     * Starts the client logged in to an rma server; the servers offered are those saved for the
     * service named by the setting "hec2.rmi.serverName". Exiting logs off.
     */
    public static void main(String[] args)
    {
        RmiLoginManager manager = new RmiLoginManager(args);
        String serviceName = getServiceName();
        // If the login is cancelled the process exits with status 0. The logoff hook is registered
        // only after a successful login.
        if (!manager.doLogin(manager.getPrefsServerInfoList(serviceName), manager.getPrefsLastRmiServerInfo(serviceName)))
        {
            System.exit(0);
        }
        Runtime.getRuntime().addShutdownHook(new LogoffOnExit(manager));
        new HecBrowserFrame().setVisible(true);
    }

    /**
     * @return the rmi name of the rma servers, the setting "hec2.rmi.serverName" (WatServer).
     */
    public static String getServiceName()
    {
        return System.getProperty("hec2.rmi.serverName", "WatServer");
    }

    /**
     * Returns the currently logged in rma server.
     * @return the currently logged in rma server information, null if not logged in.
     */
    public RmiServerInfo getRmiServerInfo()
    {
        return _rmiServerInfo;
    }

    /**
     * The argument is ignored. There is one login session, and this returns its server.
     */
    public RmiLogin getLoginServer(LoginServerInfo loginServerInfo)
    {
        return _loginServer;
    }

    @Override
    public String getUser()
    {
        // Before any login there is no profile, so the name from the superclass is used.
        if (_userProfile == null)
        {
            return super.getUser();
        }
        return _userProfile.getUserName();
    }

    private String getStoredPassword()
    {
        if (_userProfile == null)
        {
            return null;
        }
        return _userProfile.getPassword();
    }

    /**
     * Returns the user profile associated with the currently logged in user.
     * @param loginServerInfo login server information for the logged in server.
     * @return the user profile associated with the currently logged in user.
     */
    public UserProfile getUserProfile(LoginServerInfo loginServerInfo)
    {
        // just return the current logged in user profile.
        return _userProfile;
    }

    public void logout(LoginServerInfo loginServerInfo, UserProfile user)
    {
        // The action is run directly with a null event.
        new RmiServerLogoffAction(_loginServer, loginServerInfo, user).actionPerformed(null);
    }

    /**
     * Get the user to log into the selected RMA server. If user information
     * is not supplied, then login dialog box allowing the login to fill out
     * a login form is shown.
	 * @param serversList List of ServerInfo's.
	 * @param preDefServerInfo preselected RmiServerInfo
	 * @return true if successful.
     */
	public boolean doLogin(List<ServerInfo> serversList, RmiServerInfo preDefServerInfo)
	{
		String appType = getAppType();
		String username = getUser();
		String password = getStoredPassword();

		RmiServerLoginAction loginAction = new RmiServerLoginAction();
		// Stored credentials exist only after an earlier login in this session has set
		// _userProfile. If they are absent, or the silent login fails, the dialog is shown with
		// the same action and the same fields filled in.
		if (username != null && password != null)
		{
			loginAction.setAppName(appType);
			loginAction.setUser(username);
			loginAction.setPassword(password);
			loginAction.setServerInfo(preDefServerInfo);
			loginAction.actionPerformed(null);

			if (loginAction.isSuccessful())
			{
				userLoggedIn(null, loginAction);
				return true;
			}
		}

		RmiServerLoginDialog loginDialog = new RmiServerLoginDialog();
		loginDialog.setLoginAction(loginAction);
		loginDialog.fillForm(serversList);
		if (preDefServerInfo != null)
		{
			loginDialog.setSelectedServer(preDefServerInfo);
		}
		loginDialog.setUsername(username);
		loginDialog.setPassword(password);
		loginDialog.setAppName(appType);
		loginDialog.setServerName(getServiceName());
		loginDialog.setVisible(true);

		// Success is judged only by whether the dialog was cancelled.
		boolean loginSuccessful = !loginDialog.isCanceled();
		if (loginSuccessful)
		{
			userLoggedIn(loginDialog.getServers(), loginAction);
		}
		return loginSuccessful;
	}

	/**
	 * Called after a user logs in.
	 * @param serversList All the servers we have found generally new ones.
	 * @param loginAction Action which performed login
	 */
	public void userLoggedIn(List<ServerInfo> serversList,
	    RmiServerLoginAction loginAction)
	{
        userLoggedIn(serversList, loginAction, false);
	}

    /**
     * Called after a user logs in.
     * @param serversList the list of servers this user is auth'ed to use.
     * @param loginAction the login action the user triggered by logging in.
     * @param legacyApp if true, then set user with old user id methods.
     */
	public void userLoggedIn(List<ServerInfo> serversList,
        RmiServerLoginAction loginAction, boolean legacyApp)
	{
		Logger log = Logger.getLogger(RmiLoginManager.class.getName());

		// The login action must carry a server info. A null here fails outside the try, before
		// anything is saved.
		_rmiServerInfo = loginAction.getServerInfo();
		LoginServerInfo loginServerInfo = _rmiServerInfo.getLoginServerInfo();
		try
		{
			_loginServer = loginAction.getLoginServer();
			_userProfile = loginAction.getUserProfile();

			// If the profile, login server or login server info is missing, the user id and
			// callback setup is skipped, but the servers are still saved to preferences.
			if (_userProfile != null && _loginServer != null &&
				loginServerInfo != null)
			{
				UserId.buildUserId(true);
				String loginUrl = loginServerInfo.getUrl();
				// The user id is first set against the login server URL. It is then set again
				// either without a URL for legacy apps or against the RMA server URL.
				UserId.setUserId(_userProfile.getUserId(),
					_userProfile.getKey(), loginUrl);
				if (legacyApp)
				{
					UserId.setUserId(_userProfile.getUserId(),
						_userProfile.getKey());
				}
				else
				{
					UserId.setUserId(_userProfile.getUserId(),
						_userProfile.getKey(),
						_rmiServerInfo.getUrl());
				}

				// A callback failure is only logged, so the login still counts as successful.
				try
				{
					String userId = _userProfile.getUserId();

					// Create callback for server
					ClientCallbackService
						cb = ClientCallbackServiceFactory.createClientCallbackService(_userProfile);

					loginCallback = new LoginCallbackNotification(userId, cb);
					String url = _rmiServerInfo.getLoginServerUrl();
					cb.addCallbackNotification(loginCallback);
					cb.attachToServer();
					log.finer("Registering login callback with login server at: " + url);
				}
				catch (Exception exc)
				{
					log.log(Level.WARNING, "Error creating login server callback.",
							exc);
				}
			}

			/*
			 * Store the list of found servers for login drop down box.
			 */
			BrowserPreferences appPrefs = getPreferences();

			Preferences rootNode = appPrefs.getNode(PREFERRED_SERVERS_NODE);

			// The stored-credential path passes null, which leaves the saved preferred-server list
			// untouched.
			if (serversList != null)
			{
				// Servers are grouped as service name, then display name, then serialized info. If
				// two servers in one service share a display name, the later one in the list wins.
				Map map = new HashMap();
				Iterator it = serversList.iterator();
				while (it.hasNext())
				{
					ServerInfo obj = (ServerInfo) it.next();
					// Only RmiServerInfo entries can be restored by getPrefsServerInfoList, so
					// other kinds are not stored.
					if (!(obj instanceof RmiServerInfo))
					{
						continue;
					}
					RmiServerInfo info = (RmiServerInfo) obj;
					String serviceName = info.getServerName();
					String displayName = info.getDisplayName();
					String infoStr = info.toSerializeString();

					Map exportedServers = (Map) map.get(serviceName);
					if (exportedServers == null)
					{
						exportedServers = new HashMap();
						map.put(serviceName, exportedServers);
					}
					exportedServers.put(displayName, infoStr);
				}

				it = map.entrySet().iterator();
				while (it.hasNext())
				{
					Entry e = (Entry) it.next();
					String serviceName = (String) e.getKey();
					Map exportedServers = (Map) e.getValue();

					Preferences serversNode =
						rootNode.node(serviceName);

					// Removing and recreating the service node replaces that service's saved list
					// instead of merging into it, so servers missing from this login's list are
					// dropped.
					try
					{
						//clear
						serversNode.removeNode();
					}
					catch (BackingStoreException ex)
					{
						log.log(Level.FINE, "Error removing prefs server name node", ex);
					}

					// A removed Preferences node cannot be used any more, so the node is fetched
					// again before the put calls.
					serversNode = rootNode.node(serviceName);
					Iterator it1 = exportedServers.entrySet().iterator();
					while (it1.hasNext())
					{
						Entry servEntry = (Entry) it1.next();
						String key = (String) servEntry.getKey();
						String value = (String) servEntry.getValue();
						serversNode.put(key, value);
					}
				}
			}

			Preferences lastServerNode =
				appPrefs.getNode(LAST_SERVER_NODE);
			String serviceName = _rmiServerInfo.getServerName();
			String displayName = _rmiServerInfo.getDisplayName();
			String infoStr = _rmiServerInfo.toSerializeString();

			Preferences serversNode =
				lastServerNode.node(serviceName);

			try
			{
				//clear
				serversNode.removeNode();
			}
			catch (BackingStoreException ex)
			{
				log.log(Level.FINE, "Error removing prefs last server name node", ex);
			}

			// As above, the node is fetched again after removal. Clearing it first keeps exactly
			// one entry per service, which is the one getPrefsLastRmiServerInfo reads.
			serversNode = lastServerNode.node(serviceName);
			serversNode.put(displayName, infoStr);

			try
			{
				// A failure to persist is only logged, and the login stands.
				rootNode.flush();
				rootNode.sync();
			}
			catch (BackingStoreException e1)
			{
				log.log(Level.FINE, "Error storing server info prefs", e1);
			}
		}
		catch (Exception ex)
		{
			// The rethrow trick passes any exception on unchanged, checked ones included, so a
			// BackingStoreException or a remote failure reaches the caller as itself rather than
			// wrapped. The "throw" only tells the compiler the method ends here.
			throw rethrow(ex);
		}
	}

	/**
	 * Gets a list of server info's store in prefs backing store.
	 * @param serviceName the name of the rmi service.
	 * @return a List of server infos for the give rmi service, an empty
	 *         list if none found.
	 */
	public List<ServerInfo> getPrefsServerInfoList(String serviceName)
	{
		List<ServerInfo> retVal = Collections.emptyList();
		Logger log = Logger.getLogger(RmiLoginManager.class.getName());

		// get the users profile node.
		BrowserPreferences prefs = getPreferences();
		Preferences rootNode = prefs.getNode(PREFERRED_SERVERS_NODE);
		try
		{
			// With no saved node the shared empty list is returned, and that list cannot be added
			// to.
			if (rootNode.nodeExists(serviceName))
			{
				List<ServerInfo> servInfoList = new ArrayList<ServerInfo>();
				Preferences namePrefs = rootNode.node(serviceName);
				String[] keys = namePrefs.keys();
				for (int i = 0; i < keys.length; i++)
				{
					// A key can disappear between keys() and get(), so a null value is skipped.
					String servInfoStr = namePrefs.get(keys[i], null);
					if (servInfoStr == null)
					{
						continue;
					}
					ServerInfo servInfo = new RmiServerInfo(servInfoStr);
					servInfoList.add(servInfo);
				}
				retVal = servInfoList;
			}
		}
		catch (BackingStoreException e)
		{
			log.log(Level.FINE, "Error getting preferred server names list", e);
		}
		return retVal;
	}

	/**
	 * Returns the rma server info for the last server found by a service name.
	 * @param serviceName the rmi service name to get the last server for.
	 * @return the rma server info for the last server found by a service name,
	 *         null if not.
	 */
	public RmiServerInfo getPrefsLastRmiServerInfo(String serviceName)
	{
		RmiServerInfo retVal = null;

		Logger log = Logger.getLogger(RmiLoginManager.class.getName());

		// get the users profile node.
		BrowserPreferences prefs = getPreferences();
		Preferences lastServersNode =
			prefs.getNode(LAST_SERVER_NODE);
		try
		{
			if (lastServersNode.nodeExists(serviceName))
			{
				Preferences namePrefs = lastServersNode.node(serviceName);
				String[] keys = namePrefs.keys();
				// Only the first key is read. userLoggedIn clears the node before storing, so the
				// node holds at most one entry.
				if (keys.length < 1)
				{
				    // no last server saved for this service
					return null;
				}

				String servInfoStr = namePrefs.get(keys[0], null);
				if (servInfoStr == null)
				{
					return null;
				}

				retVal = new RmiServerInfo(servInfoStr);
			}
		}
		catch (BackingStoreException e)
		{
			log.log(Level.FINE, "Error getting preferred server names list", e);
		}
		return retVal;
	}

    /**
     * Returns a file opener to be used for opening remote files on the
     * server's file server.
     *
     * @param serverInfo server information of the rma server to provide the
     *                   file opener for.
     * @return a file opener to open, read and write files.
     */
    public FileOpener getFileOpener(RmiServerInfo serverInfo)
    {
        RemoteFileOpener fopener = getRemoteFileOpener(serverInfo);

        try
        {
            // Each call connects the shared opener again. A failure is logged and the opener is
            // returned unconnected.
            fopener.connect();
        }
        catch (Throwable ex)
        {
            Logger.getLogger(RmiLoginManager.class.getName()).log(
                Level.WARNING, "Error connecting to network file server.", ex);
        }

        return fopener;
    }

    /**
     * Returns a file manager to be used for opening remote files on the
     * server's file server.
     *
     * @param serverInfo server information of the rma server to provide the
     *                   file opener for.
     * @return a file manager to open, read and write files.
     */
    public FileManager getFileManager(RmiServerInfo serverInfo)
    {
        RemoteFileOpener fopener = getRemoteFileOpener(serverInfo);

        try
        {
            // Same as getFileOpener: a connect failure is logged and the opener is still returned.
            fopener.connect();
        }
        catch (Throwable ex)
        {
            Logger.getLogger(RmiLoginManager.class.getName()).log(
                Level.WARNING, "Error connecting to network file server.", ex);
        }

        return fopener;
    }

	/**
	 * Returns the shared remote file opener, creating it on first use.
	 * @return file opener.
	 */
	public RemoteFileOpener getRemoteFileOpener(RmiServerInfo serverInfo)
	{
		// The opener is created once, on the first call. Later calls return it even when a
		// different serverInfo is passed.
		if (fileOpener == null)
		{
			fileOpener = new RemoteFileOpener(serverInfo);
		}
		// fileOpener is only ever assigned a RemoteFileOpener above, so this cast holds.
		return (RemoteFileOpener)fileOpener;
	}

    public String getUser(LoginServerInfo loginServerInfo) {
        return getUser();

    }

    /**
     * Rethrows the given exception unchanged without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast to T is erased and never checked, so any Throwable is thrown as is. The
        // RuntimeException return type exists only so callers can write "throw rethrow(ex)".
        throw (T) thrown;
    }
}
