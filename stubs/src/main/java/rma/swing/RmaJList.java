// Stand-in for the host class rma.swing.RmaJList (RMA swing library): a plain JList.
package rma.swing;

import javax.swing.JList;
import javax.swing.ListModel;

public class RmaJList<E> extends JList<E>
{
	public RmaJList()
	{
		super();
	}

	public RmaJList(ListModel<E> model)
	{
		super(model);
	}
}
