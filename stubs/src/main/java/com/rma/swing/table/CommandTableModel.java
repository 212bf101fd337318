// Stand-in for the host class com.rma.swing.table.CommandTableModel (RMA client): a table model passing row edits to the RMA table model it wraps.
package com.rma.swing.table;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import com.rma.command.CommandManager;

import rma.swing.table.RmaTableModelInterface;

public class CommandTableModel extends AbstractTableModel implements RmaTableModelInterface
{
	private final RmaTableModelInterface _model;

	public CommandTableModel(RmaTableModelInterface model, CommandManager commandManager)
	{
		_model = model;
		_model.addTableModelListener(e -> fireTableChanged(new javax.swing.event.TableModelEvent(this,
			e.getFirstRow(), e.getLastRow(), e.getColumn(), e.getType())));
	}

	@Override
	public int getRowCount()
	{
		return _model.getRowCount();
	}

	@Override
	public int getColumnCount()
	{
		return _model.getColumnCount();
	}

	@Override
	public String getColumnName(int col)
	{
		return _model.getColumnName(col);
	}

	@Override
	public Class<?> getColumnClass(int col)
	{
		return _model.getColumnClass(col);
	}

	@Override
	public boolean isCellEditable(int row, int col)
	{
		return _model.isCellEditable(row, col);
	}

	@Override
	public Object getValueAt(int row, int col)
	{
		return _model.getValueAt(row, col);
	}

	@Override
	public void setValueAt(Object value, int row, int col)
	{
		_model.setValueAt(value, row, col);
	}

	@Override
	public void appendRow(Vector<?> row)
	{
		_model.appendRow(row);
	}

	@Override
	public void insertRow(int index, Vector<?> row)
	{
		_model.insertRow(index, row);
	}

	@Override
	public void deleteRow(int index)
	{
		_model.deleteRow(index);
	}

	@Override
	public void setNumRows(int rows)
	{
		_model.setNumRows(rows);
	}
}
