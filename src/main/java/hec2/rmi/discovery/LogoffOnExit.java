package hec2.rmi.discovery;

/**
 * Logs the user off the login server when the client exits.
 */
class LogoffOnExit extends Thread
{
	final RmiLoginManager loginManager;

	LogoffOnExit(RmiLoginManager manager)
	{
		loginManager = manager;
	}

	public void run()
	{
		loginManager.logout(loginManager.getRmiServerInfo().getLoginServerInfo(), loginManager.getUserProfile(null));
	}
}
