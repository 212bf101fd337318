// Stand-in for the host class hec.map.aishape.ShapeImportTableModel (HEC map library): the table of a layer's shapes
// offered for import: column 0 the name (from the chosen .dbf field), column 1 the import flag.
package hec.map.aishape;

import hec.map.importer.ShapeSource;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

import rma.swing.RmaJTable;

public class ShapeImportTableModel extends AbstractTableModel
{
	protected RmaJTable _table;
	protected List _shapeImportNames = new ArrayList();
	protected Map _shapeImportHash = new HashMap();
	private ShapeSource _shapeSource;
	private int _nameFieldIndex;
	private boolean _replaceExisting;

	public ShapeImportTableModel(RmaJTable table)
	{
		_table = table;
		table.setModel(this);
	}

	public void setShapeSource(ShapeSource source)
	{
		clearHighlights(false);
		_shapeSource = source;
		_shapeImportNames.clear();
		_shapeImportHash.clear();
		fireTableDataChanged();
	}

	public void setNameFieldIndex(int index)
	{
		_nameFieldIndex = index;
		fillModel();
	}

	/** one ShapeImport per shape of the source, named by the name field (made unique) */
	public void fillModel()
	{
		_shapeImportNames.clear();
		_shapeImportHash.clear();
		if (_shapeSource != null)
		{
			for (Object o : _shapeSource.getShapes())
			{
				AiShapeObject shape = (AiShapeObject)o;
				Field f = shape.getAttribute().getField(_nameFieldIndex);
				String name = f == null || f.toString().length() == 0 ? String.valueOf(shape.getRecordNumber()) : f.toString();
				String key = name;
				for (int n = 2; _shapeImportHash.containsKey(key); n++)
				{
					key = name + "_" + n;
				}
				ShapeImport si = buildShapeImport(key);
				si.setShape(shape);
				checkExistance(si);
				if (si.hasExistsError())
				{
					si.setImportShapes(false);
				}
				_shapeImportNames.add(key);
				_shapeImportHash.put(key, si);
			}
		}
		fireTableDataChanged();
	}

	public ShapeImport buildShapeImport(String name)
	{
		return new ShapeImport(name);
	}

	public void checkExistance(ShapeImport shape)
	{
	}

	public boolean importShapes()
	{
		return importShapes(0.0);
	}

	public boolean importShapes(double offset)
	{
		return false;
	}

	public List getShapeImportNames()
	{
		return _shapeImportNames;
	}

	public ShapeImport getShapeImport(String name)
	{
		return (ShapeImport)_shapeImportHash.get(name);
	}

	public boolean getReplaceExisting()
	{
		return _replaceExisting;
	}

	public void setReplaceExisting(boolean replace)
	{
		_replaceExisting = replace;
	}

	public void setImportAll(boolean importAll)
	{
		for (Object si : _shapeImportHash.values())
		{
			((ShapeImport)si).setImportShapes(importAll);
		}
		fireTableDataChanged();
	}

	/** highlights the shapes of the selected rows on the map */
	public void rowSelected(int[] rows)
	{
		if (_shapeSource instanceof AiShapeGlyph)
		{
			List shapes = new ArrayList();
			for (int row : rows)
			{
				if (row >= 0 && row < _shapeImportNames.size())
				{
					shapes.add(getShapeImport((String)_shapeImportNames.get(row)).getShape());
				}
			}
			((AiShapeGlyph)_shapeSource).setHighlightedShapes(shapes);
		}
	}

	public void clearHighlights(boolean repaint)
	{
		if (_shapeSource instanceof AiShapeGlyph)
		{
			((AiShapeGlyph)_shapeSource).setHighlightedShapes(new ArrayList());
		}
	}

	public String getToolTip(int col, int row)
	{
		if (row < 0 || row >= _shapeImportNames.size())
		{
			return null;
		}
		ShapeImport si = getShapeImport((String)_shapeImportNames.get(row));
		return si.hasExistsError() ? si.getName() + " already exists" : null;
	}

	public Component getTable()
	{
		return _table;
	}

	public Component getTableView()
	{
		return _table;
	}

	public int getRowCount()
	{
		return _shapeImportNames.size();
	}

	public int getColumnCount()
	{
		return 2;
	}

	@Override
	public String getColumnName(int col)
	{
		return col == 0 ? "Name" : col == 1 ? "Import" : super.getColumnName(col);
	}

	@Override
	public Class getColumnClass(int col)
	{
		Object value = getRowCount() > 0 ? getValueAt(0, col) : null;
		return value instanceof Boolean ? Boolean.class : Object.class;
	}

	@Override
	public boolean isCellEditable(int row, int col)
	{
		return col == 1;
	}

	public Object getValueAt(int row, int col)
	{
		ShapeImport si = getShapeImport((String)_shapeImportNames.get(row));
		return col == 1 ? Boolean.valueOf(si.getImportShapes()) : si.getName();
	}

	@Override
	public void setValueAt(Object value, int row, int col)
	{
		if (col == 1 && value != null)
		{
			getShapeImport((String)_shapeImportNames.get(row)).setImportShapes(Boolean.parseBoolean(value.toString()));
			fireTableCellUpdated(row, col);
		}
	}
}
