/*
 * Keeps one shared compute and login server for the whole test JVM, started on first use on a free
 * loopback port with fixed credentials and a temporary folder for its files. The static host and
 * port set at start feed the helpers that build the login URL and the serialized server row that
 * client tests compare against. These fields stay null or zero until start has run.
 */
package hec2.rmi;

import hec.csinterface.StandInServer;

import hec2.rmi.serverinfo.RmiServerInfo;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

/**
 * The stand-in compute/login server on a free loopback port.
 */
public final class RmiTestServer
{
	public static final String USER = "alice";
	public static final String PASSWORD = "secret";
	public static final String NAME = "TestServer";
	public static StandInServer server;
	public static String host;
	public static int port;
	public static File files;

	private RmiTestServer()
	{
	}

	/** starts the server once; the client's settings name it */
	public static synchronized StandInServer start() throws Exception
	{
		// Synchronized together with this null check, so the server starts only once for all test
		// classes.
		if (server == null)
		{
			host = InetAddress.getLoopbackAddress().getHostAddress();
			// The RMI and server-name properties must be set before the server starts so stubs and
			// clients use them.
			System.setProperty("java.rmi.server.hostname", host);
			System.setProperty("hec2.rmi.serverName", NAME);
			port = freePort();
			files = Files.createTempDirectory("testserverfiles").toFile();
			server = StandInServer.start(port, NAME, USER, PASSWORD, null, files);
		}
		return server;
	}

	public static int freePort() throws Exception
	{
		// Binding port 0 on loopback lets the OS pick a number, and the socket is closed again
		// before the number is returned.
		try (ServerSocket s = new ServerSocket(0, 0, InetAddress.getLoopbackAddress()))
		{
			return s.getLocalPort();
		}
	}

	public static String loginUrl(int p)
	{
		return "rmi://" + host + ":" + p + "/LoginServer";
	}

	/** the saved form of a setup row for the server */
	public static RmiServerInfo serverInfo()
	{
		return new RmiServerInfo("Test//" + host + ":" + port + "/" + NAME + ";" + loginUrl(port));
	}
}
