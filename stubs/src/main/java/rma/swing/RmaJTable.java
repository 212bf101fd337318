// Stand-in for the host class rma.swing.RmaJTable (RMA swing library): a JTable with its own scroll pane, row helpers and column editors.
package rma.swing;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import rma.swing.table.RmaTableModel;
import rma.swing.table.RmaTableModelInterface;

public class RmaJTable extends JTable
{
	private JScrollPane _scrollPane;
	private boolean _editable = true;
	private final Set<Integer> _disabledColumns = new HashSet<>();

	public RmaJTable(Component owner)
	{
		this(owner, null);
	}

	public RmaJTable(Component owner, String[] headers)
	{
		super(new RmaTableModel(headers));
		setSurrendersFocusOnKeystroke(true);
	}

	/** the scroll pane that shows this table (made once) */
	public JScrollPane getScrollPane()
	{
		if (_scrollPane == null)
		{
			_scrollPane = new JScrollPane(this);
		}
		return _scrollPane;
	}

	public void setEditable(boolean editable)
	{
		_editable = editable;
	}

	@Override
	public boolean isCellEditable(int row, int col)
	{
		// a disabled button column still presses (RmiServerLoginSetup disables its "Get Server(s)" column)
		boolean button = getColumnModel().getColumn(col).getCellEditor() instanceof ButtonCellEditor;
		return _editable && (button || !_disabledColumns.contains(convertColumnIndexToModel(col))) && super.isCellEditable(row, col);
	}

	/** whether a column may be edited */
	public void setColumnEnabled(boolean enabled, int col)
	{
		if (enabled)
		{
			_disabledColumns.remove(col);
		}
		else
		{
			_disabledColumns.add(col);
		}
	}

	public void setPopupMenuEnabled(boolean enabled)
	{
		// the stand-in table has no popup menu
	}

	public void setAddRemoveEnabled(boolean enabled)
	{
		// the stand-in table has no add/remove row controls
	}

	public void setColumnWidths(int[] widths)
	{
		for (int i = 0; i < widths.length && i < getColumnCount(); i++)
		{
			setColumnWidth(i, widths[i]);
		}
	}

	/** a width below zero leaves the column as it is */
	public void setColumnWidth(int col, int width)
	{
		if (width >= 0 && col < getColumnCount())
		{
			getColumnModel().getColumn(col).setPreferredWidth(width);
		}
	}

	/** hides a column (width 0) or shows it again with the given width */
	public void setColumnVisible(int col, boolean visible, int width)
	{
		TableColumn tc = getColumnModel().getColumn(col);
		int w = visible ? Math.max(width, 15) : 0;
		tc.setMinWidth(visible ? 15 : 0);
		tc.setMaxWidth(visible ? Integer.MAX_VALUE : 0);
		tc.setPreferredWidth(w);
		tc.setWidth(w);
	}

	/** a column the table doesn't have is left alone */
	public void setHorizontalAlignment(int col, int alignment)
	{
		if (col >= getColumnCount())
		{
			return;
		}
		DefaultTableCellRenderer r = new DefaultTableCellRenderer();
		r.setHorizontalAlignment(alignment);
		getColumnModel().getColumn(col).setCellRenderer(r);
	}

	/** the first column (the row header) shows the row number, counted from start (start, start + 1, ...) */
	public void setAutoRowHeaders(boolean on, int start)
	{
		if (!on || getColumnCount() == 0)
		{
			return;
		}
		getColumnModel().getColumn(0).setMaxWidth(50);
		getColumnModel().getColumn(0).setCellRenderer(new DefaultTableCellRenderer()
		{
			@Override
			public Component getTableCellRendererComponent(JTable t, Object v, boolean s, boolean f, int row, int c)
			{
				return super.getTableCellRendererComponent(t, v == null || "".equals(v) ? String.valueOf(row + start) : v, s, f, row, c);
			}
		});
	}

