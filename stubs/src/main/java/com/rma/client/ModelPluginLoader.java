// Stand-in for the host's model plug-ins (HEC-HMS, HEC-ResSim, HEC-RAS, HEC-FIA plug-in jars the browser loads at start): each plug-in registers its program.
package com.rma.client;

import hec2.model.ProgramOrderItem;

public class ModelPluginLoader
{
	private static final String[][] MODELS = {
		{"HMS", "HEC-HMS Hydrologic Modeling System"},
		{"ResSim", "HEC-ResSim Reservoir System Simulation"},
		{"RAS", "HEC-RAS River Analysis System"},
		{"FIA", "HEC-FIA Flood Impact Analysis"}};

	private ModelPluginLoader()
	{
	}

	/**
	 * What each plug-in does when it is loaded: register one ProgramOrderItem for its model.
	 */
	public static void loadPlugins()
	{
		for (int i = 0; i < MODELS.length; i++)
		{
			String name = MODELS[i][0];
			ProgramOrderItem.addProgramOrderItem(new ProgramOrderItem(name, MODELS[i][1],
				ProgramOrderItem.isStandardModel(name), ProgramOrderItem.NO_INPUT_SELECTED, name));
		}
	}
}
