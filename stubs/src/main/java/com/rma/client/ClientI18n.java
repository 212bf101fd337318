// Stand-in for the host class com.rma.client.ClientI18n (RMA browser framework): the host's own texts (bundle com.rma.client.Client).
package com.rma.client;

import com.rma.util.I18n;

public class ClientI18n extends I18n
{
	public static final String CLIENT_BUNDLE_NAME = "com.rma.client.Client";

	protected ClientI18n(String key, String bundleName)
	{
		super(key, bundleName);
	}

	public static I18n getI18n(String key)
	{
		return new ClientI18n(key, CLIENT_BUNDLE_NAME);
	}
}
