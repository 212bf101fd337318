// Stand-in for the host class hec.watershed.map.impactArea.ShapeImpactAreaDialog (HEC watershed library): imports the
// flagged polygons of a polygon shapefile layer as impact areas of the study shown by the study glyph.
package hec.watershed.map.impactArea;

import com.rma.map.shapefile.LayerTypeFilter;

import hec.map.MapGlyph;
import hec.map.WorldRegion;
import hec.map.aishape.AiShapePolygon;
import hec.map.aishape.ShapeImport;
import hec.map.aishape.ShapeImportDialog;
import hec.map.aishape.ShapeImportTableModel;
import hec.map.streamAlignment.StreamAlignmentGlyph;
import hec.model.CommonDataList;
import hec.watershed.client.StudySystemMapGlyph;
import hec.watershed.model.StudyIfc;

import java.awt.Frame;
import java.util.List;

import javax.swing.JOptionPane;

import rma.swing.RmaJTable;

public class ShapeImpactAreaDialog extends ShapeImportDialog
{
	private CommonDataList _impactAreas;
	private StudySystemMapGlyph _studyGlyph;
	private int _importCount;

	public ShapeImpactAreaDialog(Frame owner, List layers, CommonDataList impactAreas, Object defaultLayer,
			StudySystemMapGlyph studyGlyph, StreamAlignmentGlyph alignGlyph, LayerTypeFilter filter)
	{
		super(owner, true, layers, defaultLayer, filter);
		setTitle("Import Impact Areas");
		_impactAreas = impactAreas;
		_studyGlyph = studyGlyph;
		_tableModel.fillModel();
	}

	@Override
	protected ShapeImportTableModel createTableModel(RmaJTable table)
	{
		return new ShapeImportTableModel(table)
		{
			@Override
			public void checkExistance(ShapeImport shape)
			{
				if (_impactAreas != null && _impactAreas.getObject(shape.getName()) != null)
				{
					shape.addExistsError();
				}
				else
				{
					shape.removeExistsError();
				}
			}

			@Override
			public boolean importShapes(double offset)
			{
				return importImpactAreas(this);
			}
		};
	}

	private boolean importImpactAreas(ShapeImportTableModel model)
	{
		_importCount = 0;
		StudyIfc study = (StudyIfc)((MapGlyph)_studyGlyph).getMap();
		for (Object name : model.getShapeImportNames())
		{
			ShapeImport si = model.getShapeImport((String)name);
			if (si.getImportShapes() && si.getShape() instanceof AiShapePolygon)
			{
				List regions = ((AiShapePolygon)si.getShape()).getRegions();
				for (int i = 0; i < regions.size(); i++)
				{
					String iaName = i == 0 ? si.getName() : si.getName() + "_" + (i + 1);
					if (study.addImpactArea((WorldRegion)regions.get(i), iaName, "") != null)
					{
						_importCount++;
					}
				}
			}
		}
		return true;
	}

	@Override
	protected void importFinished()
	{
		((MapGlyph)_studyGlyph).getMapPanel().repaint();
		JOptionPane.showMessageDialog(this, _importCount + " impact area(s) imported");
	}
}
