// Stand-in for the host class com.rma.util.XmlUtilities (RMA utility library): JDOM 1.x load/save and child-element helpers.
package com.rma.util;

import java.io.File;
import java.io.Reader;
import java.io.Writer;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

import com.rma.io.RmaFile;

public class XmlUtilities
{
	/** null (and a printed message) when the document can't be read */
	public static Document loadDocument(Reader reader)
	{
		try
		{
			return new SAXBuilder().build(reader);
		}
		catch (Exception e)
		{
			System.out.println("loadDocument:failed to read XML " + e);
			return null;
		}
	}

	public static Document loadDocument(RmaFile file)
	{
		try
		{
			return new SAXBuilder().build((File)file);
		}
		catch (Exception e)
		{
			System.out.println("loadDocument:failed to read " + file + " " + e);
			return null;
		}
	}

	public static boolean saveDocument(Document doc, RmaFile file)
	{
		return u.saveDocument(doc, file) == null;
	}

	static void write(Document doc, Writer w) throws java.io.IOException
	{
		new XMLOutputter(Format.getPrettyFormat()).output(doc, w);
	}

	public static String getChildElementAsString(Element parent, String childName, boolean trim, String defaultValue)
	{
		Element child = parent.getChild(childName);
		if (child == null)
		{
			return defaultValue;
		}
		return trim ? child.getTextTrim() : child.getText();
	}

	public static boolean getChildElementAsBoolean(Element parent, String childName, boolean defaultValue)
	{
		String s = getChildElementAsString(parent, childName, true, null);
		return s == null || s.isEmpty() ? defaultValue : Boolean.parseBoolean(s);
	}
}
