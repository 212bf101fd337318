// Stand-in for the host class hec.watershed.client.ObjectPanelFactory (HEC watershed client): the editor panel for a study
// project: its type and stream, and whether it is an existing project.
package hec.watershed.client;

import hec.gui.AbstractEditorPanel;
import hec.model.DataObject;
import hec.watershed.model.Project;

import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

public class ObjectPanelFactory
{
	public static AbstractEditorPanel getPanelForObject(Project project, ProjectEditor editor)
	{
		return new ProjectPanel();
	}

	static class ProjectPanel extends AbstractEditorPanel implements AbstractStudyEditor.ElementPanel
	{
		private final JLabel _type = new JLabel();
		private final JLabel _stream = new JLabel();
		private final JCheckBox _existing = new JCheckBox("Existing project");

		ProjectPanel()
		{
			super(new GridLayout(3, 2, 5, 3));
			add(new JLabel("Type:"));
			add(_type);
			add(new JLabel("Stream:"));
			add(_stream);
			add(_existing);
		}

		public void fill(DataObject obj)
		{
			Project p = (Project)obj;
			_type.setText(p == null ? "" : p.getUserDisplayedType());
			_stream.setText(p == null || p.getStreamName() == null ? "" : p.getStreamName());
			_existing.setSelected(p != null && p.isExisting());
		}

		public void apply(DataObject obj)
		{
			((Project)obj).setIsExisting(_existing.isSelected());
		}

		public void setEditable(boolean editable)
		{
			_existing.setEnabled(editable);
		}
	}
}
