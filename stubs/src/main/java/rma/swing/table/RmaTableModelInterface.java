// Stand-in for the host interface rma.swing.table.RmaTableModelInterface (RMA swing library): row editing of an RMA table model.
package rma.swing.table;

import java.util.Vector;

import javax.swing.table.TableModel;

public interface RmaTableModelInterface extends TableModel
{
	void appendRow(Vector<?> row);

	void insertRow(int index, Vector<?> row);

	void deleteRow(int index);

	void setNumRows(int rows);
}
