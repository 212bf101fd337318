/*
 * Runnable that, when run, gives the table a checkbox cell editor on
 * ShapeLeveeTableModel.ONSTREAM_COLUMN.
 */
package hec2.ui;

import rma.swing.RmaJTable;

class SetCheckBoxEditorTask implements Runnable
{
	final RmaJTable table;
	final ShapeLeveeTableModel model;

	SetCheckBoxEditorTask(ShapeLeveeTableModel model, RmaJTable table)
	{
		this.model = model;
		this.table = table;
	}

	public void run()
	{
		table.setCheckBoxCellEditor(ShapeLeveeTableModel.ONSTREAM_COLUMN);
	}

}
