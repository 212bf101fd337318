// Stand-in for the host class rma.swing.tree.RmaJTree (RMA swing library): a JTree that can expand or collapse all rows.
package rma.swing.tree;

import javax.swing.JTree;

public class RmaJTree extends JTree
{
	public RmaJTree()
	{
		super();
	}

	public void expandAll(boolean expand)
	{
		if (expand)
		{
			for (int i = 0; i < getRowCount(); i++)
			{
				expandRow(i);
			}
		}
		else
		{
			for (int i = getRowCount() - 1; i > 0; i--)
			{
				collapseRow(i);
			}
		}
	}
}
