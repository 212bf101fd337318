/*
 * Opens ShapeImpactAreaDialog to import impact areas from shape layers into the project's
 * ImpactArea list. actionPerformed collects shape layers of type 5 or 15. It then looks on the
 * active map for a glyph of the subclass's study glyph class and for a stream alignment glyph.
 * When either is not on the map, it displays the first manager of that kind and searches again,
 * posting an error if that also fails. The study glyph is resolved first, because its fallback can
 * replace the map panel that the stream alignment lookup reads.
 */
package hec2.watershed.impactarea;

import com.rma.client.Browser;
import com.rma.client.BrowserAction;
import com.rma.client.BrowserFrame;
import com.rma.client.MapSchematic;
import com.rma.map.shapefile.LayerTypeFilter;
import com.rma.model.Manager;
import com.rma.model.Project;
import com.rma.util.I18n;

import hec.map.MapPanel;
import hec.map.aishape.AiShapeMap;
import hec.map.importer.ShapeSource;
import hec.map.streamAlignment.StreamAlignmentGlyph;
import hec.model.CommonDataList;
import hec.model.CommonDataListContainer;
import hec.model.StreamAlignment;
import hec.watershed.client.StudySystemMapGlyph;
import hec.watershed.map.impactArea.ShapeImpactAreaDialog;

import hec2.watershed.support.WatershedI18n;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import rma.util.RMAIO;

/**
 * ImpactAreaShapeImportAction defines the import impact area action for shapes
 */
public abstract class ImpactAreaShapeImportAction
    extends BrowserAction {

  public ImpactAreaShapeImportAction(String name) {
    super("", null, name);
    I18n i18n = WatershedI18n.getI18n("Watershed.Import.ImpactAreas");
    putValue(NAME, i18n.getText());
    int mnemonic = i18n.getMnemonic();
    putValue(MNEMONIC_KEY, new Integer(mnemonic));

    setNeedsProject(true);
  }
  
  /**
   * Supplies the glyph class that is matched on the map and used to look up managers. It must be
   * StudySystemMapGlyph or a subclass, since every match is cast to that type.
   */
  public abstract Class getStudyGlyphClass();

  public void actionPerformed(ActionEvent e) {
	  
	  
	  BrowserFrame b = Browser.getBrowserFrame();
	  
	  Project proj = b.getCurrentProject();
	  
	  if (proj == null) {
	    return;
	  }
	  
	  MapSchematic ms = b.getActiveMapWindow();

	 
	   
	  List maps = proj.getMaps();
	  List filteredMaps = new ArrayList();
	  // Iterating from last to first leaves filteredMaps in reverse project order. Unlike the
	  // computation point import, an empty result does not stop this action.
	  for (int i=maps.size()-1; i >=0; i--)
	  {
	  	Object o = maps.get(i);
	    if (o instanceof AiShapeMap && o instanceof ShapeSource)
	    {
		        AiShapeMap a = (AiShapeMap) o;
		        
		        // layer types accepted for import
		        if(a.getType() == 5 ||
		        		(a.getType() == 15))
		        {
		        	filteredMaps.add(a);
		        }
		        
	    }
	  }

	  MapPanel mapPanel = (ms != null)? ms.getMapPanel():null;
	  
	 
	  StudySystemMapGlyph studySystemMapGlyph = null;
	  
	  StreamAlignmentGlyph streamAlignmentGlyph = null;
	  
	  
	 
	 Class studyGlyphClass = this.getStudyGlyphClass();
	           
	     

	    
	  List glyphList = (mapPanel != null) ? mapPanel.managerGlyphList()
	      : new ArrayList();
	  
	  // The loop has no break, so for each kind the glyph nearest the front of the list is the one
	  // kept.
	  for (int i = glyphList.size() - 1; i >= 0; i--) {
		  Object o = glyphList.get(i);
		  if(o instanceof StreamAlignmentGlyph)
		  {
			  streamAlignmentGlyph = (StreamAlignmentGlyph)o;
		  }
		  if (studyGlyphClass.isInstance(o)) {
			  studySystemMapGlyph = (StudySystemMapGlyph) o;
	      }
		  }
	  
	 
	// This branch is also reached when no map window is active, since the glyph list was then
	// empty.
	if(studySystemMapGlyph == null)
	{
		List managers = b.getCurrentProject().getManagerListForType(studyGlyphClass);
		
		boolean showError = false;
		if(managers == null || managers.isEmpty())
		{
			showError = true;
		}
		
		if(!showError)
		{
			Manager man = (Manager)managers.get(0); 
			b.displayManager(man);
			// After the manager is displayed, the panel is fetched again from the active window.
			// This new panel is the one searched here and later for the stream alignment glyph.
			mapPanel = b.getActiveMapWindow().getMapPanel();
			
			studySystemMapGlyph =  (StudySystemMapGlyph)mapPanel.findGlyphOfClass(studyGlyphClass.getName());
			
			if(studySystemMapGlyph ==null)
			{
				showError=true;
			}
			
		}
		
		if(showError)
		{
			RMAIO.postError(b,WatershedI18n.getI18n("Watershed.Import.ImpactAreas.Error.NoImpactAreaGlyph").getText());
			return;			
		}
		
		
	}
	
	if(streamAlignmentGlyph == null)
	{
		List managers = b.getCurrentProject().getManagerListForType(StreamAlignment.class.getName());
		
		boolean showError = false;
		if(managers == null || managers.isEmpty())
		{
			showError = true;
		}
		
		if(!showError)
		{
			Manager man = (Manager)managers.get(0); 
			b.displayManager(man);
			
			streamAlignmentGlyph =  (StreamAlignmentGlyph)mapPanel.findGlyphOfClass(StreamAlignmentGlyph.class.getName());
			
			if(streamAlignmentGlyph ==null)
			{
				showError=true;
			}
			
		}
		
		if(showError)
		{
			RMAIO.postError(b,WatershedI18n.getI18n("Watershed.Import.ImpactAreas.Error.NoStreamAlignmentGlyph").getText());
			return;			
		}
		
		
	}


	    // The ImpactArea list is looked up by its class name given as a string, from the project
	    // cast to CommonDataListContainer.
	    CommonDataList ia  = (((CommonDataListContainer)Browser.getBrowserFrame().getCurrentProject())).getCommonDataList("hec.watershed.model.ImpactArea");
	    LayerTypeFilter acceptableTypes = new LayerTypeFilter(new int[]{5, 15});

	    
	    ShapeImpactAreaDialog dia = new ShapeImpactAreaDialog(b,filteredMaps,ia,null, studySystemMapGlyph,streamAlignmentGlyph, acceptableTypes);
	    dia.setLocationRelativeTo(b);
	    dia.setVisible(true);
    
  }
  
}
