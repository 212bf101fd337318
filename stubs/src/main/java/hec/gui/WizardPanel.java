// Stand-in for the host class hec.gui.WizardPanel (HEC gui library): one page of a wizard, with the window title it wants.
package hec.gui;

import java.awt.LayoutManager;

import javax.swing.JPanel;

public class WizardPanel extends JPanel
{
	private String _windowTitle;

	public WizardPanel(LayoutManager layout)
	{
		super(layout);
	}

	public void setWindowTitle(String title)
	{
		_windowTitle = title;
	}

	public String getWindowTitle()
	{
		return _windowTitle;
	}

	public String getPanelName()
	{
		return getName();
	}

	/** whether the wizard may leave this page */
	public boolean isValidPanel()
	{
		return true;
	}
}
