/*
 * Keeps, for each stream alignment name, a map from reach name to the alias names of that reach,
 * and stores it as three nested XML levels. loadDocument replaces the map from a document and
 * saveData writes the same nesting back, so the two must stay in step. Both clear the modified
 * flag, while setReachAliasesFor sets it. getReachNameForAlias reads the map to turn an alias back
 * into its reach name.
 */
package hec2.model;

import com.rma.io.RmaFile;
import com.rma.model.AbstractXMLManager;
import com.rma.util.u;

import hec.map.streamAlignment.StreamAlignmentIfc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jdom.Document;
import org.jdom.Element;

public class StreamAlignAliasManager extends AbstractXMLManager 
{
	public static final String FILE_EXT = ".sam";

	public static final String NAME = "StreamAlignAliasMgr";

	// Map of Maps of Lists of String.
	// First key is the alignment name.
	// Second key is the reach name in the alignment.
	// List of reach names that match the reach in second key.
	private Map<String, Map<String, List<String>>> _aliasMap = new HashMap<>();
	
	public StreamAlignAliasManager()
	{
	}
	
	/**
	 * Returns null for an alignment with no entry. The returned map is the stored one, so edits
	 * made through it change this manager without setting the modified flag.
	 */
	public Map<String, List<String>> getReachAliasesFor(String alignName)
	{
		return _aliasMap.get(alignName);
	}
	
	public void setReachAliasesFor(String alignName, Map<String, List<String>> map)
	{
		// A null name or null map is ignored, leaving both the aliases and the modified flag
		// unchanged.
		if (alignName == null)
			return;
		
		if (map == null)
			return;
		
		_aliasMap.put(alignName, map);
		
		setModified(true);
	}
	
	@Override
	protected boolean loadDocument(Document doc) 
	{
		// Clearing first makes a load replace the current aliases rather than merge with them.
		_aliasMap.clear();
		
		Element el = doc.getRootElement();
		List<?> children = el.getChildren();
		
		for (int i = 0; i < children.size(); i++)
		{
			Element child = (Element)children.get(i);
			
			// Element names are not checked, only nesting depth. The trimmed text excludes child
			// elements, and a repeated alignment name replaces the earlier entry's map.
			String alignName = child.getTextTrim();
			
			Map<String, List<String>> reachMap = new HashMap<>();
			
			_aliasMap.put(alignName, reachMap);
			
			List<?> reaches = child.getChildren();
			
			for (int j = 0; j < reaches.size(); j++)
			{
				Element reachEl = (Element)reaches.get(j);
				
				List<String> reachNames = new ArrayList<>();
				
				List<?> aliases = reachEl.getChildren();
				
				for (int k = 0; k < aliases.size(); k++)
				{
					Element alias = (Element)aliases.get(k);
					
					reachNames.add(alias.getTextTrim());
				}
				
				// A reach repeated under one alignment keeps only its last alias list.
				reachMap.put(reachEl.getTextTrim(), reachNames);
			}
		}
		
		setModified(false);
		
		return true;
	}
	
	@Override
	public boolean saveData(RmaFile file) 
	{
		Element docEl = new Element("StreamAlignmentReachAliases");
		Document doc = new Document(docEl);
		
		Set<String>alignNames = _aliasMap.keySet();
		Iterator<String> annisIt = alignNames.iterator();
		
		while (annisIt.hasNext())
		{
			String alignName = annisIt.next();
			
			Element alignEl = new Element("StreamAlignment");
			alignEl.setText(alignName);
			docEl.addContent(alignEl);
			
			Map<String,List<String>> reachMap = _aliasMap.get(alignName);
			
			Set<String> reachNames = reachMap.keySet();
			Iterator<String> rnIt = reachNames.iterator();
			
			while (rnIt.hasNext())
			{
				String reachName = rnIt.next();
				
				Element reachEl = new Element("StreamReach");
				reachEl.setText(reachName);
				
				alignEl.addContent(reachEl);
				
				List<String> aliases = reachMap.get(reachName);
				
				// Each alias becomes an Alias child of its StreamReach, the third level that
				// loadDocument reads back.
				for (int i = 0; i < aliases.size(); i++)
				{
					Element aliasEl = new Element("Alias");
					aliasEl.setText(aliases.get(i));
					reachEl.addContent(aliasEl);
				}
			}
		}
		
		String err = u.saveDocument(doc, file);
		managerSavedMessage(err);
		// The message is reported either way, but the modified flag is cleared only when saving
		// returned no error.
		if (err != null)
			return false;
		
		setModified(false);
		return true;
	}
	
	public String getReachNameForAlias(StreamAlignmentIfc alignment, String alias)
	{
		if (alignment == null)
			return alias;
		
		Map<String, List<String>> reachMap = _aliasMap.get(alignment.getName());
		if (reachMap == null)
			return alias;
		
		// HashMap order is not fixed, so an alias listed under two reaches may resolve to either.
		Set<Map.Entry<String,List<String>>> reachEntries = reachMap.entrySet();
		Iterator<Map.Entry<String, List<String>>> reit = reachEntries.iterator();
		
		while (reit.hasNext())
		{
			Map.Entry<String,List<String>> reachEntry = reit.next();
			List<String> aliases = reachEntry.getValue();
			
			if (aliases.contains(alias))
				return reachEntry.getKey();
		}
		
		// Falls back to the alias itself, as for a missing alignment or map above.
		return alias;
		
	}

}
