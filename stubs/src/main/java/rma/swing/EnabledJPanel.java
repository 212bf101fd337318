// Stand-in for the host class rma.swing.EnabledJPanel (RMA swing library): a JPanel whose setEnabled reaches all its children.
package rma.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;

import javax.swing.JPanel;

public class EnabledJPanel extends JPanel
{
	public EnabledJPanel(LayoutManager layout)
	{
		super(layout);
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		setEnabled(this, enabled);
	}

	private static void setEnabled(Container c, boolean enabled)
	{
		for (Component child : c.getComponents())
		{
			child.setEnabled(enabled);
			if (child instanceof Container && !(child instanceof EnabledJPanel))
			{
				setEnabled((Container) child, enabled);
			}
		}
	}
}
