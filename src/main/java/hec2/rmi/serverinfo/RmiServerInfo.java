/*
 * Extends ServerInfo with a login server URL kept in the inherited extra column. The string
 * constructor parses text of the form protocol//host:port/serverName;loginUrl into display name,
 * host, port, server name and login URL. getUrl appends "/serverName" to the base URL.
 * toSerializeString appends ";" and the login URL, which is the segment group 5 reads back.
 * getLoginServerInfo builds a LoginServerInfo from that stored URL.
 */
package hec2.rmi.serverinfo;

import hec.login.data.ServerInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RmiServerInfo extends ServerInfo
{
	public final String urlPatternText = "(.*)//(.*):(.*)/(.*);(.*)";
	/**
	 * For example, "rmi//h:1099/s;l" matches with the groups "rmi", "h", "1099", "s" and "l".
	 */
	public final Pattern urlPattern = Pattern.compile("(.*)//(.*):(.*)/(.*);(.*)");

	public RmiServerInfo()
	{
	}
	
	public RmiServerInfo(String urlString)
	{
		parseUrl(urlString);
	}
	
	private void parseUrl(String urlString)
	{
		Matcher matcher = urlPattern.matcher(urlString);
		// Text that does not match leaves every field unset rather than throwing.
		if (matcher.matches() == false || matcher.groupCount() != 5)
			return;

		String protocol = matcher.group(1);
		String host = matcher.group(2);
		String port = matcher.group(3);
		String serverName = matcher.group(4);
		String loginUrl = matcher.group(5);
		
		// The leading protocol segment is stored as the display name.
		setDisplayName(protocol);
		setHost(host);
		setPort(port);
		setServerName(serverName);
		setExtraColumn1(loginUrl);
	}
	
	@Override
	public String getUrl()
	{
		String serverUrl = super.getUrl();
		StringBuilder builder = new StringBuilder(serverUrl);
		builder.append("/");
		builder.append(getServerName());
		return builder.toString();
	}
	
	@Override
	public String toSerializeString()
	{
		String ser = super.toSerializeString();
		StringBuilder builder = new StringBuilder(ser);
		builder.append(";");
		// A null login URL is written as empty, so the trailing ";" is still present and group 5
		// matches an empty string.
		builder.append(getExtraColumn1() == null ? "" : getExtraColumn1());
		return builder.toString();
	}

	
	public String getLoginServerUrl()
	{
		return this.getExtraColumn1();
	}

	public LoginServerInfo getLoginServerInfo()
	{
		LoginServerInfo lsi = null;
		String loginServerUrl = getLoginServerUrl();
		// Null is returned when no login URL is stored, so callers must handle a missing login
		// server.
		if (loginServerUrl != null && !loginServerUrl.isEmpty())
			lsi = new LoginServerInfo(loginServerUrl);
		return lsi;
	}
	
	public void setLoginServerUrl(String loginServerUrl)
	{
		this.setExtraColumn1(loginServerUrl);
	}


}
