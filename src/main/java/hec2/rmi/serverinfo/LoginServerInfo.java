/*
 * Turns a URL of the form prefix//host:port/name into a login server entry by copying its parts
 * into inherited fields, and builds its URL by adding /LoginServer to the inherited one.
 */
package hec2.rmi.serverinfo;

import hec.login.data.ServerInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginServerInfo extends ServerInfo
{
	public final String urlPatternText = "(.*)//(.*):(.*)/(.*)";
	public final Pattern urlPattern = Pattern.compile("(.*)//(.*):(.*)/(.*)");

	public LoginServerInfo(String urlString)
	{
		parseString(urlString);
	}
	
	public void parseString(String urlString)
	{
		// Null, empty or non-matching text returns early and leaves every field unset.
		if (urlString == null || urlString.isEmpty())
			return;
		Matcher matcher = urlPattern.matcher(urlString);
		if (matcher.matches() == false || matcher.groupCount() != 4)
			return;

		String protocol = matcher.group(1);
		String host = matcher.group(2);
		String port = matcher.group(3);
		String serverName = matcher.group(4);
		setDisplayName(protocol);
		setHost(host);
		setPort(port);
		setServerName("LoginServer");
	}

	
	@Override
	public String getUrl()
	{
		String serverUrl = super.getUrl();
		StringBuilder builder = new StringBuilder(serverUrl);
		builder.append("/");
		builder.append("LoginServer");
		return builder.toString();
	}
	
	@Override
	public String toSerializeString()
	{
		return super.toSerializeString();
	}
}
