package hec2.watershed.impactarea;

import hec.map.MapPanel;
import hec.watershed.importer.ccp.AbstractImportCcpsDialog.ImportCCPFinshedListener;

/**
 * MapPaintListener is a ImportCCPFinshedListener that will ask
 * the Map to paint once all objects are created.
 */
 class MapPaintListener implements ImportCCPFinshedListener {
	final ComputationPointImportAction owner;
	
	final MapPanel mapPanel;
  
	MapPaintListener(ComputationPointImportAction owner, MapPanel panel)
	{
		this.owner=owner;
		this.mapPanel = panel;
	}
	
	public void finished() {
	
		if (mapPanel != null)
		{
      mapPanel.paintMap();
		}

	}
	
} //end class MapPaintListener
