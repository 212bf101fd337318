// Stand-in for the host class hec.watershed.client.AbstractComputationPointReport (HEC watershed client): a frame with the table
// of the project's computation points (name, stream, station, layers, description); selecting rows selects those points on the
// study glyph of the active map.
package hec.watershed.client;

import com.rma.model.StreamAlignmentContainer;

import hec.map.WorldPt;
import hec.model.CommonDataList;
import hec.model.DataStruct;
import hec.watershed.model.ComputationPoint;
import hec.watershed.model.ComputationPointLayer;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

public abstract class AbstractComputationPointReport extends JFrame
{
	protected static final String[] COLUMNS = {"Name", "Stream", "Station", "Layers", "Description"};
	protected JTable cpTable;
	protected DefaultTableModel _model;
	protected final List<ComputationPoint> _rows = new ArrayList<>();

	public AbstractComputationPointReport()
	{
		super("Computation Point Report");
		buildControls();
		JMenuBar bar = new JMenuBar();
		JMenu help = new JMenu("Help");
		JMenuItem about = new JMenuItem("About");
		about.addActionListener(e -> helpAbout());
		help.add(about);
		bar.add(help);
		setJMenuBar(bar);
		setSize(600, 400);
		setLocationRelativeTo(com.rma.client.Browser.getBrowserFrame());
	}

	protected void buildControls()
	{
		getContentPane().setLayout(new GridBagLayout());
		_model = new DefaultTableModel(COLUMNS, 0)
		{
			@Override
			public boolean isCellEditable(int r, int c)
			{
				return false;
			}
		};
		cpTable = new JTable(_model);
		cpTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		cpTable.getSelectionModel().addListSelectionListener(new RowSelectionListener());
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 1;
		c.fill = GridBagConstraints.BOTH;
		c.weightx = c.weighty = 1.0;
		c.insets = new Insets(5, 5, 5, 5);
		getContentPane().add(new JScrollPane(cpTable), c);
	}

	public void setAlignment(StreamAlignmentContainer alignment)
	{
	}

	/** whether a point is listed (the layer report lists those of its layer) */
	protected boolean isListed(ComputationPoint cp)
	{
		return true;
	}

	/** fills the table with the computation points */
	public void fillForm()
	{
		_model.setRowCount(0);
		_rows.clear();
		CommonDataList cps = getComputationPointDataList();
		if (cps == null)
			return;
		for (DataStruct ds : cps.getObjectArray())
		{
			ComputationPoint cp = (ComputationPoint)ds;
			if (!isListed(cp))
				continue;
			_rows.add(cp);
			_model.addRow(new Object[] {cp.getName(), cp.getStreamName(), cp.getStreamStation(), layerNames(cp), cp.getDescription()});
		}
	}

	private String layerNames(ComputationPoint cp)
	{
		StringBuilder sb = new StringBuilder();
		CommonDataList layers = getComputationPointLayerDataList();
		for (DataStruct ds : layers == null ? new DataStruct[0] : layers.getObjectArray())
			if (((ComputationPointLayer)ds).contains(cp))
				sb.append(sb.length() > 0 ? ", " : "").append(((ComputationPointLayer)ds).getName());
		return sb.toString();
	}

	/** selects the points of the selected rows on the map (the first alone, then the others added) and brings the first into view */
	protected void rowsSelected()
	{
		int[] rows = cpTable.getSelectedRows();
		com.rma.client.MapSchematic map = com.rma.client.Browser.getBrowserFrame().getActiveMapWindow();
		if (rows.length > 0 && map != null && _rows.get(cpTable.convertRowIndexToModel(rows[0])).getReferencePt() != null)
			map.getMapPanel().showPoint(_rows.get(cpTable.convertRowIndexToModel(rows[0])).getReferencePt());
		for (int i = 0; i < rows.length; i++)
		{
			ComputationPoint cp = _rows.get(cpTable.convertRowIndexToModel(rows[i]));
			if (cp.getReferencePt() != null)
				selectComputationPoint(cp.getReferencePt(), i);
		}
		if (rows.length > 0)
			paintMap();
	}

	protected abstract void helpAbout();

	protected abstract CommonDataList getComputationPointDataList();

	protected abstract CommonDataList getComputationPointLayerDataList();

	protected abstract void selectComputationPoint(WorldPt cpWorldPt, int index);

	protected abstract void paintMap();

	protected abstract StudySystemMapGlyph getStudySystemGlyph();

	class RowSelectionListener implements ListSelectionListener
	{
		public void valueChanged(ListSelectionEvent e)
		{
			if (!e.getValueIsAdjusting())
				rowsSelected();
		}
	}
}
