/*
 * Drives RmiServerLoginSetup with one table row whose server can name two login servers. Looking
 * up the login servers opens a SelectServer dialog that lists both URLs. Pressing OK with no URL
 * ticked is refused with a message. Once the second URL is ticked, OK stores it as the row's extra
 * column.
 */
package hec2.rmi.ui;

import static hec2.client.Gui.*;
import static hec2.rmi.RmiTestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import hec.csinterface.StandInServer;

import hec2.rmi.serverinfo.RmiServerInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import rma.swing.RmaJTable;

class RmiServerLoginSetupTest
{
	@Test
	void severalLoginServersAskForOneAndRefuseNoChoice() throws Exception
	{
		start();
		int p2 = freePort();
		// The second server is given both login URLs, first port's and then p2's, so the lookup
		// has two to choose from.
		StandInServer second = StandInServer.start(p2, NAME, USER, PASSWORD, loginUrl(port) + "," + loginUrl(p2), files);
		RmiServerLoginSetup setup = new RmiServerLoginSetup(null, servers -> { }, null, NAME);
		List<RmiServerInfo> rows = new ArrayList<>();
		rows.add(new RmiServerInfo("Second//" + host + ":" + p2 + "/" + NAME + ";"));
		now(() ->
		{
			setup.fillForm(new ArrayList<>(rows), RmiServerInfo.class);
			all(setup, RmaJTable.class).get(0).changeSelection(0, 0, false, false);
		});
		// The lookup is started with later and then waited for, because it opens the dialog that
		// the test must answer.
		later(setup::lookupLoginServers);
		RmiServerLoginSetup.SelectServer select = waitFor(RmiServerLoginSetup.SelectServer.class);
		// Row 1 holds the second URL; column 1 is the URL and column 0 is the tick box set below.
		assertEquals(loginUrl(p2), select.selectionTable.getValueAt(1, 1));
		click(select, "OK");
		assertEquals("No URL selection\nYou must select one URL", answer());
		now(() -> select.selectionTable.setValueAt(true, 1, 0));
		click(select, "OK");
		// The pause gives the chosen URL time to reach the row before it is read back.
		Thread.sleep(500);
		assertEquals(loginUrl(p2), setup.getServerInfo(0).getExtraColumn1());
		second.stop();
	}
}
