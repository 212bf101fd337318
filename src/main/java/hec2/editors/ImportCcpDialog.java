/*
 * Specializes the shared computation-point import dialog: the constructor passes the shape
 * sources, default shape, stream alignment glyph, point container and file selector straight to
 * the base dialog, then sets a localized title and the point manager. The overridden
 * createTableModel supplies this application's CcpShapeImportModel as the import table's model.
 */
package hec2.editors;

import hec.map.aishape.ShapeImportTableModel;
import hec.map.aishape.stream.ShapeFileSelector;
import hec.map.importer.ShapeSource;
import hec.map.streamAlignment.StreamAlignmentGlyph;
import hec.watershed.importer.ccp.AbstractImportCcpsDialog;
import hec.watershed.model.ComputationPointContainer;

import hec2.util.Hec2I18n;

import java.awt.Frame;
import java.util.List;

import javax.swing.event.ListSelectionListener;

import rma.swing.RmaJTable;

/**
 * <p>Title: Import Points </p>
 */
// TODO: why doesn't this class contain the code for extracting data from
// shape files and generating computation points
@SuppressWarnings("serial")
public class ImportCcpDialog extends AbstractImportCcpsDialog implements
		ListSelectionListener {

	public ImportCcpDialog(java.awt.Frame owner, boolean modal,
			List<ShapeSource> shapeList, ShapeSource defaultShapeFile,
			StreamAlignmentGlyph glyph, ComputationPointContainer ccpManager, ShapeFileSelector selector)
	{
		super(owner, modal, shapeList, 
				
				
				defaultShapeFile, glyph, ccpManager, selector);
		// The title text comes from the ImportCcpDialog.Title resource key.
		setTitle(Hec2I18n.getI18n("ImportCcpDialog.Title").getText());
		setCCPManager(ccpManager);
	}

	@Override
	protected ShapeImportTableModel createTableModel(RmaJTable table) {
		
		// The model is built over the dialog's _table and is also kept in _tableModel before being
		// returned.
		_tableModel = new hec2.ui.CcpShapeImportModel(_table);
		return _tableModel;
	}


	

}
