// Stand-in for the host class rma.swing.tree.RmaJTree (RMA swing library): a JTree that can expand all rows.
package rma.swing.tree;

import javax.swing.JTree;

public class RmaJTree extends JTree
{
	/** expands every row (the callers only ask to expand) */
	public void expandAll(boolean expand)
	{
		for (int i = 0; expand && i < getRowCount(); i++)
		{
			expandRow(i);
		}
	}
}
