// Stand-in for the host class hec.watershed.client.AbstractStudyEditor (HEC watershed client): base of the study element
// editors: a selector of the elements, their name and description, the editor's panels, and OK / Apply / Close. Apply gives
// the form to the selected element and repaints the maps.
package hec.watershed.client;

import com.rma.client.Browser;
import com.rma.client.MapSchematic;

import hec.gui.SelectorPanel;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.model.CommonDataListContainer;
import hec.model.DataObject;
import hec.model.DataStruct;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public abstract class AbstractStudyEditor extends JDialog
{
	/** a panel of an editor that shows and changes part of the selected element */
	public interface ElementPanel
	{
		void fill(DataObject obj);

		void apply(DataObject obj);

		void setEditable(boolean editable);
	}

	protected final SelectorPanel _selector = new SelectorPanel(0);
	protected final JTextField _nameFld = new JTextField(20);
	protected final JTextField _descFld = new JTextField(20);
	protected final JPanel _panels = new JPanel();
	protected final List<ElementPanel> _elementPanels = new ArrayList<>();
	protected StreamAlignmentIfc _alignment;
	private final JButton _ok = new JButton("OK");
	private final JButton _apply = new JButton("Apply");
	private boolean _filling;

	public AbstractStudyEditor(Frame owner, boolean modal)
	{
		super(owner, modal);
		JPanel top = new JPanel(new BorderLayout(5, 5));
		top.add(_selector, BorderLayout.NORTH);
		JPanel fields = new JPanel(new GridLayout(2, 2, 5, 3));
		fields.add(new JLabel("Name:"));
		fields.add(_nameFld);
		fields.add(new JLabel("Description:"));
		fields.add(_descFld);
		top.add(fields, BorderLayout.CENTER);
		_panels.setLayout(new BoxLayout(_panels, BoxLayout.Y_AXIS));
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton close = new JButton("Close");
		_ok.addActionListener(e -> {
			if (applyAction())
				setVisible(false);
		});
		_apply.addActionListener(e -> applyAction());
		close.addActionListener(e -> setVisible(false));
		buttons.add(_ok);
		buttons.add(_apply);
		buttons.add(close);
		getContentPane().add(top, BorderLayout.NORTH);
		getContentPane().add(_panels, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		_selector.addItemListener(e -> {
			if (e.getStateChange() == ItemEvent.SELECTED && !_filling)
				fillFields();
		});
	}

	protected void addElementPanel(JComponent p)
	{
		if (p == null)
			return;
		_panels.add(p);
		if (p instanceof ElementPanel)
			_elementPanels.add((ElementPanel)p);
	}

	/** shown the first time: placed over its owner */
	@Override
	public void setVisible(boolean b)
	{
		if (b && !isShowing())
			setLocationRelativeTo(getOwner());
		super.setVisible(b);
	}

	public SelectorPanel getSelectorPanel()
	{
		return _selector;
	}

	public void setCommonDataListContainer(CommonDataListContainer container)
	{
	}

	public void setStudyGlyph(StudySystemMapGlyph glyph)
	{
	}

	public void setStreamAlignment(StreamAlignmentIfc alignment)
	{
		_alignment = alignment;
	}

	public StreamAlignmentIfc getStreamAlignment()
	{
		return _alignment;
	}

	public void setSelectionList(List list)
	{
		_filling = true;
		_selector.setSelectionList(list);
		_filling = false;
	}

	public void setSelectionList(DataStruct[] list)
	{
		setSelectionList(Arrays.asList(list));
	}

	public DataObject getSelected()
	{
		return (DataObject)_selector.getSelectedItem();
	}

	/** shows the element */
	public void fillForm(DataObject obj)
	{
		_filling = true;
		_selector.getComboBox().setSelectedItem(obj);
		_filling = false;
		fillFields();
	}

	protected void fillFields()
	{
		DataObject obj = getSelected();
		_nameFld.setText(obj == null ? "" : obj.getName());
		_descFld.setText(obj == null || obj.getDescription() == null ? "" : obj.getDescription());
		for (ElementPanel p : _elementPanels)
			p.fill(obj);
	}

	public void setEditable(boolean editable)
	{
		_nameFld.setEditable(editable);
		_descFld.setEditable(editable);
		_ok.setEnabled(editable);
		_apply.setEnabled(editable);
		for (ElementPanel p : _elementPanels)
			p.setEditable(editable);
	}

	/** gives the form to the selected element; false (with a message) if the name is empty or taken */
	protected boolean applyAction()
	{
		DataObject obj = getSelected();
		if (obj == null)
			return true;
		String name = _nameFld.getText().trim();
		if (name.isEmpty() || (!name.equals(obj.getName()) && obj.getDataList() != null && obj.getDataList().getObject(name) != null))
		{
			JOptionPane.showMessageDialog(this, name.isEmpty() ? "Please enter a name." : "The name " + name + " is already used.");
			return false;
		}
		if (!name.equals(obj.getName()))
			obj.setName(name);
		if (!_descFld.getText().equals(obj.getDescription() == null ? "" : obj.getDescription()))
			obj.setDescription(_descFld.getText());
		for (ElementPanel p : _elementPanels)
			p.apply(obj);
		obj.setModified(true);
		_selector.getComboBox().repaint();
		for (Object o : Browser.getBrowserFrame().getMapSchematicList())
			((MapSchematic)o).paintMap();
		return true;
	}
}
