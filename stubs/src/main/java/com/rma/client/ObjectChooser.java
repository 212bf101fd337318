// Stand-in for the host class com.rma.client.ObjectChooser (RMA browser framework): a dialog to pick one object of a list.
package com.rma.client;

import java.awt.BorderLayout;
import java.awt.Window;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import rma.swing.ButtonCmdPanel;

public class ObjectChooser extends JDialog
{
	private final JList<Object> _list;
	private boolean _canceled = true;

	public ObjectChooser(JFrame parent, boolean modal, List objs, int mode)
	{
		super(parent, modal);
		_list = new JList<>(objs.toArray());
		build(parent);
	}

	public ObjectChooser(JDialog parent, boolean modal, List objs, int mode)
	{
		super(parent, modal);
		_list = new JList<>(objs.toArray());
		build(parent);
	}

	private void build(Window parent)
	{
		setTitle("Select");
		_list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		ButtonCmdPanel buttons = new ButtonCmdPanel(ButtonCmdPanel.OK_CANCEL_BUTTONS);
		buttons.addCmdPanelListener(e ->
		{
			_canceled = e.getID() != ButtonCmdPanel.OK_BUTTON;
			setVisible(false);
		});
		getContentPane().add(new JScrollPane(_list), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(parent);
	}

	public boolean isCanceled()
	{
		return _canceled;
	}

	public Object getSelectedObject()
	{
		return _canceled ? null : _list.getSelectedValue();
	}
}
