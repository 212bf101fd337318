/*
 * A modal dialog that collects a name, a description and an ordered list of programs for a new
 * program order, then adds that order to the project's program order manager. The constructor
 * builds the controls and shows the dialog, and the listener objects made in buildControls are
 * each handed this dialog. The program list's model is replaced whole whenever programs are
 * picked, so code always reads it again through m_modelOrderList. saveForm numbers the programs
 * from 1, builds the ProgramOrder and registers it with the project, and getProgramOrder stays
 * null until saveForm has run.
 */
package hec2.editors;

import hec.gui.MoverDialog;

import hec2.model.ProgramOrder;
import hec2.model.ProgramOrderItem;
import hec2.util.Hec2I18n;
import hec2.watershed.model.StudyProject;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;
import rma.swing.RmaJTextField;
import rma.swing.list.RmaListModel;

/**
 * Modal dialog for a new program order: a name, a description and the programs it runs, in order.
 * It shows itself from the constructor; the caller then asks isCanceled() and getProgramOrder().
 */
public class NewProgramOrderEditor extends RmaJDialog
{
	/**
	 * Starts true and is what isCanceled returns, so the dialog counts as canceled unless this
	 * flag is set to false.
	 */
	boolean m_cancelInd = true;
	JButton m_upButton;
	JButton m_downButton;
	/**
	 * Holds the chosen programs in run order, single selection only; keep no reference to its
	 * model, because selectProgramItems installs a new one.
	 */
	JList m_modelOrderList;

	private RmaJTextField _nameField;
	private RmaJTextField _descField;
	private JButton _selectButton;
	private StudyProject _project;
	private ProgramOrder _programOrder;

	public NewProgramOrderEditor(ProgramOrderEditor parent, StudyProject project)
	{
		// The true flag makes the dialog modal, so the setVisible(true) call at the end of the
		// constructor blocks until the dialog closes.
		super(parent, true);
		_project = project;
		buildControls();
		pack();
		setLocationRelativeTo(parent);
		setVisible(true);
	}

	private void buildControls()
	{
		setTitle(Hec2I18n.getI18n("NewProgramOrderEditor.Title").getText());
		getContentPane().setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.NORTHWEST;
		// One constraints object is reused for every cell, so each section below resets gridwidth,
		// weights and fill, since values set for the previous cell would otherwise carry over.
		gbc.insets = RmaInsets.INSETS5505;

		JLabel label = Hec2I18n.getI18n("NewProgramOrderEditor.NameLabel").createJLabel();
		gbc.gridx = 0;
		gbc.gridy = 0;
		getContentPane().add(label, gbc);
		_nameField = new RmaJTextField(25);
		label.setLabelFor(_nameField);
		gbc.gridx = 1;
		gbc.gridwidth = 2;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		getContentPane().add(_nameField, gbc);

		label = Hec2I18n.getI18n("NewProgramOrderEditor.DescLabel").createJLabel();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.gridwidth = 1;
		gbc.weightx = 0.0;
		gbc.fill = GridBagConstraints.NONE;
		getContentPane().add(label, gbc);
		_descField = new RmaJTextField(25);
		label.setLabelFor(_descField);
		gbc.gridx = 1;
		gbc.gridwidth = 2;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		getContentPane().add(_descField, gbc);

		label = Hec2I18n.getI18n("NewProgramOrderEditor.ProgramsLabel").createJLabel();
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.gridwidth = 1;
		gbc.weightx = 0.0;
		gbc.fill = GridBagConstraints.NONE;
		getContentPane().add(label, gbc);
		m_modelOrderList = new JList(new RmaListModel(false));
		m_modelOrderList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_modelOrderList.setVisibleRowCount(8);
		m_modelOrderList.addListSelectionListener(new NewProgramOrderEditorSelectionListener(this));
		label.setLabelFor(m_modelOrderList);
		gbc.gridx = 1;
		// A height of 4 rows starting at row 2 lets the list sit beside the select, up and down
		// buttons in rows 2 to 4 and stretch in both directions.
		gbc.gridheight = 4;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		getContentPane().add(new JScrollPane(m_modelOrderList), gbc);

		_selectButton = Hec2I18n.getI18n("NewProgramOrderEditor.SelectButton").createJButton();
		_selectButton.addActionListener(new NewProgramOrderEditorSelectListener(this));
		m_upButton = Hec2I18n.getI18n("Button.SpinUp").createJButton();
		m_downButton = Hec2I18n.getI18n("Button.SpinDown").createJButton();
		NewProgramOrderEditorMoveListener moveListener = new NewProgramOrderEditorMoveListener(this);
		m_upButton.addActionListener(moveListener);
		m_downButton.addActionListener(moveListener);
		gbc.gridx = 2;
		gbc.gridheight = 1;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		getContentPane().add(_selectButton, gbc);
		gbc.gridy = 3;
		getContentPane().add(m_upButton, gbc);
		gbc.gridy = 4;
		getContentPane().add(m_downButton, gbc);

		ButtonCmdPanel cmdPanel = new ButtonCmdPanel(ButtonCmdPanel.OK_CANCEL_BUTTONS);
		cmdPanel.addCmdPanelListener(new NewProgramOrderEditorButtonListener(this));
		gbc.gridx = 0;
		// Row 6 spans all three columns and falls below the rows the list takes up.
		gbc.gridy = 6;
		gbc.gridwidth = 3;
		gbc.insets = RmaInsets.INSETS5555;
		getContentPane().add(cmdPanel, gbc);
		// Runs with nothing selected, so both move buttons start disabled.
		updateSpinButtons();
	}

