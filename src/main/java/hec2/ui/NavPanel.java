/*
 * Places a chooser button and previous/next step buttons beside a combo box supplied by the
 * caller, and enables each step button only when that move is possible. The constructor builds the
 * buttons, then attaches listeners whose events call displayChooserDialog, nextAction,
 * previousAction and comboItemSelected. Selecting an item by stepping or through the chooser fires
 * the combo's item listener, which reruns comboItemSelected to recompute both button states.
 */
package hec2.ui;

import com.rma.client.ObjectChooser;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import rma.swing.RmaImage;
import rma.swing.RmaInsets;
import rma.swing.RmaJComboBox;
import rma.swing.list.RmaListModel;

/**
 * Panel for navigation among objects in an RmaJComboBox.
 */
public class NavPanel extends JPanel
{
	private JButton _prevBtn;
	private JButton _nextBtn;
	private RmaJComboBox _combo;
	private JButton _selectBtn;

	/**
	 * @param combo The combo box whose objects will be navigated.
	 */
	public NavPanel(RmaJComboBox combo)
	{
		super(new GridBagLayout());
		_combo = combo;
		buildControls();
		// Listeners are added after buildControls because addListeners uses the buttons it
		// creates.
		addListeners();
	}

	protected void buildControls()
	{
		_selectBtn = new JButton("...");
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = GridBagConstraints.RELATIVE;
		c.gridy = GridBagConstraints.RELATIVE;
		c.gridwidth = 1;
		c.weightx = 0;
		c.weighty = 0;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.NONE;
		c.insets = RmaInsets.INSETS0005;
		add(_selectBtn, c);
		

		ImageIcon icon = RmaImage.getImageIcon("Images/stepBack.gif");
		_prevBtn = new JButton(icon);
		_prevBtn.setMargin(RmaInsets.INSETS0000);
		c.gridx = GridBagConstraints.RELATIVE;
		c.gridy = GridBagConstraints.RELATIVE;
		c.gridwidth = 1;
		c.weightx = 0;
		c.weighty = 0;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.NONE;
		c.insets = RmaInsets.INSETS0005;
		add(_prevBtn, c);
		
		icon = RmaImage.getImageIcon("Images/stepForward.gif");
		_nextBtn = new JButton(icon);
		_nextBtn.setMargin(RmaInsets.INSETS0000);
		c.gridx = GridBagConstraints.RELATIVE;
		c.gridy = GridBagConstraints.RELATIVE;
		// REMAINDER ends the row after the next button, so the three buttons sit on one line in
		// the order chooser, previous, next.
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.weightx = 0;
		c.weighty = 0;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.NONE;
		c.insets = RmaInsets.INSETS0000;
		add(_nextBtn, c);
		
	}

	protected void addListeners()
	{
		// With no combo there is nothing to navigate, so both step buttons are disabled and no
		// listeners are attached; the chooser button then does nothing either.
		if (_combo == null)
		{
			_prevBtn.setEnabled(false);
			_nextBtn.setEnabled(false);
			return;
		}

		_combo.addItemListener(new ComboItemListener(this));
		_prevBtn.addActionListener(new PreviousActionListener(this));
		_nextBtn.addActionListener(new NextActionListener(this));
		_selectBtn.addActionListener(new ChooserActionListener(this));
		// Sets the starting enabled states for the current selection before any item event
		// arrives.
		comboItemSelected();
	}

	protected void displayChooserDialog()
	{
		// The cast requires the combo's model to be an RmaListModel, and the chooser is given its
		// full list.
		List objs = ((RmaListModel)_combo.getModel()).getList();
		ObjectChooser dlg;
		Window frame = SwingUtilities.windowForComponent(this);
		// ObjectChooser takes either a JFrame or a JDialog owner, so the type of window holding
		// this panel decides which constructor is used.
		if (frame instanceof JFrame)
			dlg = new ObjectChooser((JFrame)frame, true, objs, 4);
		else
			dlg = new ObjectChooser((JDialog)frame, true, objs, 4);

		dlg.setVisible(true);
		// Canceling the dialog, or choosing nothing, leaves the combo selection unchanged.
		if (dlg.isCanceled())
			return;
		Object obj = dlg.getSelectedObject();
		if (obj != null)
			_combo.setSelectedItem(obj);
		
	}

	protected void nextAction()
	{
		int index = _combo.getSelectedIndex();
		// At the last item, for example index 4 of 5 items, the button is disabled instead of
		// moving. Otherwise the new selection triggers comboItemSelected through the item
		// listener.
		if (index == _combo.getItemCount()-1) //if last item selected
		{
			_nextBtn.setEnabled(false);
			return;
		}
		index++;
		_combo.setSelectedIndex(index);
	}

	protected void previousAction()
	{
		int index = _combo.getSelectedIndex();
		// Covers both index 0 and -1, the value for no selection.
		if (index < 1) //no previous item
		{
			_prevBtn.setEnabled(false);
			return;
		}
		index--;
		_combo.setSelectedIndex(index);
	}

	protected void comboItemSelected()
	{
		int index = _combo.getSelectedIndex();
		if (index < 1)
			_prevBtn.setEnabled(false);
		else
			_prevBtn.setEnabled(true);

		// With 3 items, index 2 disables next. In an empty combo, index and count-1 are both -1,
		// so next is disabled as well.
		if (index == _combo.getItemCount()-1)
			_nextBtn.setEnabled(false);
		else
			_nextBtn.setEnabled(true);
	}
	

}
