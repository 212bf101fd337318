/*
 * Opens an OK/Cancel dialog whose name and description fields are prefilled from its graphic
 * element, and writes the trimmed values back when OK is pressed.
 */
package hec2.plugin.factory;

import hec2.map.GraphicElement;
import hec2.plugin.action.GraphicElementAction;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Edits the name and description of a graphic element in a small dialog.
 */
class EditElementAction extends GraphicElementAction
{
	EditElementAction(GraphicElement element)
	{
		// This "Edit <type>..." text is also the dialog title, read back through NAME.
		super("Edit " + element.getElementType() + "...", element);
	}

	public void actionPerformed(ActionEvent e)
	{
		GraphicElement element = getGraphicElement();
		JTextField name = new JTextField(element.getName(), 20);
		JTextField desc = new JTextField(element.getDescription(), 20);
		JPanel panel = new JPanel(new GridLayout(2, 2, 5, 5));
		panel.add(new JLabel("Name:"));
		panel.add(name);
		panel.add(new JLabel("Description:"));
		panel.add(desc);
		// The dialog is placed over the event source when that source is a component.
		Component parent = e != null && e.getSource() instanceof Component ? (Component)e.getSource() : null;
		if (JOptionPane.showConfirmDialog(parent, panel, (String)getValue(NAME),
			JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION)
		{
			return;
		}
		// A blank name keeps the old name, but the description is always replaced and may become
		// empty.
		if (name.getText().trim().length() > 0)
		{
			element.setName(name.getText().trim());
		}
		element.setDescription(desc.getText().trim());
	}
}
