// Stand-in for the host class com.rma.swing.table.TableFilterPanel (RMA client swing): a labelled text field that shows only the table rows containing its text.
package com.rma.swing.table;

import java.awt.BorderLayout;
import java.util.regex.Pattern;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowFilter;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

public class TableFilterPanel extends JPanel
{
	private final JTable _table;
	private final JTextField _filterField = new JTextField(20);

	public TableFilterPanel(JTable table, String label)
	{
		super(new BorderLayout(5, 0));
		_table = table;
		JLabel l = new JLabel(label);
		l.setLabelFor(_filterField);
		add(l, BorderLayout.WEST);
		add(_filterField, BorderLayout.CENTER);
		_filterField.getDocument().addDocumentListener(new DocumentListener()
		{
			@Override
			public void insertUpdate(DocumentEvent e)
			{
				filter();
			}

			@Override
			public void removeUpdate(DocumentEvent e)
			{
				filter();
			}

			@Override
			public void changedUpdate(DocumentEvent e)
			{
				filter();
			}
		});
	}

	/** shows only the rows with a cell containing the text (case ignored); all rows when it is empty */
	private void filter()
	{
		TableRowSorter<TableModel> sorter = new TableRowSorter<>(_table.getModel());
		String text = _filterField.getText().trim();
		if (!text.isEmpty())
		{
			sorter.setRowFilter(RowFilter.regexFilter("(?i)" + Pattern.quote(text)));
		}
		_table.setRowSorter(sorter);
	}
}
