package hec2.rmi.ui;

import hec.login.data.ServerInfo;
import hec.login.gui.ColumnGetterSetter;

/**
 * Supplies the button text for the "Get Login Servers" column.
 */
class GetServersColumnGetterSetter implements ColumnGetterSetter
{

	final RmiServerLoginSetup loginSetup;

	GetServersColumnGetterSetter(RmiServerLoginSetup setup)
	{
		loginSetup = setup;
	}

	public void setColumnValueAt(ServerInfo row, int col, Object value)
	{
	}

	public Object getColumnValueAt(ServerInfo row, int col)
	{
		return "Get Server(s)";
	}
}