	/**
	 * Pick the programs of the new order from the registered ones; those already picked keep their order.
	 */
	void selectProgramItems()
	{
		RmaListModel listModel = (RmaListModel) m_modelOrderList.getModel();
		// Copies the current list so the mover dialog starts with what is already picked, while
		// the available side gets only the registered programs not yet picked.
		Vector selected = new Vector(listModel.getList());
		Vector available = new Vector();
		List<ProgramOrderItem> items = ProgramOrderItem.getProgramOrderItems();
		for (int i = 0; i < items.size(); i++)
		{
			if (!selected.contains(items.get(i)))
			{
				available.add(items.get(i));
			}
		}
		MoverDialog dialog = new MoverDialog(this, true, Hec2I18n.getI18n("NewProgramOrderEditor.SelectButton").getText());
		dialog.setData(available, selected);
		dialog.setVisible(true);
		if (dialog.isCanceled())
		{
			return;
		}
		Vector chosen = dialog.getSelectedObjectsVector();
		Vector ordered = new Vector();
		// Programs that were picked before and are still chosen keep their old order, and the
		// newly chosen ones are appended in the dialog's order; for example, a list of A,B,C and a
		// choice of C,D,A gives A,C,D.
		for (int i = 0; i < selected.size(); i++)
		{
			if (chosen.contains(selected.get(i)))
			{
				ordered.add(selected.get(i));
			}
		}
		for (int i = 0; i < chosen.size(); i++)
		{
			if (!ordered.contains(chosen.get(i)))
			{
				ordered.add(chosen.get(i));
			}
		}
		// JList.setModel clears the selection, so the updateSpinButtons call that follows disables
		// both move buttons.
		m_modelOrderList.setModel(new RmaListModel(false, ordered));
		setModified(true);
		updateSpinButtons();
	}

	void updateSpinButtons()
	{
		// With 3 rows, index 0 enables only down, index 2 enables only up, and -1 (no selection)
		// disables both.
		int idx = m_modelOrderList.getSelectedIndex();
		m_upButton.setEnabled(idx > 0);
		m_downButton.setEnabled(idx > -1 && idx < m_modelOrderList.getModel().getSize() - 1);
	}

	boolean isValidForm()
	{
		// The checks run in order and stop at the first failure: a blank name, then a name that
		// matches an existing order ignoring case ("Default" clashes with "default"), then an
		// empty program list.
		String name = _nameField.getText().trim();
		if (name.length() == 0)
		{
			showError("NewProgramOrderEditor.NoNameEnteredMsg", name);
			return false;
		}
		List<ProgramOrder> orders = _project.getProgramOrderManager().getProgramOrderList();
		for (int i = 0; i < orders.size(); i++)
		{
			if (name.equalsIgnoreCase(orders.get(i).getName()))
			{
				showError("NewProgramOrderEditor.DuplicateNameMsg", name);
				return false;
			}
		}
		if (m_modelOrderList.getModel().getSize() == 0)
		{
			showError("NewProgramOrderEditor.NoProgramsSelectedMsg", name);
			return false;
		}
		return true;
	}

	private void showError(String key, String name)
	{
		// The message key is formatted with the name, and the same key plus ".Title" gives the
		// dialog's title.
		JOptionPane.showMessageDialog(this, Hec2I18n.getI18n(key).format(name),
			Hec2I18n.getI18n(key + ".Title").getText(), JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Build the program order (programs numbered from 1) and add it to the project.
	 */
	void saveForm()
	{
		_programOrder = new ProgramOrder(_nameField.getText().trim(), _descField.getText().trim());
		// Uses the model's own list, so the index set on each item is the position shown, starting
		// at 1.
		List<ProgramOrderItem> programs = ((RmaListModel) m_modelOrderList.getModel()).getList();
		for (int i = 0; i < programs.size(); i++)
		{
			programs.get(i).setIndex(i + 1);
		}
		_programOrder.setPrograms(programs);
		_project.getProgramOrderManager().addProgramOrder(_programOrder);
		setModified(false);
	}

	public boolean isCanceled()
	{
		return m_cancelInd;
	}

	public ProgramOrder getProgramOrder()
	{
		return _programOrder;
	}
}
