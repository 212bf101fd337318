/*
 * Runs the RMI login manager against the shared test server. It covers the startup login dialog
 * with a refused and then an accepted password, the setup table filling in a new row's login
 * server, and logout ending the session. It also covers saving a server with no login server, the
 * remote file manager, and the error messages of a server lookup. All tests share one server and
 * the preference nodes under its name, which are removed after the class, and first at the start
 * of the startup test so it begins without saved servers.
 */
package hec2.rmi.discovery;

import static hec2.client.Gui.*;
import static hec2.rmi.RmiTestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import com.rma.client.BrowserPreferences;
import com.rma.io.FileManager;

import hec.csinterface.StandInServer;
import hec.lang.UserId;

import hec2.client.HecBrowserFrame;
import hec2.model.ComputeProgressProxy;
import hec2.rmi.action.RmiServerLoginAction;
import hec2.rmi.serverinfo.RmiServerInfo;
import hec2.rmi.ui.RmiServerLoginDialog;
import hec2.rmi.ui.RmiServerLoginSetup;

import java.io.File;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rma.swing.RmaJTable;

class RmiLoginManagerTest
{
	/**
	 * Started once for the class and shared by every test.
	 */
	static StandInServer _server;

	@BeforeAll
	static void startServer() throws Exception
	{
		_server = start();
	}

	@AfterAll
	static void forgetServers() throws Exception
	{
		// Removes the saved server rows under the server's name so they do not carry over into
		// later runs.
		new BrowserPreferences().getNode("PreferredServers").node(NAME).removeNode();
		new BrowserPreferences().getNode("LastServer").node(NAME).removeNode();
	}

	@Test
	void startShowsLoginDialogRefusesWrongPasswordThenOpensMainWindow() throws Exception
	{
		forgetServers();
		// Seeds one preferred server, stored as its serialized string under display name "Test".
		new BrowserPreferences().getNode("PreferredServers").node(NAME).put("Test", serverInfo().toSerializeString());
		// main runs on its own thread so this thread can drive the dialogs it shows.
		new Thread(() -> RmiLoginManager.main(new String[0])).start();
		RmiServerLoginDialog dialog = waitFor(RmiServerLoginDialog.class);
		assertEquals("Test", dialog.getSelectedServer().getDisplayName());
		now(() ->
		{
			dialog.setUsername(USER);
			dialog.setPassword("wrong");
		});
		click(dialog, "Login");
		// A wrong password yields a refusal message, and the dialog stays open for another try.
		assertTrue(answer().startsWith("Login refused for user alice"));
		assertTrue(dialog.isShowing());
		now(() -> dialog.setPassword(PASSWORD));
		click(dialog, "Login");
		HecBrowserFrame frame = waitFor(HecBrowserFrame.class);
		now(frame::dispose);
		assertEquals(USER, UserId.getUserId());
		// A successful login registers a callback for the user at the server.
		assertTrue(_server.hasCallback(USER));
		RmiServerInfo last = new RmiLoginManager(null).getPrefsLastRmiServerInfo(NAME);
		// The server used for the login is saved as the last server under the server's name.
		assertEquals(serverInfo().toSerializeString(), last.toSerializeString());
	}

	@Test
	void setupGetsTheLoginServerOfANewRow() throws Exception
	{
		RmiLoginManager manager = new RmiLoginManager(null);
		boolean[] loggedIn = {true};
		// Starts true, so the final check proves that doLogin returned false.
		Thread t = new Thread(() -> loggedIn[0] = manager.doLogin(new ArrayList<>(), null));
		t.start();
		RmiServerLoginDialog dialog = waitFor(RmiServerLoginDialog.class);
		click(dialog, "Setup...");
		RmiServerLoginSetup setup = waitFor(RmiServerLoginSetup.class);
		RmaJTable table = all(setup, RmaJTable.class).get(0);
		click(setup, "Add Server");
		// Fixed pauses let queued GUI work finish before the table is read or closed.
		Thread.sleep(300);
		now(() ->
		{
			// Columns 0 to 2 hold display name, host and port.
			table.setValueAt("Test", 0, 0);
			table.setValueAt(host, 0, 1);
			table.setValueAt(port, 0, 2);
		});
		now(() ->
		{
			// Editing column 4 makes the setup fill column 3 with the login server URL for that
			// host and port.
			table.changeSelection(0, 4, false, false);
			table.editCellAt(0, 4);
		});
		Thread.sleep(1000);
		assertEquals(loginUrl(port), table.getValueAt(0, 3));
		click(setup, "OK");
		Thread.sleep(300);
		// The row made in setup reaches the login dialog in the same serialized form as
		// serverInfo.
		RmiServerInfo row = (RmiServerInfo) dialog.getServers().get(0);
		assertEquals(serverInfo().toSerializeString(), row.toSerializeString());
		click(dialog, "Cancel");
		// Cancel ends doLogin; join waits at most five seconds.
		t.join(5000);
		assertFalse(loggedIn[0]);
	}

