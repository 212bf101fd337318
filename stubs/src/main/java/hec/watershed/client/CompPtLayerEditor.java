// Stand-in for the host class hec.watershed.client.CompPtLayerEditor (HEC watershed client): the computation point layers of a
// project: add, rename and remove layers (not the default one) and tick the points each layer holds.
package hec.watershed.client;

import hec.model.CommonDataList;
import hec.model.DataObject;
import hec.model.DataStruct;
import hec.watershed.model.ComputationPoint;
import hec.watershed.model.ComputationPointLayer;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class CompPtLayerEditor extends JDialog
{
	private CommonDataList _layers;
	private final DefaultListModel<Object> _layerModel = new DefaultListModel<>();
	private final JList<Object> _layerList = new JList<>(_layerModel);
	private final JPanel _points = new JPanel(new GridLayout(0, 1));
	private final List<JCheckBox> _pointBoxes = new ArrayList<>();
	private final JButton _rename = new JButton("Rename...");
	private final JButton _remove = new JButton("Remove");

	public CompPtLayerEditor(JFrame owner, boolean modal)
	{
		super(owner, "Computation Point Layers", modal);
		build(owner);
	}

	public CompPtLayerEditor(JDialog owner, boolean modal)
	{
		super((Dialog)owner, "Computation Point Layers", modal);
		build(owner);
	}

	private void build(Window owner)
	{
		_layerList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		_layerList.addListSelectionListener(e -> showPoints());
		JPanel left = new JPanel(new BorderLayout());
		left.add(new JScrollPane(_layerList), BorderLayout.CENTER);
		JPanel lb = new JPanel(new GridLayout(1, 3, 3, 3));
		JButton add = new JButton("Add...");
		add.addActionListener(e -> addLayer());
		_rename.addActionListener(e -> renameLayer());
		_remove.addActionListener(e -> removeLayer());
		lb.add(add);
		lb.add(_rename);
		lb.add(_remove);
		left.add(lb, BorderLayout.SOUTH);
		JPanel right = new JPanel(new BorderLayout());
		right.add(new JScrollPane(_points), BorderLayout.CENTER);
		JPanel center = new JPanel(new GridLayout(1, 2, 5, 5));
		center.add(left);
		center.add(right);
		getContentPane().add(center, BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton close = new JButton("Close");
		close.addActionListener(e -> setVisible(false));
		buttons.add(close);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setSize(560, 360);
		setLocationRelativeTo(owner);
	}

	/** lists the layers of the data list, default first */
	public void fillForm(CommonDataList layers)
	{
		_layers = layers;
		_layerModel.clear();
		for (DataStruct ds : layers == null ? new DataStruct[0] : layers.getObjectArray())
			if (((ComputationPointLayer)ds).isDefaultLayer())
				_layerModel.add(0, ds);
			else
				_layerModel.addElement(ds);
		if (!_layerModel.isEmpty())
			_layerList.setSelectedIndex(0);
		showPoints();
	}

	private ComputationPointLayer selected()
	{
		return (ComputationPointLayer)_layerList.getSelectedValue();
	}

	/** a box per computation point, ticked if the selected layer holds it */
	private void showPoints()
	{
		_points.removeAll();
		_pointBoxes.clear();
		ComputationPointLayer layer = selected();
		boolean editable = layer != null && !layer.isDefaultLayer();
		_rename.setEnabled(editable);
		_remove.setEnabled(editable);
		CommonDataList cps = _layers == null || _layers.getCommonDataListContainer() == null ? null
			: _layers.getCommonDataListContainer().getCommonDataList("hec.watershed.model.ComputationPoint");
		for (DataStruct ds : layer == null || cps == null ? new DataStruct[0] : cps.getObjectArray())
		{
			ComputationPoint cp = (ComputationPoint)ds;
			JCheckBox b = new JCheckBox(cp.getName(), layer.contains(cp));
			b.setEnabled(editable);
			b.addActionListener(e -> {
				if (b.isSelected())
					layer.addComputationPoint(cp);
				else
					layer.removeComputationPoint(cp);
			});
			_pointBoxes.add(b);
			_points.add(b);
		}
		_points.revalidate();
		_points.repaint();
	}

	private String askName(String title, String initial)
	{
		String name = (String)JOptionPane.showInputDialog(this, "Layer name:", title, JOptionPane.PLAIN_MESSAGE, null, null, initial);
		if (name == null || name.trim().isEmpty())
			return null;
		if (_layers.getObject(name.trim()) != null)
		{
			JOptionPane.showMessageDialog(this, "The name " + name.trim() + " is already used.");
			return null;
		}
		return name.trim();
	}

	/** a new layer, made and added by the layer list (its newDataObject and addNewObject) */
	private void addLayer()
	{
		String name = askName("Add Layer", "");
		if (name == null)
			return;
		try
		{
			DataObject layer = (DataObject)_layers.getClass().getMethod("newDataObject", String.class, String.class).invoke(_layers, name, "");
			_layers.getClass().getMethod("addNewObject", DataObject.class).invoke(_layers, layer);
			fillForm(_layers);
			_layerList.setSelectedValue(layer, true);
		}
		catch (ReflectiveOperationException e)
		{
			JOptionPane.showMessageDialog(this, "Can't add a layer: " + e);
		}
	}

	private void renameLayer()
	{
		ComputationPointLayer layer = selected();
		String name = layer == null ? null : askName("Rename Layer", layer.getName());
		if (name == null)
			return;
		layer.setName(name);
		layer.setModified(true);
		_layerList.repaint();
	}

	private void removeLayer()
	{
		ComputationPointLayer layer = selected();
		if (layer == null || JOptionPane.showConfirmDialog(this, "Remove layer " + layer.getName() + "?", "Remove Layer",
			JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
			return;
		_layers.removeObject(layer.getId());
		fillForm(_layers);
	}
}
