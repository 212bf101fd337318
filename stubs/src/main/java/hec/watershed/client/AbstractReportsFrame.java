// Stand-in for the host class hec.watershed.client.AbstractReportsFrame (HEC watershed client): the study reports frame: the
// elements (projects) of the configuration the subclass gives, by type, name and description, on its stream alignment.
package hec.watershed.client;

import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.watershed.model.Condition;
import hec.watershed.model.Project;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public abstract class AbstractReportsFrame extends JFrame
{
	protected final DefaultTableModel _model = new DefaultTableModel(new String[] {"Type", "Name", "Description"}, 0);
	protected final JLabel _header = new JLabel();

	public AbstractReportsFrame()
	{
		super("Study Reports");
		getContentPane().add(_header, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(new JTable(_model)), BorderLayout.CENTER);
		JMenuBar bar = new JMenuBar();
		JMenu help = new JMenu("Help");
		JMenuItem about = new JMenuItem("About");
		ActionListener l = getAboutMenuListener();
		about.setEnabled(l != null);
		if (l != null)
			about.addActionListener(l);
		help.add(about);
		bar.add(help);
		setJMenuBar(bar);
		setSize(600, 400);
		setLocationRelativeTo(com.rma.client.Browser.getBrowserFrame());
	}

	/** lists the elements of the configuration */
	public void fillForm()
	{
		_model.setRowCount(0);
		Condition c = getCondition();
		StreamAlignmentIfc sa = getStreamAlignment();
		_header.setText(" Configuration: " + (c == null ? "(none)" : c.getName()) + "    Stream Alignment: " + (sa == null ? "(none)" : sa.getName()));
		if (c == null)
			return;
		for (Object o : c.getProjects())
		{
			Project p = (Project)o;
			_model.addRow(new Object[] {p.getUserDisplayedType(), p.getName(), p.getDescription()});
		}
	}

	@Override
	public void setVisible(boolean b)
	{
		if (b)
			fillForm();
		super.setVisible(b);
	}

	protected abstract ActionListener getAboutMenuListener();

	public abstract StreamAlignmentIfc getStreamAlignment();

	protected abstract Condition getCondition();

	protected abstract StudySystemMapGlyph getStudySystemMapGlyph();
}
