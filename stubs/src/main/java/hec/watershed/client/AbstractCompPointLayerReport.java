// Stand-in for the host class hec.watershed.client.AbstractCompPointLayerReport (HEC watershed client): the computation point
// report by layer: a layer chooser (all points, or one layer) above the table.
package hec.watershed.client;

import hec.model.CommonDataList;
import hec.model.DataStruct;
import hec.watershed.model.ComputationPoint;
import hec.watershed.model.ComputationPointLayer;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class AbstractCompPointLayerReport extends AbstractComputationPointReport
{
	protected static final String ALL_LAYERS = "All Layers";
	protected JComboBox<Object> _layerCombo;

	public AbstractCompPointLayerReport()
	{
		setTitle("Computation Point Layer Report");
	}

	@Override
	protected void buildControls()
	{
		super.buildControls();
		_layerCombo = new JComboBox<>();
		_layerCombo.addActionListener(e -> fillForm());
		JPanel p = new JPanel(new BorderLayout(5, 0));
		p.add(new JLabel("Layer:"), BorderLayout.WEST);
		p.add(_layerCombo, BorderLayout.CENTER);
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0;
		c.insets = new Insets(5, 5, 0, 5);
		getContentPane().add(p, c);
	}

	@Override
	protected boolean isListed(ComputationPoint cp)
	{
		Object l = _layerCombo.getSelectedItem();
		return !(l instanceof ComputationPointLayer) || ((ComputationPointLayer)l).contains(cp);
	}

	@Override
	public void fillForm()
	{
		if (_layerCombo.getItemCount() == 0)
		{
			_layerCombo.addItem(ALL_LAYERS);
			CommonDataList layers = getComputationPointLayerDataList();
			for (DataStruct ds : layers == null ? new DataStruct[0] : layers.getObjectArray())
				_layerCombo.addItem(ds);
		}
		super.fillForm();
	}
}
