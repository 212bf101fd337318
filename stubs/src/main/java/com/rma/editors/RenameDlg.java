// Stand-in for the host class com.rma.editors.RenameDlg (RMA client editors): a modal dialog renaming a named object, refusing empty or taken names.
package com.rma.editors;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import hec.lang.NamedType;
import rma.swing.ButtonCmdPanel;

public class RenameDlg extends JDialog
{
	private final NamedType _object;
	private final List _existingNames;
	private final JTextField _nameField;

	public RenameDlg(Frame owner, NamedType object, String title, List existingNames)
	{
		super(owner, title == null ? "Rename" : title, true);
		_object = object;
		_existingNames = existingNames;
		_nameField = new JTextField(object.getName(), 25);
		JPanel fields = new JPanel(new FlowLayout(FlowLayout.LEFT));
		fields.add(new JLabel("Name:"));
		fields.add(_nameField);
		ButtonCmdPanel buttons = new ButtonCmdPanel(ButtonCmdPanel.OK_CANCEL_BUTTONS);
		buttons.addCmdPanelListener(e ->
		{
			if (e.getID() == ButtonCmdPanel.OK_BUTTON && !rename())
			{
				return;
			}
			setVisible(false);
		});
		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(owner);
	}

	private boolean rename()
	{
		String name = _nameField.getText().trim();
		if (name.isEmpty())
		{
			JOptionPane.showMessageDialog(this, "Please enter a name");
			return false;
		}
		if (!name.equals(_object.getName()) && _existingNames != null && _existingNames.contains(name))
		{
			JOptionPane.showMessageDialog(this, "The name " + name + " is already used.", "Duplicate Name",
				JOptionPane.WARNING_MESSAGE);
			return false;
		}
		_object.setName(name);
		return true;
	}
}
