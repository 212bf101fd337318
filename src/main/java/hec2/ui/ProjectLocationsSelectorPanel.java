/*
 * Shows a label, a combo box of project locations loaded from ProjectLocationManager, and a "..."
 * button that opens the create-location dialog. The combo shows a location's directory as a
 * tooltip in two places: on the closed box through its overridden getToolTipText, and on each
 * highlighted list row through ToolTipComboBoxRenderer. After the dialog closes, the combo is
 * refilled with a fresh model, and the earlier selection is restored if that object is still in
 * the list. Callers follow selection changes through the add/remove listener methods, which attach
 * directly to the combo.
 */
package hec2.ui;

import com.rma.model.ProjectLocation;
import com.rma.model.ProjectLocationManager;

import hec2.actions.CreateProjectLocationsAction;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

import rma.swing.RmaInsets;
import rma.swing.RmaJComboBox;
import rma.swing.list.RmaListModel;

/**
 * Panel for selecting a project location from a combo box.
 */
public class ProjectLocationsSelectorPanel extends JPanel
{
	private RmaJComboBox _projectLocCombo;
	private JButton _editButton;
	/**
	 * Replaced on each fillProjectLocationsCombo call; the renderer reads this field, so it
	 * indexes the model that the last refill installed.
	 */
	private RmaListModel<ProjectLocation> _comboModel;

	public ProjectLocationsSelectorPanel(String label)
	{
		super(new GridBagLayout());
		buildControls(label);
		addListeners();
		// Filling comes last because it needs the combo that buildControls creates.
		fillProjectLocationsCombo();
	}

	protected void buildControls(String labelTxt)
	{
		JLabel label = new JLabel(labelTxt);
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = GridBagConstraints.RELATIVE;
		c.gridy = GridBagConstraints.RELATIVE;
		c.gridwidth = 1;
		c.weightx = 0;
		c.weighty = 0;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.NONE;
		c.insets = RmaInsets.INSETS5505;
		add(label, c);

		_projectLocCombo = new RmaJComboBox()
		{
			/*
			 *  (non-Javadoc)
			 * @see java.awt.Component#getToolTipText(java.awt.event.MouseEvent)
			 */
			@Override
			public String getToolTipText(MouseEvent event)
			{
				// set the tool tip to the location root
				ProjectLocation projectLocation = (ProjectLocation)getSelectedItem();
				// With nothing selected, the combo falls back to its normal tooltip.
				if (projectLocation == null)
					return super.getToolTipText(event);
				return projectLocation.getDirectory();
			}
		};
		// Wraps the combo's existing renderer, so rows look as before while the wrapper sets the
		// list tooltips.
		_projectLocCombo.setRenderer(new ToolTipComboBoxRenderer(_projectLocCombo.getRenderer()));
		c.gridx = GridBagConstraints.RELATIVE;
		c.gridy = GridBagConstraints.RELATIVE;
		c.gridwidth = 1;
		// Only the combo gets horizontal weight and fill, so it takes up the extra width between
		// the label and the button.
		c.weightx = 1;
		c.weighty = 0;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = RmaInsets.INSETS5505;
		add(_projectLocCombo, c);
		
		_editButton = new JButton("...");
		c.gridx = GridBagConstraints.RELATIVE;
		c.gridy = GridBagConstraints.RELATIVE;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.weightx = 0;
		c.weighty = 0;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.NONE;
		c.insets = RmaInsets.INSETS5505;
		add(_editButton, c);
	}

	protected void addListeners()
	{
		_editButton.addActionListener(new CreateLocationActionListener(this));
	}

	protected void createProjectLocationAction()
	{
		CreateProjectLocationsAction action = new CreateProjectLocationsAction();
		// The selection is captured before the dialog opens, because the refill afterwards
		// installs a new model with its own selection.
		Object selected = _projectLocCombo.getSelectedItem();
		action.displayCreateProjectLocationDialog((JDialog)SwingUtilities.windowForComponent(this));

		fillProjectLocationsCombo();

		// restore the previous selection if it still exists
		if (selected != null && ((RmaListModel)_projectLocCombo.getModel()).contains(selected))
			_projectLocCombo.setSelectedItem(selected);
	}

	protected void fillProjectLocationsCombo()
	{
		List<ProjectLocation> allLocs = ProjectLocationManager.getProjectLocations(false);
		_comboModel = new RmaListModel<ProjectLocation>(true, allLocs);
		_projectLocCombo.setModel(_comboModel);
		// A single location is selected automatically; for example, a list of one selects index 0.
		// With more locations, no choice is made here.
		if (_comboModel.size() == 1)
			_projectLocCombo.setSelectedIndex(0);
	}

	/**
	 * @return The selected project location.
	 */
	public ProjectLocation getSelectedProjectLocation()
	{
		return (ProjectLocation)_projectLocCombo.getSelectedItem();
	}

	public void setSelectedProjectLocation(ProjectLocation loc)
	{
		// Null clears the selection, since index -1 means nothing is selected in a JComboBox.
		if (loc == null)
		{
			_projectLocCombo.setSelectedIndex(-1);
			return;
		}
		_projectLocCombo.setSelectedItem(loc);
	}

	public void addActionListener(ActionListener l)
	{
		_projectLocCombo.addActionListener(l);
	}

	public void removeActionListener(ActionListener l)
	{
		_projectLocCombo.removeActionListener(l);
	}

	public void addItemListener(ItemListener l)
	{
		_projectLocCombo.addItemListener(l);	
	}

	public void removeItemListener(ItemListener l)
	{
		_projectLocCombo.removeItemListener(l);
	}

	public void setModifiable(boolean v)
	{
		_projectLocCombo.setModifiable(v);
	}
	/**
	 * Sets the list's tooltip to the directory of the highlighted row, then lets the wrapped
	 * renderer draw the cell instead of BasicComboBoxRenderer's own painting.
	 */
	public class ToolTipComboBoxRenderer extends BasicComboBoxRenderer
	{
		private ListCellRenderer _renderer;

		public ToolTipComboBoxRenderer(ListCellRenderer renderer)
		{
			super();
			_renderer = renderer;
		}
		
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
		{
			if (isSelected)
			{
				// Swing passes index -1 when drawing the closed combo's displayed value; that case
				// and any index outside the model clear the tooltip instead of reading the model.
				if (_comboModel.isEmpty() || index < 0 || index >= _comboModel.size())
				{
					list.setToolTipText(null);
				}
				else
				{
					ProjectLocation projectLocation = _comboModel.get(index);
			        list.setToolTipText(projectLocation.getDirectory());
				}
		        
			}

			return _renderer.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		}
	}

}
