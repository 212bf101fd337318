// Stand-in for the host interface hec.login.gui.ServerInfoDelegate (HEC login library): takes the server list the setup
// dialog hands back on OK.
package hec.login.gui;

import java.util.List;

import hec.login.data.ServerInfo;

public interface ServerInfoDelegate
{
	void serversChanged(List<ServerInfo> servers);
}
