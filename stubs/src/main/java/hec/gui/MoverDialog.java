// Stand-in for the host class hec.gui.MoverDialog (HEC gui library): a modal dialog moving objects between an "available" and a "selected" list.
package hec.gui;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.Collection;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;

import rma.swing.ButtonCmdPanel;

public class MoverDialog extends JDialog
{
	/** selection type: only one object may be selected */
	public static final int SINGLE_SELECTION = 1;

	private final DefaultListModel<Object> _available = new DefaultListModel<>();
	private final DefaultListModel<Object> _selected = new DefaultListModel<>();
	private final JList<Object> _availableList = new JList<>(_available);
	private final JList<Object> _selectedList = new JList<>(_selected);
	private int _selectionType;
	private boolean _canceled = true;

	public MoverDialog(Dialog owner, boolean modal)
	{
		this(owner, modal, "Select");
	}

	public MoverDialog(Dialog owner, boolean modal, String title)
	{
		super(owner, title, modal);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		JPanel lists = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1.0;
		c.weighty = 1.0;
		lists.add(new JScrollPane(_availableList), c);
		JPanel moves = new JPanel(new GridLayout(2, 1, 5, 5));
		JButton add = new JButton(">>");
		JButton remove = new JButton("<<");
		moves.add(add);
		moves.add(remove);
		c.weightx = 0.0;
		c.fill = GridBagConstraints.NONE;
		lists.add(moves, c);
		c.weightx = 1.0;
		c.fill = GridBagConstraints.BOTH;
		lists.add(new JScrollPane(_selectedList), c);
		add.addActionListener(e -> move(_availableList, _available, _selected));
		remove.addActionListener(e -> move(_selectedList, _selected, _available));
		ButtonCmdPanel buttons = new ButtonCmdPanel(ButtonCmdPanel.OK_CANCEL_BUTTONS);
		buttons.addCmdPanelListener(e ->
		{
			_canceled = e.getID() != ButtonCmdPanel.OK_BUTTON;
			setVisible(false);
		});
		getContentPane().add(lists, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setSize(500, 350);
		setLocationRelativeTo(owner);
	}

	private void move(JList<Object> from, DefaultListModel<Object> fromModel, DefaultListModel<Object> toModel)
	{
		for (Object o : from.getSelectedValuesList())
		{
			if (toModel == _selected && _selectionType == SINGLE_SELECTION)
			{
				while (!_selected.isEmpty())
				{
					_available.addElement(_selected.remove(0));
				}
			}
			fromModel.removeElement(o);
			toModel.addElement(o);
		}
	}

	public void setSelectionType(int type)
	{
		_selectionType = type;
		_availableList.setSelectionMode(type == SINGLE_SELECTION ? ListSelectionModel.SINGLE_SELECTION
			: ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}

	/** available: the objects that may be chosen; selected: those chosen already (taken out of the available ones) */
	public void setData(Collection available, Collection selected)
	{
		_available.clear();
		_selected.clear();
		if (selected != null)
		{
			for (Object o : selected)
			{
				_selected.addElement(o);
			}
		}
		if (available != null)
		{
			for (Object o : available)
			{
				if (!_selected.contains(o))
				{
					_available.addElement(o);
				}
			}
		}
	}

	public boolean isCanceled()
	{
		return _canceled;
	}

	public Vector getSelectedObjectsVector()
	{
		Vector v = new Vector();
		for (int i = 0; i < _selected.size(); i++)
		{
			v.add(_selected.get(i));
		}
		return v;
	}
}
