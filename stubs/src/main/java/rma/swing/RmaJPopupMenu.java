// Stand-in for the host class rma.swing.RmaJPopupMenu (RMA swing library): a JPopupMenu with a title.
package rma.swing;

import javax.swing.JPopupMenu;

public class RmaJPopupMenu extends JPopupMenu
{
	public RmaJPopupMenu(String title)
	{
		super(title);
	}
}
