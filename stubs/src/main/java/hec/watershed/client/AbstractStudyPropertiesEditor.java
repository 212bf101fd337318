// Stand-in for the host class hec.watershed.client.AbstractStudyPropertiesEditor (HEC watershed client): a dialog with a tab per
// set of study drawing properties the subclass gives; a row per property (colour button, width, draw-name box, font); OK sets
// and saves them and repaints the maps, Defaults puts the defaults in the form.
package hec.watershed.client;

import com.rma.client.Browser;
import com.rma.client.MapSchematic;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

public abstract class AbstractStudyPropertiesEditor extends JDialog
{
	private final List<Row> _rows = new ArrayList<>();
	private final List<Object> _sets = new ArrayList<>();

	public AbstractStudyPropertiesEditor(Frame owner, boolean modal)
	{
		super(owner, "Study Drawing Properties", modal);
		JTabbedPane tabs = new JTabbedPane();
		addTab(tabs, "Reservoirs", getStudyReservoirDPData());
		addTab(tabs, "Levees", getStudyLeveeDPData());
		addTab(tabs, "Diversions", getStudyDiversionDPData());
		addTab(tabs, "Channel Modifications", getStudyChannelModDPData());
		addTab(tabs, "Computation Points", getStudyCompDPData());
		addTab(tabs, "Impact Areas", getStudyImpactAreaDPData());
		getContentPane().add(tabs, BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton ok = new JButton("OK"), cancel = new JButton("Cancel"), defaults = new JButton("Defaults");
		ok.addActionListener(e -> okAction());
		cancel.addActionListener(e -> setVisible(false));
		defaults.addActionListener(e -> defaultsAction());
		buttons.add(defaults);
		buttons.add(ok);
		buttons.add(cancel);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(owner);
	}

	/** a row for each getX/isX of the data's interface that has a setX */
	private void addTab(JTabbedPane tabs, String title, Object data)
	{
		if (data == null)
			return;
		_sets.add(data);
		JPanel p = new JPanel(new GridLayout(0, 2, 5, 3));
		for (Class ifc : data.getClass().getInterfaces())
			for (Method get : ifc.getMethods())
			{
				String n = get.getName();
				String prop = n.startsWith("get") ? n.substring(3) : n.startsWith("is") ? n.substring(2) : null;
				Method set = prop == null || get.getParameterCount() > 0 ? null : setter(ifc, prop);
				if (set == null)
					continue;
				Row r = new Row(data, get, set);
				_rows.add(r);
				p.add(new JLabel(prop.replaceAll("([a-z])([A-Z])", "$1 $2") + ":"));
				p.add(r._widget);
			}
		JPanel outer = new JPanel(new BorderLayout());
		outer.add(p, BorderLayout.NORTH);
		tabs.addTab(title, outer);
	}

	private static Method setter(Class ifc, String prop)
	{
		for (Method m : ifc.getMethods())
			if (m.getName().equals("set" + prop) && m.getParameterCount() == 1)
				return m;
		return null;
	}

	private void okAction()
	{
		for (Row r : _rows)
			r.apply();
		for (Object set : _sets)
			AbstractStudyGlyph.call(set, "save");
		for (Object o : Browser.getBrowserFrame().getMapSchematicList())
			((MapSchematic)o).paintMap();
		setVisible(false);
	}

	private void defaultsAction()
	{
		for (Object set : _sets)
			AbstractStudyGlyph.call(set, "setDefaults");
		for (Row r : _rows)
			r.fill();
	}

	/** one property: its widget, filled from the getter and applied through the setter */
	class Row
	{
		final Object _data;
		final Method _get;
		final Method _set;
		JComponent _widget;
		Supplier<Object> _value;

		Row(Object data, Method get, Method set)
		{
			_data = data;
			_get = get;
			_set = set;
			Class t = set.getParameterTypes()[0];
			if (t == Color.class)
			{
				JButton b = new JButton("    ");
				b.setOpaque(true);
				b.addActionListener(e -> {
					Color c = JColorChooser.showDialog(AbstractStudyPropertiesEditor.this, _get.getName().substring(3), b.getBackground());
					if (c != null)
						b.setBackground(c);
				});
				_widget = b;
				_value = b::getBackground;
			}
			else if (t == boolean.class)
			{
				JCheckBox c = new JCheckBox();
				_widget = c;
				_value = c::isSelected;
			}
			else if (t == int.class)
			{
				JSpinner s = new JSpinner(new SpinnerNumberModel(1, 1, 100, 1));
				_widget = s;
				_value = () -> ((Number)s.getValue()).intValue();
			}
			else
			{
				JTextField f = new JTextField(16);
				f.setToolTipText("Name-style-size, e.g. SansSerif-bold-12");
				_widget = f;
				_value = () -> Font.decode(f.getText());
			}
			fill();
		}

		void fill()
		{
			Object v = AbstractStudyGlyph.call(_data, _get.getName());
			if (_widget instanceof JButton)
				_widget.setBackground((Color)v);
			else if (_widget instanceof JCheckBox)
				((JCheckBox)_widget).setSelected(Boolean.TRUE.equals(v));
			else if (_widget instanceof JSpinner)
				((JSpinner)_widget).setValue(v == null ? 1 : Math.max(1, ((Number)v).intValue()));
			else if (v instanceof Font)
			{
				Font f = (Font)v;
				String style = f.isBold() ? (f.isItalic() ? "bolditalic" : "bold") : f.isItalic() ? "italic" : "plain";
				((JTextField)_widget).setText(f.getName() + "-" + style + "-" + f.getSize());
			}
		}

		void apply()
		{
			AbstractStudyGlyph.call(_data, _set.getName(), _value.get());
		}
	}

	protected abstract ImpactAreaDrawPropData getStudyImpactAreaDPData();

	protected abstract CompPtDrawPropData getStudyCompDPData();

	protected abstract ChannelModDrawPropData getStudyChannelModDPData();

	protected abstract DiversionDrawPropData getStudyDiversionDPData();

	protected abstract LeveeDrawPropData getStudyLeveeDPData();

	protected abstract ResDrawPropData getStudyReservoirDPData();
}
