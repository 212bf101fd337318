package hec2.ui;

import hec.map.aishape.ShapeImport;
import hec.map.aishape.ShapeImportTableModel;
import hec.map.aishape.stream.OrderedShapeStream;
import hec.map.streamAlignment.StreamAlignmentGlyph;
import hec.watershed.model.Levee;

import hec2.model.FollowingOrderedShapeStream;
import hec2.util.Hec2I18n;
import hec2.watershed.model.LeveeManager;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ProgressMonitor;

import rma.swing.RmaJTable;

public class ShapeLeveeTableModel extends ShapeImportTableModel
{
	/**
	 * the column with the on stream flag
	 */
	public static final int ONSTREAM_COLUMN = 2;

	private LeveeManager _leveeMgr;
	private StreamAlignmentGlyph _alignGlyph;
	private int _importCount;
	private String _type;
	private String[] _header;
	private List<Levee> _importedLevees = new ArrayList<Levee>();
	private ShapeLeveeImportWorker _importer;
	private ProgressMonitor _monitor;

	/**
	 * Creates new instance.
	 * 
	 * @param table the table for which this is the model
	 */
	public ShapeLeveeTableModel(RmaJTable table)
	{
		super(table);
		_type = Hec2I18n.getI18n("LeveeShapeImport.Type").getText();
		_header = new String[]{Hec2I18n.getI18n("ShapeCCPModel.Column.OnStream").getText()};
		EventQueue.invokeLater(new SetCheckBoxEditorTask(this, table));
	}

	/**
	 * Imports the shapes into shape importers.
	 * 
	 * @return True if successful; otherwise false.
	 */
	@Override
	public boolean importShapes() 
	{
		return importShapes(0.0);
	}
	
	public ShapeImport buildShapeImport(String filename)
	{
		FollowingOrderedShapeStream shape = new FollowingOrderedShapeStream(filename);
		shape.setType(_type);
		return shape;
	}

	@Override
	public boolean importShapes(double offset)
	{
		List shapeStream = getShapeImportNames();
		int total = 0;
		for(int i = 0; i < shapeStream.size(); i++)
		{
			String name = (String)shapeStream.get(i);
			FollowingOrderedShapeStream shape = (FollowingOrderedShapeStream)getShapeImport(name);
			if (shape.getImportShapes())
				total++;
		}
		
		_monitor = new ProgressMonitor(_table,
                "Importing Levees",
                "", 0, total);
		_monitor.setMillisToDecideToPopup(0);
		_monitor.setMillisToPopup(0);
		
		_monitor.setProgress(0);
		clearHighlights(true);
		
		if (getReplaceExisting())
		{
			_leveeMgr.removeAll();
		}	
		
		_importer = new ShapeLeveeImportWorker(this);
		_importer.addPropertyChangeListener(new ImportPropertyListener(this));
		_importer.execute();
		return true;
	}

	/**
	 * Sets the manager for handling the levees.
	 * 
	 * @param mgr New parent manager for levees.
	 */
	public void setLeveeManager(LeveeManager mgr)
	{
		_leveeMgr = mgr;
	}
	
	/**
	 * Sets the stream alignment glyph for the levee.
	 * 
	 * @param ag The new stream alignment glyph.
	 */
	public void setStreamAlignmentGlyph(StreamAlignmentGlyph ag)
	{
		_alignGlyph = ag;
	}

	/**
	 * Checks if a given shape file already exists with the parent manager, and
	 * sets the internal error flag accordingly.
	 * 
	 * @param shape The ShapeImport object to check for existence.
	 */
	public void checkExistance(ShapeImport shape)
	{
		String name = shape.getName();
		Levee levee = (Levee)_leveeMgr.getObject(name);
		if (levee != null) // levee already exists
			shape.addExistsError();
		else
			shape.removeExistsError();
	}
	
	/**
	 * Indicates if cell row/col is editable.
	 *  
	 * @return True
	 */
	public boolean isCellEditable(int row, int col)
	{
		return true;
	}

	/**
	 * Returns name of column.
	 * 
	 * @return Model specific column names.
	 */
	public String getColumnName(int col)
	{
		if (col == ONSTREAM_COLUMN)
		{
			if (_header == null)
			{
				_header = new String[]{Hec2I18n.getI18n("ShapeCCPModel.Column.OnStream").getText()};
			}
			return _header[0];
		}
		return super.getColumnName(col);
	}

	/**
	 * Returns number of columns.
	 * 
	 * @return Number of columns.
	 */
	public int getColumnCount()
	{
		return 3; // user name, shape file name, and on stream
	}

	/**
	 * Sets the value at the given row and column to the given value.
	 *
	 * @param value The new value.
	 * @param row The cell's row.
	 * @param col The cell's column.
	 */
	public void setValueAt(Object value, int row, int col)
	{
		if (value == null)
			return;

		String shape = (String)_shapeImportNames.get(row);
		ShapeImport shapeImp = (ShapeImport)_shapeImportHash.get(shape);

		if (col == 0)
		{
			OrderedShapeStream ss = (OrderedShapeStream)shapeImp;
			if (value != null && value.toString().length() > 0)
			{
				ss.setUserName(value.toString());
			}
			else
			{
				ss.setUserName(null);
			}
		}
		else if (col == ONSTREAM_COLUMN)
		{
			FollowingOrderedShapeStream fss = (FollowingOrderedShapeStream)shapeImp;
			fss.setFollowsStream(Boolean.parseBoolean(value.toString()));
		}
		else
		{
			super.setValueAt(value, row, col);
		}		
	}

	/**
	 * Returns the value at the given row and column.
	 * 
	 * @param row The cell's row.
	 * @param col The cell's column.
	 * @return The value at the given cell.
	 */
	public Object getValueAt(int row, int col)
	{
		String shape = (String)_shapeImportNames.get(row);
		OrderedShapeStream shapeImp = (OrderedShapeStream)_shapeImportHash.get(shape);

		if (col == 0)
		{
			String str = shapeImp.getUserName();
			if (str != null && str.length() != 0)
				return str;
			
			return shape;
		}
		else if (col == ONSTREAM_COLUMN)
		{
			FollowingOrderedShapeStream fss = (FollowingOrderedShapeStream)shapeImp;
			return fss.followsStream();			
		}
		else 
		{
			return super.getValueAt(row, col);
		}
	}
	
	public int getImportCount()
	{
		return _importCount;
	}

	void clearImportCount()
	{
		_importCount = 0;
	}

	void incrementImportCount()
	{
		_importCount++;
	}

	public StreamAlignmentGlyph getAlignGlyph()
	{
		return _alignGlyph;
	}

	public LeveeManager getLeveeManager()
	{
		return _leveeMgr;
	}

	/**
	 * @return the importedLevees
	 */
	public List<Levee> getImportedLevees() {
		return _importedLevees;
	}

	static ProgressMonitor getMonitor(ShapeLeveeTableModel model)
	{
		return model._monitor;
	}

	static ShapeLeveeImportWorker getImporter(ShapeLeveeTableModel model)
	{
		return model._importer;
	}
}
