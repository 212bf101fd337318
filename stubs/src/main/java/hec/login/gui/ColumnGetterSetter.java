// Stand-in for the host interface hec.login.gui.ColumnGetterSetter (HEC login library): reads and writes one custom setup
// table column of a server row.
package hec.login.gui;

import hec.login.data.ServerInfo;

public interface ColumnGetterSetter
{
	void setColumnValueAt(ServerInfo row, int col, Object value);

	Object getColumnValueAt(ServerInfo row, int col);
}
