// Stand-in for the host class hec.gui.AbstractEditorPanel (HEC gui library): a panel of an editor dialog.
package hec.gui;

import java.awt.LayoutManager;

import javax.swing.JPanel;

public class AbstractEditorPanel extends JPanel
{
	public AbstractEditorPanel(LayoutManager layout)
	{
		super(layout);
	}
}
