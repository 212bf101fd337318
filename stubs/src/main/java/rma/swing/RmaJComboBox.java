// Stand-in for the host class rma.swing.RmaJComboBox (RMA swing library): a JComboBox with a "modifiable" flag.
package rma.swing;

import javax.swing.JComboBox;

public class RmaJComboBox<E> extends JComboBox<E>
{
	private boolean _modifiable;

	public RmaJComboBox()
	{
		super();
	}

	/** whether a change of selection counts as a modification of the form holding it */
	public void setModifiable(boolean modifiable)
	{
		_modifiable = modifiable;
	}

	public boolean isModifiable()
	{
		return _modifiable;
	}
}
