// Stand-in for the host class com.rma.model.StreamAlignmentContainer (RMA model framework): the project's stream alignment, kept as
// XML in the file the project file names ("streamAlignment=..."):
//   <StreamAlignment name="Example streams">
//     <Stream index="1" name="Main" upstreamStation="5000" downstreamStation="0">   (stations optional: length..0)
//       <Pt e="0" n="5000"/> ...                                                     (upstream end first)
//     </Stream>
//   </StreamAlignment>
package com.rma.model;

import com.rma.io.RmaFile;
import com.rma.util.u;

import hec.map.WorldPt;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.model.StreamAlignment;
import hec.model.StreamElement;
import hec.model.StreamPolyLine;

import java.util.List;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;

public class StreamAlignmentContainer extends AbstractXMLManager implements StreamAlignmentIfc, StreamAlignment
{
	public static final String FILE_EXT = ".xml";
	private Vector<StreamElement> _elements = new Vector<StreamElement>();

	public Vector getElementVector()
	{
		return _elements;
	}

	public StreamElement findReach(int index)
	{
		for (StreamElement se : _elements)
		{
			if (se.getIndex() == index)
				return se;
		}
		return null;
	}

	public StreamElement findReach(String name)
	{
		for (StreamElement se : _elements)
		{
			if (se.getName().equals(name))
				return se;
		}
		return null;
	}

	public StreamElement findNearestReach(WorldPt pt, WorldPt outNearest)
	{
		StreamElement best = null;
		double bestDist = Double.MAX_VALUE;
		WorldPt near = new WorldPt();
		for (StreamElement se : _elements)
		{
			double d = se.getLine().getNearestLocation(pt, near);
			if (d < bestDist)
			{
				bestDist = d;
				best = se;
				if (outNearest != null)
					outNearest.init(near);
			}
		}
		return best;
	}

	@Override
	protected boolean loadDocument(Document doc)
	{
		Element root = doc.getRootElement();
		if (root.getAttributeValue("name") != null)
			setName(root.getAttributeValue("name"));
		_elements.clear();
		List streams = root.getChildren("Stream");
		for (int i = 0; i < streams.size(); i++)
		{
			Element s = (Element)streams.get(i);
			StreamPolyLine line = new StreamPolyLine();
			List pts = s.getChildren("Pt");
			for (int j = 0; j < pts.size(); j++)
			{
				Element p = (Element)pts.get(j);
				line.pts.add(new WorldPt(Double.parseDouble(p.getAttributeValue("e")), Double.parseDouble(p.getAttributeValue("n"))));
			}
			double up = number(s, "upstreamStation", line.getLength());
			double down = number(s, "downstreamStation", 0);
			_elements.add(new StreamElement(s.getAttributeValue("name"), (int)number(s, "index", i + 1), line, up, down));
		}
		setModified(false);
		return true;
	}

	private static double number(Element el, String name, double def)
	{
		String v = el.getAttributeValue(name);
		return v == null ? def : Double.parseDouble(v);
	}

	@Override
	public boolean saveData(RmaFile file)
	{
		Element root = new Element("StreamAlignment");
		root.setAttribute("name", String.valueOf(getName()));
		for (StreamElement se : _elements)
		{
			Element s = new Element("Stream");
			s.setAttribute("index", String.valueOf(se.getIndex()));
			s.setAttribute("name", String.valueOf(se.getName()));
			s.setAttribute("upstreamStation", String.valueOf(se.getUpstreamStation()));
			s.setAttribute("downstreamStation", String.valueOf(se.getDownstreamStation()));
			for (Object o : se.getLine().pts)
			{
				WorldPt p = (WorldPt)o;
				s.addContent(new Element("Pt").setAttribute("e", String.valueOf(p.e)).setAttribute("n", String.valueOf(p.n)));
			}
			root.addContent(s);
		}
		String err = u.saveDocument(new Document(root), file);
		managerSavedMessage(err);
		if (err == null)
			setModified(false);
		return err == null;
	}
}
