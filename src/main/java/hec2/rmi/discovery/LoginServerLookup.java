package hec2.rmi.discovery;

import hec.csinterface.ControllableServer;
import hec.rmi.RmiLookup;

import java.awt.Component;
import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.rmi.UnmarshalException;
import java.util.ArrayList;
import java.util.List;

import hec2.rmi.serverinfo.RmiServerInfo;

import rma.util.RMAIO;

/**
 * Used to get the login servers supported by a particular server.
 *
 */
public class LoginServerLookup
{
	/**
	 * Returns a list of login server url's that the server has been regisered
	 * with.  Can return null.
	 * @param parent Parent component for dialog box is errors are encountered.
	 * @param serverInfo Server to check for login servers.
	 * @return List of login server urls or null if not found.
	 */
	public static List<String> lookupLoginServers(Component parent,
		RmiServerInfo serverInfo)
	{
		List<String> loginServerList = null;
		String url = serverInfo.getUrl();
		Object obj;
		try
		{
			obj = RmiLookup.lookup(url);
		}
		catch (MalformedURLException mue)
		{
			StringBuffer msg = new StringBuffer("Url, ");
			msg.append(url);
			msg.append(", is invalid.");
			RMAIO.postError(parent, msg.toString());
			return null;
		}
		catch (UnmarshalException uex)
		{
			StringBuffer warnMsg =
				new StringBuffer("Incompatible version at ");
			warnMsg.append(url);

			RMAIO.postWarning(parent, warnMsg.toString());
			return null;
		}
		catch (Exception ex)
		{
			StringBuffer warnMsg =
				new StringBuffer("Unable to locate server at ");
			warnMsg.append(url);

			RMAIO.postWarning(parent, warnMsg.toString());
			return null;
		}

		if (!(obj instanceof ControllableServer))
		{
			StringBuffer msg = new StringBuffer("Server at ");
			msg.append(url);
			msg.append(" is not a CWMS server.");

			RMAIO.postWarning(parent, msg.toString());
			return null;
		}

		ControllableServer server = (ControllableServer)obj;
		try
		{
			List urlList = server.getLoginServerUrlsRegisteredWith();
			if ((urlList == null) || (urlList.size() < 1))
			{
				return null;
			}
			else
			{
				loginServerList = new ArrayList<String>();
				loginServerList.addAll(urlList);
			}
		}
		catch (RemoteException re)
		{
			StringBuffer msg = new StringBuffer("Error retrieving login ");
			msg.append("server list from ");
			msg.append(url);
			RMAIO.postWarning(parent, msg.toString());
			return null;
		}

		return loginServerList;
	}
}
