// Stand-in for the host class rma.swing.RmaJObjectCheckBoxMenuItem (RMA swing library): a check-box menu item showing and carrying an object.
package rma.swing;

import javax.swing.JCheckBoxMenuItem;

public class RmaJObjectCheckBoxMenuItem extends JCheckBoxMenuItem
{
	private final Object _object;

	public RmaJObjectCheckBoxMenuItem(Object object, boolean selected)
	{
		super(String.valueOf(object), selected);
		_object = object;
	}

	public Object getObject()
	{
		return _object;
	}
}
