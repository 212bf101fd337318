// Stand-in for the host class hec.watershed.client.ComputationPointPanel (HEC watershed client): the computation point part of
// the map selection editor: its stream, its station (editable: the point moves along its stream) and its projects.
package hec.watershed.client;

import hec.gui.AbstractEditorPanel;
import hec.map.WorldPt;
import hec.model.DataObject;
import hec.model.StreamElement;
import hec.watershed.model.ComputationPoint;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class ComputationPointPanel extends AbstractEditorPanel implements AbstractStudyEditor.ElementPanel
{
	private final StudyMapSelectionEditor _editor;
	private final JLabel _stream = new JLabel();
	private final JTextField _station = new JTextField(10);
	private final JLabel _location = new JLabel();
	private final JLabel _projects = new JLabel();

	public ComputationPointPanel(StudyMapSelectionEditor editor)
	{
		super(new GridLayout(4, 2, 5, 3));
		_editor = editor;
		setBorder(BorderFactory.createTitledBorder("Computation Point Information:"));
		add(new JLabel("Stream:"));
		add(_stream);
		add(new JLabel("Station:"));
		add(_station);
		add(new JLabel("Location:"));
		add(_location);
		add(new JLabel("Projects:"));
		add(_projects);
	}

	public void fill(DataObject obj)
	{
		ComputationPoint cp = (ComputationPoint)obj;
		_stream.setText(cp == null ? "" : String.valueOf(cp.getStreamName()));
		_station.setText(cp == null ? "" : String.valueOf(cp.getStreamStation()));
		WorldPt p = cp == null ? null : cp.getReferencePt();
		_location.setText(p == null ? "" : String.format("%.1f, %.1f", p.e, p.n));
		StringBuilder sb = new StringBuilder();
		for (Object o : cp == null ? new java.util.Vector() : cp.getProjects())
			sb.append(sb.length() > 0 ? ", " : "").append(((DataObject)o).getName());
		_projects.setText(sb.toString());
	}

	/** a new station moves the point to that station of its stream */
	public void apply(DataObject obj)
	{
		ComputationPoint cp = (ComputationPoint)obj;
		double st;
		try
		{
			st = Double.parseDouble(_station.getText().trim());
		}
		catch (NumberFormatException e)
		{
			return;
		}
		if (st == cp.getStreamStation())
			return;
		StreamElement se = _editor.getStreamAlignment() == null ? null : _editor.getStreamAlignment().findReach(cp.getStreamId());
		cp.setStreamStation(st);
		if (se != null)
		{
			cp.setStreamCoord(se.getCoordByStation(st));
			cp.setReferencePt(se.getLocationByStation(st));
		}
		cp.updateProjects();
		fill(cp);
	}

	public void setEditable(boolean editable)
	{
		_station.setEditable(editable);
	}
}
