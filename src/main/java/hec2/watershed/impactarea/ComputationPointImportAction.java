/*
 * Opens the computation point import dialog once the inputs it needs have been found.
 * actionPerformed gathers the project's shape layers of type 1 or 8, the study system and stream
 * alignment glyphs on the active map, and the project's ComputationPoint list, then passes them to
 * ImportCcpDialog. A MapPaintListener attached to the dialog repaints the same map panel when the
 * import finishes.
 */
package hec2.watershed.impactarea;

import com.rma.client.Browser;
import com.rma.client.BrowserAction;
import com.rma.client.BrowserFrame;
import com.rma.client.MapSchematic;
import com.rma.map.shapefile.LayerTypeFilter;
import com.rma.model.Project;

import hec.map.MapPanel;
import hec.map.aishape.AiShapeMap;
import hec.map.importer.ShapeSource;
import hec.map.streamAlignment.StreamAlignmentGlyph;
import hec.watershed.client.StudySystemMapGlyph;
import hec.watershed.model.ComputationPoint;

import hec2.editors.ImportCcpDialog;
import hec2.watershed.model.ComputationPointManager;
import hec2.watershed.model.StudyProject;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * ComputationPointImportAction defines the computation point import action.
 *
 */
public abstract class ComputationPointImportAction
    extends BrowserAction {

  public ComputationPointImportAction(String name) {
    super("", null, name);
  
  }

  public void actionPerformed(ActionEvent e) {
    BrowserFrame b = Browser.getBrowserFrame();
    
    Project proj = b.getCurrentProject();
    
    if (proj == null) {
      return;
    }
    
    MapSchematic ms = b.getActiveMapWindow();

    AiShapeMap aiMap =null;
    

    
    List maps = proj.getMaps();
    List filteredMaps = new ArrayList();
    // The loop runs from last to first, so filteredMaps holds its matches in reverse project
    // order. A layer must be both an AiShapeMap and a ShapeSource, and its type must be one of the
    // two codes also given to the LayerTypeFilter below.
    for (int i=maps.size()-1; i >=0; i--)
    {
    	Object o = maps.get(i);
      if (o instanceof AiShapeMap && o instanceof ShapeSource)
      {
	        AiShapeMap a = (AiShapeMap) o;
	        // layer types accepted for import
	        if(a.getType() == 1 ||
	        	(a.getType() == 8))
	        {
	        	filteredMaps.add(a);
	        }
	        
      }
    }
    ShapeSource ss =null;
    // The first collected map, which is the last match in project order, becomes the preselected
    // source. It stays null when nothing matched, and the check below catches that case.
    if(filteredMaps.size() > 0)
    {
    ss = (ShapeSource)filteredMaps.get(0);
    }
    
    MapPanel mapPanel = (ms != null)? ms.getMapPanel():null;
    
   
    StudySystemMapGlyph studySystemMapGlyph = null;
    
    StreamAlignmentGlyph streamAlignmentGlyph = null;
    // With no active map window the list is empty, so both glyphs stay null and the import stops
    // at the next check.
    List glyphList = (mapPanel != null) ? mapPanel.managerGlyphList()
        : new ArrayList();
    
    // The backward scan has no break, so the last assignment wins: when several glyphs of a kind
    // exist, the one nearest the front of the list is kept.
    for (int i = glyphList.size() - 1; i >= 0; i--) {
      Object o = glyphList.get(i);
	  if(o instanceof StreamAlignmentGlyph)
	  {
	  	streamAlignmentGlyph = (StreamAlignmentGlyph)o;
	  }
      if (o instanceof StudySystemMapGlyph) 
      {
      	studySystemMapGlyph = (StudySystemMapGlyph) o;
      }
    }

    
    if(studySystemMapGlyph ==null || filteredMaps.isEmpty())
    {
    	JOptionPane.showMessageDialog(Browser.getBrowserFrame(),"There are no visible point shapefile layers, cannot import.");
    	return;
    }
    
    if(streamAlignmentGlyph ==null)
    {
    	JOptionPane.showMessageDialog(Browser.getBrowserFrame(),"Unable to locate Stream Alignment Glyph, cannot import.");
    	return;
    }
    
    // Expects the current project to be a StudyProject that holds a ComputationPointManager under
    // the ComputationPoint class name.
    ComputationPointManager  ccpCommonDataList = (ComputationPointManager)((StudyProject)Project.getCurrentProject()).getCommonDataList(
        ComputationPoint.class.getName());
    
    LayerTypeFilter acceptableTypes = new LayerTypeFilter(new int[]{1,8});
    
    
    ImportCcpDialog info = new ImportCcpDialog(Browser.getBrowserFrame(),true,filteredMaps, ss, streamAlignmentGlyph, ccpCommonDataList,acceptableTypes);
    
		info.setLocationRelativeTo(Browser.getBrowserFrame());
		
		// mapPanel cannot be null here, because a study system glyph can only have come from a
		// non-null panel's glyph list.
		info.addImportCCPFinishedListener(new MapPaintListener(this,mapPanel));   // a map paint listener is defined to render the map once objects are created.
		
    info.setVisible(true);
  }
  
}
