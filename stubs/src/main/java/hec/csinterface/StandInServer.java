// Stand-in for the compute server and its login server (separate host programs the client reaches over RMI): binds in an RMI
// registry on its port a ControllableServer under its server name, and an RmiLogin under "LoginServer"; the server also hands
// out its file service. Settings (system properties): server.port (1099), server.name (WatServer), server.user,
// server.password, server.host (loopback) for the login url, server.loginUrls (comma list, default that url),
// server.files (file root, default java.io.tmpdir/hec2-server-files).
package hec.csinterface;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

import hec.callback.services.ClientCallback;
import hec.security.UserProfile;

public class StandInServer implements ControllableServer, RmiLogin, RmiFileManager
{
	private static final Logger LOG = Logger.getLogger(StandInServer.class.getName());
	private final Registry _registry;
	private final String _user;
	private final String _password;
	private final String _loginUrl;
	private final List<String> _loginUrls;
	private final Path _root;
	private final Map<String, String[]> _sessions = new ConcurrentHashMap<>();
	private final Map<String, ClientCallback> _callbacks = new ConcurrentHashMap<>();

	private StandInServer(int port, String name, String user, String password, String loginUrls, File root) throws RemoteException
	{
		_user = user;
		_password = password;
		String host = System.getProperty("server.host", InetAddress.getLoopbackAddress().getHostAddress());
		_loginUrl = "rmi://" + host + ":" + port + "/LoginServer";
		_loginUrls = Arrays.asList((loginUrls == null ? _loginUrl : loginUrls).split(","));
		_root = root.toPath().toAbsolutePath().normalize();
		_registry = LocateRegistry.createRegistry(port);
		java.rmi.Remote stub = UnicastRemoteObject.exportObject(this, port);
		_registry.rebind(name, stub);
		_registry.rebind("LoginServer", stub);
	}

	/** starts a server whose registry is on the port */
	public static StandInServer start(int port, String name, String user, String password, String loginUrls, File root)
		throws RemoteException
	{
		return new StandInServer(port, name, user, password, loginUrls, root);
	}

	public void stop() throws NoSuchObjectException
	{
		UnicastRemoteObject.unexportObject(this, true);
		UnicastRemoteObject.unexportObject(_registry, true);
	}

	/** whether the user has a session */
	public boolean isLoggedIn(String userId)
	{
		return _sessions.containsKey(userId);
	}

	/** whether the user's session has the client's callback */
	public boolean hasCallback(String userId)
	{
		return _callbacks.containsKey(userId);
	}

	public List getLoginServerUrlsRegisteredWith()
	{
		return _loginUrls;
	}

	public RmiFileManager getFileManager()
	{
		return this;
	}

	public UserProfile login(String user, String password, String appName)
	{
		if (!_user.equals(user) || !_password.equals(password))
		{
			LOG.info("login refused: " + user);
			return null;
		}
		String key = UUID.randomUUID().toString();
		_sessions.put(user, new String[] {key, password});
		LOG.info("login: " + user + " (" + appName + ")");
		return new UserProfile(user, user, password, key, _loginUrl);
	}

	public void logout(String userId, String password) throws RemoteException
	{
		String[] session = _sessions.get(userId);
		if (session == null || !session[1].equals(password))
		{
			return;
		}
		_sessions.remove(userId);
		LOG.info("logout: " + userId);
		ClientCallback cb = _callbacks.remove(userId);
		if (cb != null)
		{
			cb.notifyClient(userId, "Logged out");
		}
	}

	public boolean attachCallback(String userId, String key, ClientCallback callback)
	{
		String[] session = _sessions.get(userId);
		if (session == null || !session[0].equals(key))
		{
			return false;
		}
		_callbacks.put(userId, callback);
		return true;
	}

	private Path resolve(String path)
	{
		Path p = _root.resolve(path.replace('\\', '/').replaceFirst("^/+", "")).normalize();
		if (!p.startsWith(_root))
		{
			throw new SecurityException("Outside the file root: " + path);
		}
		return p;
	}

	public boolean fileExists(String path)
	{
		return Files.exists(resolve(path));
	}

	public boolean createDirectory(String path)
	{
		Path p = resolve(path);
		try
		{
			Files.createDirectories(p);
		}
		catch (IOException e)
		{
			LOG.warning("createDirectory " + path + ": " + e);
		}
		return Files.isDirectory(p);
	}

	public byte[] readFile(String path) throws RemoteException
	{
		Path p = resolve(path);
		try
		{
			return Files.isRegularFile(p) ? Files.readAllBytes(p) : null;
		}
		catch (IOException e)
		{
			throw new RemoteException("readFile " + path, e);
		}
	}

	public static void main(String[] args) throws Exception
	{
		int port = Integer.getInteger("server.port", 1099);
		String name = System.getProperty("server.name", "WatServer");
		File root = new File(System.getProperty("server.files", new File(System.getProperty("java.io.tmpdir"), "hec2-server-files").getPath()));
		StandInServer server = start(port, name, System.getProperty("server.user", ""), System.getProperty("server.password", ""),
			System.getProperty("server.loginUrls"), root);
		System.out.println("Server " + name + " and LoginServer on port " + port + ", login url " + server._loginUrl + ", files in " + root);
		Thread.currentThread().join();
	}
}
