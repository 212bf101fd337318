// Stand-in for the host class com.rma.message.MessageTab (RMA message framework): one tab of the Messages view, a list of coloured lines.
package com.rma.message;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class MessageTab extends JPanel
{
	private final JTextPane _text = new JTextPane();

	public MessageTab(String name)
	{
		super(new BorderLayout());
		setName(name);
		_text.setEditable(false);
		add(new JScrollPane(_text), BorderLayout.CENTER);
	}

	public void addMessage(Message message)
	{
		SimpleAttributeSet attrs = new SimpleAttributeSet();
		if (message.getColor() != null)
		{
			StyleConstants.setForeground(attrs, message.getColor());
		}
		try
		{
			_text.getDocument().insertString(_text.getDocument().getLength(), message.getText() + "\n", attrs);
		}
		catch (BadLocationException e)
		{
		}
	}
}
