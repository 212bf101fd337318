// Stand-in for the host class com.rma.client.ClientProperties (RMA browser framework): client settings, here from system properties.
package com.rma.client;

public class ClientProperties
{
	public static boolean getBoolean(String name)
	{
		return Boolean.getBoolean(name);
	}
}
