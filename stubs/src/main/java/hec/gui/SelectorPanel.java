// Stand-in for the host class hec.gui.SelectorPanel (HEC gui library): a labelled combo box choosing one of a list of objects.
package hec.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SelectorPanel extends JPanel
{
	private final JLabel _nameLabel = new JLabel("Name:");
	private final JComboBox<Object> _combo = new JComboBox<>();

	/** type: how the host lays the panel out; this stand-in shows a label and a combo box for every type */
	public SelectorPanel(int type)
	{
		super(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(0, 0, 0, 5);
		add(_nameLabel, c);
		c.gridx = 1;
		c.weightx = 1.0;
		c.fill = GridBagConstraints.HORIZONTAL;
		add(_combo, c);
		_nameLabel.setLabelFor(_combo);
	}

	public JComboBox getComboBox()
	{
		return _combo;
	}

	public void setNameLabel(String text)
	{
		_nameLabel.setText(text);
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		_nameLabel.setEnabled(enabled);
		_combo.setEnabled(enabled);
	}

	public void addItemListener(ItemListener l)
	{
		_combo.addItemListener(l);
	}

	public void removeItemListener(ItemListener l)
	{
		_combo.removeItemListener(l);
	}

	public void setSelectionList(List list)
	{
		_combo.setModel(new DefaultComboBoxModel<>(list == null ? new Object[0] : list.toArray()));
	}

	public Object getSelectedItem()
	{
		return _combo.getSelectedItem();
	}

	public void removeSelectionItem(Object item)
	{
		_combo.removeItem(item);
	}

	public void addSelectionItem(Object item, boolean select)
	{
		_combo.addItem(item);
		if (select)
		{
			_combo.setSelectedItem(item);
		}
	}
}
