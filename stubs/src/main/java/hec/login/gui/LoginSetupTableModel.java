// Stand-in for the host class hec.login.gui.LoginSetupTableModel (HEC login library): the server rows of the setup table;
// columns 0 display name, 1 host, 2 port, 3 extra column 1, others through a ColumnGetterSetter.
package hec.login.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.table.AbstractTableModel;

import hec.login.data.ServerInfo;

public class LoginSetupTableModel extends AbstractTableModel
{
	private final Class<? extends ServerInfo> _rowClass;
	private final List<ServerInfo> _rows = new ArrayList<>();
	private final Map<Integer, ColumnInfo> _columnInfo = new TreeMap<>();
	private final Map<Integer, ColumnGetterSetter> _getterSetters = new TreeMap<>();

	public LoginSetupTableModel(Class<? extends ServerInfo> rowClass)
	{
		_rowClass = rowClass;
	}

	public void clearColumnInfo()
	{
		_columnInfo.clear();
		_getterSetters.clear();
	}

	public void putColumnInfo(int col, ColumnInfo info)
	{
		_columnInfo.put(col, info);
	}

	public void putColumnGetterSetter(int col, ColumnGetterSetter getterSetter)
	{
		_getterSetters.put(col, getterSetter);
	}

	/** a new, empty server of the row class at the model row */
	public ServerInfo addRow(int modelRow)
	{
		try
		{
			ServerInfo info = _rowClass.getDeclaredConstructor().newInstance();
			_rows.add(modelRow, info);
			fireTableRowsInserted(modelRow, modelRow);
			return info;
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
	}

	public void removeRow(int modelRow)
	{
		_rows.remove(modelRow);
		fireTableRowsDeleted(modelRow, modelRow);
	}

	public void setServers(List<ServerInfo> servers)
	{
		_rows.clear();
		if (servers != null)
		{
			_rows.addAll(servers);
		}
		fireTableDataChanged();
	}

	public List<ServerInfo> getServers()
	{
		return new ArrayList<>(_rows);
	}

	public ServerInfo getServerInfo(int modelRow)
	{
		return _rows.get(modelRow);
	}

	@Override
	public int getRowCount()
	{
		return _rows.size();
	}

	@Override
	public int getColumnCount()
	{
		return _columnInfo.size();
	}

	@Override
	public String getColumnName(int col)
	{
		return _columnInfo.get(col)._title;
	}

	@Override
	public Class<?> getColumnClass(int col)
	{
		return _columnInfo.get(col)._columnClass;
	}

	@Override
	public boolean isCellEditable(int row, int col)
	{
		return true;
	}

	@Override
	public Object getValueAt(int row, int col)
	{
		ServerInfo info = _rows.get(row);
		ColumnGetterSetter gs = _getterSetters.get(col);
		if (gs != null)
		{
			return gs.getColumnValueAt(info, col);
		}
		switch (col)
		{
			case 0:
				return info.getDisplayName();
			case 1:
				return info.getHost();
			case 2:
				return info.getPort() == 0 ? null : Integer.valueOf(info.getPort());
			case 3:
				return info.getExtraColumn1();
			default:
				return null;
		}
	}

	@Override
	public void setValueAt(Object value, int row, int col)
	{
		ServerInfo info = _rows.get(row);
		ColumnGetterSetter gs = _getterSetters.get(col);
		String text = value == null || value.toString().trim().isEmpty() ? null : value.toString().trim();
		if (gs != null)
		{
			gs.setColumnValueAt(info, col, value);
		}
		else if (col == 0)
		{
			info.setDisplayName(text);
		}
		else if (col == 1)
		{
			info.setHost(text);
		}
		else if (col == 2)
		{
			info.setPort(text);
		}
		else if (col == 3)
		{
			info.setExtraColumn1(text);
		}
		fireTableCellUpdated(row, col);
	}
}
