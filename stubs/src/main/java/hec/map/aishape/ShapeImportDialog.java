// Stand-in for the host's shape import dialog (hec.map.aishape, HEC map library), the plain base of the host's import
// dialogs: a layer combo, a name-field combo, the table of shapes with their import flags, Flag All, Clear All, Import, Close.
package hec.map.aishape;

import hec.map.aishape.stream.ShapeFileSelector;
import hec.map.importer.ShapeSource;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import rma.swing.RmaJTable;

public abstract class ShapeImportDialog extends JDialog implements ListSelectionListener
{
	protected RmaJTable _table;
	protected ShapeImportTableModel _tableModel;
	private JComboBox _layerCombo = new JComboBox();
	private JComboBox _fieldCombo = new JComboBox();

	protected ShapeImportDialog(Frame owner, boolean modal, List layers, Object defaultLayer, ShapeFileSelector selector)
	{
		super(owner, modal);
		_table = new RmaJTable(this);
		_tableModel = createTableModel(_table);
		for (Object layer : layers)
		{
			if (selector == null || selector.accept(layer))
			{
				_layerCombo.addItem(layer);
			}
		}
		JPanel top = new JPanel(new GridLayout(2, 2, 5, 5));
		top.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		top.add(new JLabel("Shapefile:"));
		top.add(_layerCombo);
		top.add(new JLabel("Name Field:"));
		top.add(_fieldCombo);
		JPanel buttons = new JPanel(new FlowLayout());
		buttons.add(button("Flag All", "flagAll"));
		buttons.add(button("Clear All", "clearAll"));
		buttons.add(button("Import", "importAction"));
		buttons.add(button("Close", "close"));
		getContentPane().add(top, BorderLayout.NORTH);
		getContentPane().add(_table.getScrollPane(), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		_layerCombo.addActionListener(e -> layerChanged());
		_fieldCombo.addActionListener(e -> _tableModel.setNameFieldIndex(Math.max(0, _fieldCombo.getSelectedIndex())));
		_table.getSelectionModel().addListSelectionListener(this);
		if (defaultLayer != null)
		{
			_layerCombo.setSelectedItem(defaultLayer);
		}
		layerChanged();
		setSize(450, 400);
	}

	private JButton button(String text, String method)
	{
		JButton b = new JButton(text);
		b.setActionCommand(method);
		b.addActionListener(e -> buttonAction(e.getActionCommand()));
		return b;
	}

	private void buttonAction(String cmd)
	{
		switch (cmd)
		{
			case "flagAll":
				_tableModel.setImportAll(true);
				break;
			case "clearAll":
				_tableModel.setImportAll(false);
				break;
			case "importAction":
				_table.editCellAt(-1, -1);
				if (_tableModel.importShapes())
				{
					importFinished();
					_tableModel.fillModel();
				}
				break;
			default:
				setVisible(false);
				_tableModel.clearHighlights(true);
		}
	}

	private void layerChanged()
	{
		ShapeSource source = (ShapeSource)_layerCombo.getSelectedItem();
		_tableModel.setShapeSource(source);
		Vector fields = source == null ? new Vector() : source.getFieldDescriptors();
		_fieldCombo.setModel(new javax.swing.DefaultComboBoxModel(fields));
		for (Object f : fields)
		{
			if (f.toString().equalsIgnoreCase("ID_NAME") || f.toString().equalsIgnoreCase("NAME"))
			{
				_fieldCombo.setSelectedItem(f);
			}
		}
		_tableModel.setNameFieldIndex(Math.max(0, _fieldCombo.getSelectedIndex()));
	}

	protected abstract ShapeImportTableModel createTableModel(RmaJTable table);

	/** after a successful import */
	protected abstract void importFinished();

	public void valueChanged(ListSelectionEvent e)
	{
		_tableModel.rowSelected(_table.getSelectedRows());
	}
}
