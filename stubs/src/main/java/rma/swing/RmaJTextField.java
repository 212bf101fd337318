// Stand-in for the host class rma.swing.RmaJTextField (RMA swing library): a JTextField that can trim white space from its text.
package rma.swing;

import javax.swing.JTextField;

public class RmaJTextField extends JTextField
{
	private boolean _trimWhiteSpace;

	public RmaJTextField()
	{
		super();
	}

	public RmaJTextField(int columns)
	{
		super(columns);
	}

	public void setTrimWhiteSpace(boolean trim)
	{
		_trimWhiteSpace = trim;
	}

	@Override
	public String getText()
	{
		String text = super.getText();
		return _trimWhiteSpace && text != null ? text.trim() : text;
	}
}