	/** Tab moves to the next cell and starts editing it */
	public void setTabToEditCell(boolean on)
	{
		if (!on)
		{
			return;
		}
		getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), "rmaTabEdit");
		getActionMap().put("rmaTabEdit", new AbstractAction()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				int rows = getRowCount(), cols = getColumnCount();
				if (rows == 0 || cols == 0)
				{
					return;
				}
				int idx = Math.max(getSelectedRow(), 0) * cols + Math.max(getSelectedColumn(), 0) + 1;
				int r = (idx / cols) % rows, c = idx % cols;
				changeSelection(r, c, false, false);
				editCellAt(r, c);
			}
		});
	}

	public JComboBox setComboBoxEditor(int col, Vector items)
	{
		JComboBox combo = new JComboBox(items);
		getColumnModel().getColumn(col).setCellEditor(new DefaultCellEditor(combo));
		return combo;
	}

	public JCheckBox setCheckBoxCellEditor(int col)
	{
		JCheckBox box = new JCheckBox();
		box.setHorizontalAlignment(JCheckBox.CENTER);
		TableColumn tc = getColumnModel().getColumn(col);
		tc.setCellEditor(new DefaultCellEditor(box));
		tc.setCellRenderer(getDefaultRenderer(Boolean.class));
		return box;
	}

	/** the column's cells show a button; pressing it fires the returned button's listeners with the row selected */
	public JButton setButtonCellEditor(int col)
	{
		JButton button = new JButton();
		TableColumn tc = getColumnModel().getColumn(col);
		tc.setCellRenderer((t, v, s, f, row, c) -> new JButton(v == null ? "..." : v.toString()));
		tc.setCellEditor(new ButtonCellEditor(button));
		return button;
	}

	private static class ButtonCellEditor extends DefaultCellEditor
	{
		private final JButton _button;
		private Object _value;

		ButtonCellEditor(JButton button)
		{
			super(new JCheckBox());
			_button = button;
			setClickCountToStart(1);
		}

		@Override
		public Component getTableCellEditorComponent(JTable t, Object v, boolean s, int row, int c)
		{
			_value = v;
			_button.setText(v == null ? "..." : v.toString());
			javax.swing.SwingUtilities.invokeLater(() ->
			{
				fireEditingStopped();
				_button.doClick();
			});
			return new JButton(_button.getText()); // not _button: the table passes the mouse click on to the editor
		}

		@Override
		public Object getCellEditorValue()
		{
			return _value;
		}
	}

	/** ends a running cell edit: keeps the typed value (true) or drops it (false) */
	public void commitEdit(boolean keep)
	{
		TableCellEditor editor = getCellEditor();
		if (editor != null)
		{
			if (!keep || !editor.stopCellEditing())
			{
				editor.cancelCellEditing();
			}
		}
	}

	public void updateSelection(int row, int col, boolean toggle, boolean extend)
	{
		changeSelection(row, col, toggle, extend);
	}

	public int getNumRows()
	{
		return getRowCount();
	}

	public void setNumRows(int rows)
	{
		TableModel m = getModel();
		if (m instanceof RmaTableModelInterface)
		{
			((RmaTableModelInterface) m).setNumRows(rows);
		}
	}

	public Object getCell(int row, int col)
	{
		return getValueAt(row, col);
	}

	/** a row past the end adds rows (RmiServerLoginSetup fills an empty table this way) */
	public void setCell(Object value, int row, int col)
	{
		if (row >= getRowCount())
		{
			setNumRows(row + 1);
		}
		setValueAt(value, row, col);
	}

	public Vector getRow(int row)
	{
		Vector v = new Vector(getColumnCount());
		for (int c = 0; c < getModel().getColumnCount(); c++)
		{
			v.add(getModel().getValueAt(row, c));
		}
		return v;
	}

	public void appendRow(Vector row)
	{
		commitEdit(true);
		((RmaTableModelInterface) getModel()).appendRow(row);
	}

	/** deletes the selected rows */
	public void deleteRow()
	{
		commitEdit(false);
		int[] rows = getSelectedRows();
		for (int i = rows.length - 1; i >= 0; i--)
		{
			((RmaTableModelInterface) getModel()).deleteRow(convertRowIndexToModel(rows[i]));
		}
	}

	/** removes every row */
	public void deleteCells()
	{
		commitEdit(false);
		clearSelection();
		setNumRows(0);
	}

	/** removes every row */
	public void clear()
	{
		deleteCells();
	}
}
