// Stand-in for the host class hec.watershed.importer.ccp.AbstractImportCcpsDialog (HEC watershed library): the dialog that
// imports computation points from a point shapefile layer; the subclass gives the table model.
package hec.watershed.importer.ccp;

import hec.map.aishape.ShapeImportDialog;
import hec.map.aishape.stream.ShapeFileSelector;
import hec.map.importer.ShapeSource;
import hec.map.streamAlignment.StreamAlignmentGlyph;
import hec.watershed.model.ComputationPointContainer;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public abstract class AbstractImportCcpsDialog extends ShapeImportDialog
{
	public interface ImportCCPFinshedListener
	{
		void finished();
	}

	private List<ImportCCPFinshedListener> _finishedListeners = new ArrayList<ImportCCPFinshedListener>();

	public AbstractImportCcpsDialog(Frame owner, boolean modal, List<ShapeSource> shapeList, ShapeSource defaultShapeFile,
			StreamAlignmentGlyph glyph, ComputationPointContainer ccpManager, ShapeFileSelector selector)
	{
		super(owner, modal, shapeList, defaultShapeFile, selector);
		((AbstractShapeCcpTableModel)_tableModel).setAlignmentGlyph(glyph);
		setCCPManager(ccpManager);
	}

	public void setCCPManager(ComputationPointContainer ccpManager)
	{
		((AbstractShapeCcpTableModel)_tableModel).setCCPManager(ccpManager);
	}

	public void addImportCCPFinishedListener(ImportCCPFinshedListener listener)
	{
		_finishedListeners.add(listener);
	}

	@Override
	protected void importFinished()
	{
		for (ImportCCPFinshedListener l : _finishedListeners)
		{
			l.finished();
		}
		JOptionPane.showMessageDialog(this, ((AbstractShapeCcpTableModel)_tableModel).getImportCount() + " point(s) imported");
	}
}
