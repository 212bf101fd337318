// Stand-in for the host class com.rma.util.u (RMA utility library, obfuscated name): XML save and attribute helpers.
package com.rma.util;

import java.io.Writer;

import org.jdom.Document;
import org.jdom.Element;

import com.rma.io.RmaFile;

public class u
{
	/** @return null on success, else the error text */
	public static String saveDocument(Document doc, RmaFile file)
	{
		Writer w = file.getBufferedWriter();
		if (w == null)
		{
			return "Can't write " + file.getAbsolutePath();
		}
		try (Writer out = w)
		{
			XmlUtilities.write(doc, out);
			return null;
		}
		catch (java.io.IOException e)
		{
			return "Error writing " + file.getAbsolutePath() + ": " + e.getMessage();
		}
	}

	public static int getAttributeValueAsInt(Element el, String name, int defaultValue)
	{
		try
		{
			return Integer.parseInt(el.getAttributeValue(name).trim());
		}
		catch (RuntimeException e)
		{
			return defaultValue;
		}
	}
}