	/**
	 * Runs a login action with the server's known credentials and returns it for the manager
	 * calls.
	 */
	private static RmiServerLoginAction login()
	{
		RmiServerLoginAction login = new RmiServerLoginAction();
		login.setUser(USER);
		login.setPassword(PASSWORD);
		login.setServerInfo(serverInfo());
		login.actionPerformed(null);
		return login;
	}

	@Test
	void logoutEndsTheSessionAtTheLoginServer() throws Exception
	{
		RmiLoginManager manager = new RmiLoginManager(null);
		manager.userLoggedIn(null, login());
		assertTrue(_server.isLoggedIn(USER));
		// Logout goes to the login server named in serverInfo, with the profile the manager holds
		// for it.
		manager.logout(serverInfo().getLoginServerInfo(), manager.getUserProfile(null));
		assertFalse(_server.isLoggedIn(USER));
	}

	@Test
	void aServerWithoutLoginServerIsSavedWithoutOne() throws Exception
	{
		RmiServerInfo noLogin = new RmiServerInfo();
		noLogin.setDisplayName("NoLogin");
		noLogin.setHost(host);
		noLogin.setPort(String.valueOf(port));
		noLogin.setServerName(NAME);
		RmiLoginManager manager = new RmiLoginManager(null);
		// The server given in the list has no login server, and it is saved that way.
		manager.userLoggedIn(new ArrayList<>(List.of(noLogin)), login());
		RmiServerInfo saved = (RmiServerInfo) manager.getPrefsServerInfoList(NAME).get(0);
		assertEquals("NoLogin", saved.getDisplayName());
		assertNull(saved.getLoginServerInfo());
	}

	@Test
	void fileManagerAnswersForTheServersFiles() throws Exception
	{
		// The server's file folder is its root, so the file manager uses paths relative to it.
		new File(files, "data").mkdirs();
		Files.writeString(new File(files, "data/a.txt").toPath(), "remote text");
		FileManager fm = new RmiLoginManager(null).getFileManager(serverInfo());
		assertTrue(fm.fileExists("data/a.txt"));
		assertFalse(fm.fileExists("data/b.txt"));
		assertTrue(fm.createDirectory("runs/r1"));
		assertTrue(new File(files, "runs/r1").isDirectory());
		assertEquals("remote text", Files.readString(fm.getFile("data/a.txt").toPath()));
		// With the second argument true, a missing file yields null.
		assertNull(fm.getFile("data/b.txt", true));
	}

	@Test
	void lookupTellsWhatIsWrongWithTheServer() throws Exception
	{
		// Binds an object that is not a login server in the registry at the server's port under
		// "Other".
		LocateRegistry.getRegistry(host, port).rebind("Other", UnicastRemoteObject.exportObject(new ComputeProgressProxy(List.of()), 0));
		assertEquals("Server at rmi://" + host + ":" + port + "/Other is not a CWMS server.", lookup("Other", port));
		int none = freePort();
		// A port with nothing listening gives the "unable to locate" message.
		assertEquals("Unable to locate server at rmi://" + host + ":" + none + "/" + NAME, lookup(NAME, none));
		// A server name containing a space makes the lookup URL invalid.
		assertTrue(lookup("a b", port).endsWith("is invalid."));
	}

	private static String lookup(String name, int p) throws Exception
	{
		// The login part after ';' is left empty.
		RmiServerInfo info = new RmiServerInfo("X//" + host + ":" + p + "/" + name + ";");
		// The lookup runs on its own thread because it reports through a message dialog, whose
		// text answer returns.
		new Thread(() -> LoginServerLookup.lookupLoginServers(null, info)).start();
		return answer();
	}
}
