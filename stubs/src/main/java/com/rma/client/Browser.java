// Stand-in for the host class com.rma.client.Browser (RMA browser framework): the application object; holds the main window,
// the user and the preferences.
package com.rma.client;

public class Browser
{
	private static Browser _browser;
	private static BrowserFrame _browserFrame;
	private static BrowserPreferences _preferences;

	public Browser(String[] args)
	{
		_browser = this;
		ModelPluginLoader.loadPlugins();
	}

	public static Browser getBrowser()
	{
		return _browser;
	}

	public static BrowserFrame getBrowserFrame()
	{
		return _browserFrame;
	}

	static void setBrowserFrame(BrowserFrame frame)
	{
		_browserFrame = frame;
	}

	static synchronized BrowserPreferences preferences()
	{
		if (_preferences == null)
		{
			_preferences = new BrowserPreferences();
		}
		return _preferences;
	}

	public String getProjectLabel()
	{
		return "Project";
	}

	public String getProjectFileExtension()
	{
		return "prj";
	}

	public String getAppType()
	{
		return "HEC2";
	}

	public String getUser()
	{
		return System.getProperty("user.name");
	}

	public BrowserPreferences getPreferences()
	{
		return preferences();
	}

	/** the classpath html of the terms: 0 for About, others for the agreement */
	protected String getTcuFilename(int i)
	{
		return null;
	}
}
