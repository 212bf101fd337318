// Stand-in for the host class com.rma.client.StreamElementRenameHandler (RMA browser framework): renames a stream reach of a map after asking the user for the new name.
package com.rma.client;

import hec.map.MapPanel;
import hec.model.StreamElement;

import javax.swing.JOptionPane;

public class StreamElementRenameHandler
{
	protected MapPanel _mapPanel;

	public StreamElementRenameHandler(MapPanel mapPanel)
	{
		_mapPanel = mapPanel;
	}

	/** asks for a new name and gives it to the reach; false if the user cancels or keeps the name */
	public boolean renameStreamElement(StreamElement se)
	{
		String name = JOptionPane.showInputDialog(_mapPanel, "New name for stream " + se.getName() + ":", se.getName());
		if (name == null || name.trim().isEmpty() || name.trim().equals(se.getName()))
			return false;
		se.setName(name.trim());
		_mapPanel.paintMap();
		return true;
	}
}
