// Stand-in for the host class com.rma.client.MapSchematic (RMA browser framework): an internal frame of the desktop that shows a MapPanel.
// It can't be closed by the user (the reports rest on the project's map window); closing the project removes it.
package com.rma.client;

import hec.map.MapPanel;

import java.awt.BorderLayout;

import javax.swing.JInternalFrame;

public class MapSchematic extends JInternalFrame
{
	protected final MapPanel _mapPanel = new MapPanel();

	public MapSchematic(String title)
	{
		super(title, true, false, true, true);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(_mapPanel, BorderLayout.CENTER);
	}

	public MapPanel getMapPanel()
	{
		return _mapPanel;
	}

	public void paintMap()
	{
		_mapPanel.paintMap();
	}
}
