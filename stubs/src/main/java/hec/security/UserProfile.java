// Stand-in for the host class hec.security.UserProfile (HEC security library): a logged-in user as the login server hands it out.
package hec.security;

import java.io.Serializable;

public class UserProfile implements Serializable
{
	private final String _userId;
	private final String _userName;
	private final String _password;
	private final String _key;
	private final String _loginServerUrl;

	public UserProfile(String userId, String userName, String password, String key, String loginServerUrl)
	{
		_userId = userId;
		_userName = userName;
		_password = password;
		_key = key;
		_loginServerUrl = loginServerUrl;
	}

	public String getUserId()
	{
		return _userId;
	}

	public String getUserName()
	{
		return _userName;
	}

	public String getPassword()
	{
		return _password;
	}

	/** the session key */
	public String getKey()
	{
		return _key;
	}

	/** the url of the login server that issued this profile */
	public String getLoginServerUrl()
	{
		return _loginServerUrl;
	}
}
