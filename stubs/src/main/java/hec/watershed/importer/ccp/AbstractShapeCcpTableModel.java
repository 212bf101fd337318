// Stand-in for the host class hec.watershed.importer.ccp.AbstractShapeCcpTableModel (HEC watershed library): the table of
// a point layer's shapes; importShapes adds a computation point for each flagged point, placed on the nearest reach.
package hec.watershed.importer.ccp;

import hec.map.WorldPt;
import hec.map.aishape.ShapeImport;
import hec.map.aishape.ShapeImportTableModel;
import hec.map.streamAlignment.StreamAlignmentGlyph;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.model.StreamElement;
import hec.watershed.model.ComputationPoint;
import hec.watershed.model.ComputationPointContainer;

import rma.swing.RmaJTable;

public abstract class AbstractShapeCcpTableModel extends ShapeImportTableModel
{
	private ComputationPointContainer _ccpManager;
	private StreamAlignmentGlyph _alignGlyph;
	private int _importCount;

	public AbstractShapeCcpTableModel(RmaJTable table)
	{
		super(table);
	}

	public void setCCPManager(ComputationPointContainer ccpManager)
	{
		_ccpManager = ccpManager;
	}

	public void setAlignmentGlyph(StreamAlignmentGlyph glyph)
	{
		_alignGlyph = glyph;
	}

	public int getImportCount()
	{
		return _importCount;
	}

	@Override
	public boolean importShapes(double offset)
	{
		_importCount = 0;
		if (_ccpManager == null)
		{
			return false;
		}
		StreamAlignmentIfc alignment = _alignGlyph == null ? null : (StreamAlignmentIfc)_alignGlyph.getMap();
		for (Object name : getShapeImportNames())
		{
			ShapeImport si = getShapeImport((String)name);
			if (!si.getImportShapes() || si.getShape().getPoints().isEmpty())
			{
				continue;
			}
			WorldPt pt = si.getShape().getPoints().get(0);
			ComputationPoint cp = _ccpManager.addCompPt(pt, false, si.getName(), "");
			if (cp == null)
			{
				continue;
			}
			StreamElement reach = alignment == null ? null : alignment.findNearestReach(pt, new WorldPt());
			if (reach != null)
			{
				cp.setStreamId(reach.getIndex());
				cp.setStreamStation(reach.getStationByLocation(pt));
			}
			_importCount++;
		}
		return true;
	}
}
