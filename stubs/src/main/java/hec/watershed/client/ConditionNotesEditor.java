// Stand-in for the host class hec.watershed.client.ConditionNotesEditor (HEC watershed client): the notes on each impact area
// in one configuration (condition).
package hec.watershed.client;

import hec.model.CommonDataList;
import hec.model.DataStruct;
import hec.watershed.model.Condition;
import hec.watershed.model.ImpactArea;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ConditionNotesEditor extends JDialog
{
	private CommonDataList _list;
	private Condition _condition;
	private final JComboBox<Object> _areas = new JComboBox<>();
	private final JLabel _condLabel = new JLabel();
	private final JTextArea _notes = new JTextArea(8, 40);
	private final JButton _ok = new JButton("OK");
	private ImpactArea _shown;

	public ConditionNotesEditor(Frame owner, boolean modal)
	{
		super(owner, "Configuration Notes", modal);
		JPanel top = new JPanel(new BorderLayout(5, 5));
		top.add(_condLabel, BorderLayout.NORTH);
		top.add(new JLabel("Impact Area:"), BorderLayout.WEST);
		top.add(_areas, BorderLayout.CENTER);
		getContentPane().add(top, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(_notes), BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton cancel = new JButton("Cancel");
		_ok.addActionListener(e -> {
			keepNotes();
			setVisible(false);
		});
		cancel.addActionListener(e -> setVisible(false));
		buttons.add(_ok);
		buttons.add(cancel);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		_areas.addActionListener(e -> {
			keepNotes();
			showNotes();
		});
		pack();
		setLocationRelativeTo(owner);
	}

	public void setImactAreaDataList(CommonDataList list)
	{
		_list = list;
	}

	public void setCurrentCondition(Condition condition)
	{
		_condition = condition;
	}

	public void fillForm()
	{
		_shown = null;
		_areas.removeAllItems();
		for (DataStruct ds : _list == null ? new DataStruct[0] : _list.getObjectArray())
			_areas.addItem(ds);
		_condLabel.setText("Configuration: " + (_condition == null ? "(none)" : _condition.getName()));
		showNotes();
	}

	public void setEditable(boolean editable)
	{
		_notes.setEditable(editable);
		_ok.setEnabled(editable);
	}

	public void setSelectedImpactArea(ImpactArea ia)
	{
		_areas.setSelectedItem(ia);
	}

	private void showNotes()
	{
		_shown = (ImpactArea)_areas.getSelectedItem();
		String n = _shown == null || _condition == null ? null : _condition.getElementNotes(_shown);
		_notes.setText(n == null ? "" : n);
	}

	private void keepNotes()
	{
		if (_shown == null || _condition == null)
			return;
		String old = _condition.getElementNotes(_shown);
		if (!_notes.getText().equals(old == null ? "" : old))
			_condition.setElementNotes(_shown, _notes.getText());
	}
}
