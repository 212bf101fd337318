// Stand-in for the host class com.rma.message.Message (RMA message framework): a line of text with its colour.
package com.rma.message;

import java.awt.Color;

public class Message
{
	private final String _text;
	private final Color _color;

	public Message(String text, Color color)
	{
		_text = text;
		_color = color;
	}

	public String getText()
	{
		return _text;
	}

	public Color getColor()
	{
		return _color;
	}
}
