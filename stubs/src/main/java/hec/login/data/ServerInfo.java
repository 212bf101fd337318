// Stand-in for the host class hec.login.data.ServerInfo (HEC login library): one server row (display name, host, port,
// server name, one extra column) with its rmi url and its saved form.
package hec.login.data;

public class ServerInfo
{
	private String _displayName;
	private String _host;
	private String _port;
	private String _serverName;
	private String _extraColumn1;

	public String getDisplayName()
	{
		return _displayName;
	}

	public void setDisplayName(String displayName)
	{
		_displayName = displayName;
	}

	public String getHost()
	{
		return _host;
	}

	public void setHost(String host)
	{
		_host = host;
	}

	/** @return the port, 0 when unset or not a number */
	public int getPort()
	{
		try
		{
			return Integer.parseInt(_port.trim());
		}
		catch (RuntimeException e)
		{
			return 0;
		}
	}

	public void setPort(String port)
	{
		_port = port;
	}

	public String getServerName()
	{
		return _serverName;
	}

	public void setServerName(String serverName)
	{
		_serverName = serverName;
	}

	public String getExtraColumn1()
	{
		return _extraColumn1;
	}

	public void setExtraColumn1(String value)
	{
		_extraColumn1 = value;
	}

	/** @return rmi://host:port */
	public String getUrl()
	{
		return "rmi://" + _host + ":" + getPort();
	}

	/** @return displayName//host:port/serverName */
	public String toSerializeString()
	{
		return _displayName + "//" + _host + ":" + getPort() + "/" + _serverName;
	}

	/** the text of the server choice */
	@Override
	public String toString()
	{
		return _displayName != null ? _displayName : getUrl();
	}
}
