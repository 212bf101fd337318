package hec2.util;

import com.rma.io.FileManagerImpl;
import com.rma.io.RmaFile;
import com.rma.util.XmlUtilities;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

/**
 * This class is used to convert a Script Tree xml file into textfiles.
 * The textfiles generated has a single line, where each entity is separated by a comma.
 * This program takes a single argument for filepath for Script Tree .xml file.
 * 
 * example, if you pass a path as "d:\saved\scriptTree.xml", this program 
 * will generate a file on same path named "scriptTreeFile.properties".
 */
public class ScriptTreeUtilities
{

	/**
	 * Expected name of the document's root element; any other root name makes main exit without
	 * output.
	 */
	public static final String ROOT="root";
	
	public ScriptTreeUtilities()
	{
	
	}

	public static void main(String[] args)
	{
		// Any argument count other than one exits silently, with no usage message.
		if(args.length != 1)
		{
			return;
		}
		
		String path = args[0];
		RmaFile file = FileManagerImpl.getFileManager().getFile(path, false);
		if(file == null)
		{
			return;
		}
		
		Document doc = XmlUtilities.loadDocument(file);
		if(doc==null)
		{
			return;
		}
		
		Element root = doc.getRootElement();
			
		if(root==null)
		{
			return;
		}
		
		if(!ROOT.equals(root.getName()))
		{
			return;
		}

		// The root must have exactly one child element. The children of that child are the entries
		// written out.
		if(root.getChildren().size()!=1)
		{
			return;
		}
		
		Element rootChild = (Element) root.getChildren().get(0);
		
		List childs = rootChild.getChildren();

		
		System.out.println("readScriptTreeXmlFile():parsing Script Tree Xml file "+file.getAbsolutePath());

		PrintWriter pWriter=null;
		
		try {		
			// The output name drops a trailing ".xml" in any case and appends "File.properties",
			// e.g. "d:\saved\scriptTree.xml" gives "d:\saved\scriptTreeFile.properties". A path
			// without ".xml" just gets the suffix appended.
			pWriter = new PrintWriter(new FileWriter(file.getAbsolutePath().replaceFirst("(?i)\\.xml$", "")+"File.properties"));	
			
			for(int i = 0; i < childs.size(); i++)
			{
				Element channelNode = (Element)childs.get(i);
				List channelAtts = channelNode.getAttributes();



				for(int j = 0; j < channelAtts.size(); j++)
				{
					// The match relies on the jdom Attribute.toString form. Only the first class
					// attribute of each node is used, and nodes without one add nothing.
					if(channelAtts.get(j).toString().startsWith("[Attribute: class="))
					{
						// The dotted class name becomes a source path, e.g. class="a.b.C" is
						// written as "a/b/C.java,". Every entry, including the last, ends with a
						// comma.
						pWriter.print(channelAtts.get(j).toString().replace("[Attribute: class=\"", "").replace(".", "/").replace("\"]", ".java")+",");
						break;
					}
				}
			}
			
		} catch (IOException e) {
			// An IO failure is only printed. The finally block still closes any writer that was
			// opened.
			e.printStackTrace();
		}
		finally
		{
			if(pWriter!=null)
			{
				pWriter.close();
			}
			
		}
	}
}
