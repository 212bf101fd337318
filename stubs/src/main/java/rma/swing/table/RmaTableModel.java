// Stand-in for the host class rma.swing.table.RmaTableModel (RMA swing library): the table model of an RmaJTable, rows of Vectors under column headers.
package rma.swing.table;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class RmaTableModel extends DefaultTableModel implements RmaTableModelInterface
{
	public RmaTableModel(String[] headers)
	{
		super(headers == null ? new String[0] : headers, 0);
	}

	@Override
	public void appendRow(Vector<?> row)
	{
		addRow(row);
	}

	@Override
	public void deleteRow(int index)
	{
		removeRow(index);
	}
}
