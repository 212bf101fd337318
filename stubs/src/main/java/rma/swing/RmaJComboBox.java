// Stand-in for the host class rma.swing.RmaJComboBox (RMA swing library): a plain JComboBox (its "modifiable" flag is asked by nothing here).
package rma.swing;

import javax.swing.JComboBox;

public class RmaJComboBox<E> extends JComboBox<E>
{
	/** whether a change of selection counts as a modification of the form holding it */
	public void setModifiable(boolean modifiable)
	{
		// nothing in the stand-in asks it
	}
}
