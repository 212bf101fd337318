// Stand-in for the host class rma.swing.RmaJMenuLabel (RMA swing library): a bold, non-selectable title line in a menu.
package rma.swing;

import java.awt.Font;

import javax.swing.JLabel;

public class RmaJMenuLabel extends JLabel
{
	public RmaJMenuLabel(String text)
	{
		super(text);
		setFont(getFont().deriveFont(Font.BOLD));
		setBorder(javax.swing.BorderFactory.createEmptyBorder(2, 6, 2, 6));
	}
}
