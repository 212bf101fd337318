// Stand-in for the host class com.rma.client.OptionsDialog (RMA client): Tools > Options, one tab per page of the registered PropertyPageFactory objects.
package com.rma.client;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

import javax.swing.JDialog;
import javax.swing.JTabbedPane;

import com.rma.command.CommandManager;
import com.rma.factories.PropertyPageFactory;
import com.rma.model.Project;

import rma.swing.ButtonCmdPanel;

public class OptionsDialog extends JDialog
{
	private final List<PropertiesPage> _pages = new ArrayList<>();
	private final JTabbedPane _tabs = new JTabbedPane();

	public OptionsDialog(Frame owner)
	{
		super(owner, "Options", true);
		for (PropertyPageFactory f : ServiceLoader.load(PropertyPageFactory.class))
		{
			PropertiesPage page = f.createPropertyPage(CommandManager.getInstance(this));
			if (page != null)
			{
				_pages.add(page);
				_tabs.addTab(page.getTabName(), page);
				page.fillPanel(Project.getCurrentProject());
			}
		}
		ButtonCmdPanel buttons = new ButtonCmdPanel(ButtonCmdPanel.OK_CANCEL_BUTTONS);
		buttons.addCmdPanelListener(e ->
		{
			if (e.getID() == ButtonCmdPanel.OK_BUTTON && !savePages())
			{
				return;
			}
			dispose();
		});
		getContentPane().add(_tabs, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(owner);
	}

	/** saves every page; false (the dialog stays) when a page refuses */
	boolean savePages()
	{
		for (PropertiesPage page : _pages)
		{
			if (!page.savePanel(Project.getCurrentProject()))
			{
				_tabs.setSelectedComponent(page);
				return false;
			}
		}
		return true;
	}

	public List<PropertiesPage> getPages()
	{
		return _pages;
	}
}
