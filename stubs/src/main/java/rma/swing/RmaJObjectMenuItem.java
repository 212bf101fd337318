// Stand-in for the host class rma.swing.RmaJObjectMenuItem (RMA swing library): a JMenuItem carrying a user object.
package rma.swing;

import javax.swing.JMenuItem;

public class RmaJObjectMenuItem extends JMenuItem
{
	private final Object _object;

	public RmaJObjectMenuItem(String text, Object object)
	{
		super(text);
		_object = object;
	}

	public Object getObject()
	{
		return _object;
	}
}
