// Stand-in for the host class hec.watershed.client.ProjectNotesJDialog (HEC watershed client): a project's description and,
// when shown, its notes in the configuration.
package hec.watershed.client;

import hec.watershed.model.Condition;
import hec.watershed.model.Project;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class ProjectNotesJDialog extends JDialog
{
	private Condition _condition;
	private Project _project;
	private final JLabel _name = new JLabel();
	private final JTextField _desc = new JTextField(30);
	private final JTextArea _notes = new JTextArea(8, 40);
	private final JPanel _notesPanel = new JPanel(new BorderLayout());
	private final JButton _ok = new JButton("OK");

	public ProjectNotesJDialog(Frame owner, boolean modal)
	{
		super(owner, "Project Notes", modal);
		JPanel top = new JPanel(new GridLayout(2, 2, 5, 3));
		top.add(new JLabel("Project:"));
		top.add(_name);
		top.add(new JLabel("Description:"));
		top.add(_desc);
		getContentPane().add(top, BorderLayout.NORTH);
		_notesPanel.add(new JLabel("Configuration Notes:"), BorderLayout.NORTH);
		_notesPanel.add(new JScrollPane(_notes), BorderLayout.CENTER);
		getContentPane().add(_notesPanel, BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton cancel = new JButton("Cancel");
		_ok.addActionListener(e -> okAction());
		cancel.addActionListener(e -> setVisible(false));
		buttons.add(_ok);
		buttons.add(cancel);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(owner);
	}

	public void setEditable(boolean editable)
	{
		_desc.setEditable(editable);
		_notes.setEditable(editable);
		_ok.setEnabled(editable);
	}

	public void fillForm(Condition condition)
	{
		_condition = condition;
		setTitle("Project Notes - " + (condition == null ? "" : condition.getName()));
	}

	public void setNotesVisible(boolean visible)
	{
		_notesPanel.setVisible(visible);
		pack();
	}

	public void setSelectedProject(Project project)
	{
		_project = project;
		_name.setText(project.getName());
		_desc.setText(project.getDescription() == null ? "" : project.getDescription());
		String n = _condition == null ? null : _condition.getElementNotes(project);
		_notes.setText(n == null ? "" : n);
	}

	private void okAction()
	{
		if (_project != null && !_desc.getText().equals(_project.getDescription() == null ? "" : _project.getDescription()))
			_project.setDescription(_desc.getText());
		if (_project != null && _condition != null && _notesPanel.isVisible())
		{
			String old = _condition.getElementNotes(_project);
			if (!_notes.getText().equals(old == null ? "" : old))
				_condition.setElementNotes(_project, _notes.getText());
		}
		setVisible(false);
	}
}
