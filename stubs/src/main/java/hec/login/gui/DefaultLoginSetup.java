// Stand-in for the host class hec.login.gui.DefaultLoginSetup (HEC login library): the modal server setup dialog, a table of
// server rows with Add/Remove, OK hands the rows to the ServerInfoDelegate.
package hec.login.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import hec.login.data.ServerInfo;
import rma.swing.ButtonCmdPanel;
import rma.swing.RmaJTable;

public class DefaultLoginSetup extends JDialog
{
	protected List<Integer> _colWidthsList = new ArrayList<>();
	protected LoginSetupTableModel _tableModel;
	protected RmaJTable _table;
	private final ServerInfoDelegate _delegate;

	public DefaultLoginSetup(Window owner, ServerInfoDelegate delegate, String title)
	{
		super(owner, title, ModalityType.APPLICATION_MODAL);
		_delegate = delegate;
		_table = new RmaJTable(this);
		_table.setRowHeight(22);
		JButton add = new JButton("Add Server");
		add.addActionListener(e -> addServer());
		JButton remove = new JButton("Remove Server");
		remove.addActionListener(e -> removeServer());
		JPanel rowButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		rowButtons.add(add);
		rowButtons.add(remove);
		ButtonCmdPanel buttons = new ButtonCmdPanel(ButtonCmdPanel.OK_CANCEL_BUTTONS);
		buttons.addCmdPanelListener(e -> close(e.getID() == ButtonCmdPanel.OK_BUTTON));
		JPanel south = new JPanel(new BorderLayout());
		south.add(rowButtons, BorderLayout.WEST);
		south.add(buttons, BorderLayout.EAST);
		getContentPane().add(_table.getScrollPane(), BorderLayout.CENTER);
		getContentPane().add(south, BorderLayout.SOUTH);
		setSize(740, 260);
	}

	protected LoginSetupTableModel buildTableModel(Class<? extends ServerInfo> rowClass)
	{
		return new LoginSetupTableModel(rowClass);
	}

	protected void configureTableModel()
	{
		_tableModel.putColumnInfo(0, new ColumnInfo("Display Name", String.class));
		_tableModel.putColumnInfo(1, new ColumnInfo("Host Address", String.class));
		_tableModel.putColumnInfo(2, new ColumnInfo("Port", Integer.class));
	}

	protected void configureTableRendering()
	{
	}

	/** shows the servers (a copy of the list) as rows of the given class */
	public void fillForm(List<ServerInfo> servers, Class<? extends ServerInfo> rowClass)
	{
		if (_tableModel == null)
		{
			_tableModel = buildTableModel(rowClass);
			configureTableModel();
			_table.setModel(_tableModel);
			for (int i = 0; i < _colWidthsList.size(); i++)
			{
				_table.setColumnWidth(i, _colWidthsList.get(i));
			}
			configureTableRendering();
		}
		_tableModel.setServers(servers);
		setLocationRelativeTo(getOwner());
	}

	/** @return the server of the table row */
	public ServerInfo getServerInfo(int row)
	{
		return _tableModel.getServerInfo(row);
	}

	private void addServer()
	{
		_table.commitEdit(true);
		int row = _tableModel.getRowCount();
		_tableModel.addRow(row);
		_table.changeSelection(row, 0, false, false);
	}

	private void removeServer()
	{
		_table.commitEdit(false);
		int row = _table.getSelectedRow();
		if (row >= 0)
		{
			_tableModel.removeRow(_table.convertRowIndexToModel(row));
		}
	}

	private void close(boolean ok)
	{
		_table.commitEdit(ok);
		if (ok)
		{
			_delegate.serversChanged(_tableModel.getServers());
		}
		setVisible(false);
	}
}
