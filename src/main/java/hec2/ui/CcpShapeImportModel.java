/*
 * Runs the inherited shape import with a 0.0 argument and, when it succeeds, repaints every map
 * schematic in the browser frame so the new shapes show; returns whether the import succeeded.
 */
package hec2.ui;

import com.rma.client.Browser;
import com.rma.client.MapSchematic;

import hec.watershed.importer.ccp.AbstractShapeCcpTableModel;

import java.util.List;

import rma.swing.RmaJTable;

public class CcpShapeImportModel  extends AbstractShapeCcpTableModel {

	public CcpShapeImportModel(RmaJTable table) {
		super(table);
	}

	public boolean importShapes() {
		if (super.importShapes(0.)) {
			List maplist = Browser.getBrowserFrame().getMapSchematicList();
	        for (int i=0; i<maplist.size(); ++i) {
	            MapSchematic schematic = (MapSchematic)maplist.get(i);
	            schematic.paintMap();
	        }
	        return true;
		}
		return false;
	}

}
