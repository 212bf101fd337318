package hec2.rmi;

import hec.csinterface.StandInServer;

import hec2.rmi.serverinfo.RmiServerInfo;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * The stand-in compute/login server on a free loopback port, and helpers that drive modal dialogs from a test thread.
 */
public final class RmiTestServer
{
	public static final String USER = "alice";
	public static final String PASSWORD = "secret";
	public static final String NAME = "G6TestServer";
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
		if (server == null)
		{
			host = InetAddress.getLoopbackAddress().getHostAddress();
			System.setProperty("java.rmi.server.hostname", host);
			System.setProperty("hec2.rmi.serverName", NAME);
			port = freePort();
			files = Files.createTempDirectory("g6files").toFile();
			server = StandInServer.start(port, NAME, USER, PASSWORD, null, files);
		}
		return server;
	}

	public static int freePort() throws Exception
	{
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

	public static void onEdt(Runnable r) throws Exception
	{
		SwingUtilities.invokeAndWait(r);
	}

	/** the showing window of a class */
	public static <T extends Window> T waitFor(Class<T> cls) throws Exception
	{
		for (int i = 0; i < 200; i++)
		{
			for (Window w : Window.getWindows())
			{
				if (cls.isInstance(w) && w.isShowing())
				{
					Thread.sleep(100);
					return cls.cast(w);
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no " + cls.getSimpleName() + " shown");
	}

	/** closes the showing message box and returns its message */
	public static String answer() throws Exception
	{
		for (int i = 0; i < 200; i++)
		{
			for (Window w : Window.getWindows())
			{
				if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane)
				{
					String msg = String.valueOf(((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage());
					onEdt(w::dispose);
					return msg;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no message shown");
	}

	/** the first component of a class under the container */
	public static <T> T find(Container c, Class<T> cls)
	{
		for (Component child : c.getComponents())
		{
			if (cls.isInstance(child))
			{
				return cls.cast(child);
			}
			if (child instanceof Container)
			{
				T t = find((Container) child, cls);
				if (t != null)
				{
					return t;
				}
			}
		}
		return null;
	}

	/** presses the button with that text, later on the EDT (it may open a modal dialog) */
	public static void press(Container c, String text)
	{
		SwingUtilities.invokeLater(() -> button(c, text).doClick());
	}

	private static AbstractButton button(Container c, String text)
	{
		for (Component child : c.getComponents())
		{
			if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()))
			{
				return (AbstractButton) child;
			}
			if (child instanceof Container)
			{
				AbstractButton b = button((Container) child, text);
				if (b != null)
				{
					return b;
				}
			}
		}
		return null;
	}
}
