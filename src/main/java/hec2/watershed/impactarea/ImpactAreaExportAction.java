/*
 * Exports a project's impact areas to an Arc shapefile chosen by the user. A subclass names,
 * through getImpactAreaClassName, the common data list to read. actionPerformed wraps each stored
 * ImpactArea in an ImpactAreaRegionHolder and hands the list to ShapefileExporter. As a
 * ProjectListener, the action enables itself when a project opens and disables itself when it
 * closes.
 */
package hec2.watershed.impactarea;

import com.rma.client.Browser;
import com.rma.client.BrowserAction;
import com.rma.client.BrowserFrame;
import com.rma.event.ProjectEvent;
import com.rma.event.ProjectListener;
import com.rma.io.FileManagerImpl;
import com.rma.io.RmaFile;
import com.rma.map.shapefile.ShapefileExporter;
import com.rma.util.I18n;

import hec.io.Identifier;
import hec.model.CommonDataList;
import hec.model.DataStruct;
import hec.watershed.model.ImpactArea;

import hec2.watershed.support.WatershedI18n;
import hec2.watershed.model.StudyProject;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import rma.util.RMAFilenameFilter;
import rma.util.RMAIO;

/**
 * ImpactAreaExportAction defines the export impact area action.
 * 
 */
public abstract class ImpactAreaExportAction
    extends BrowserAction
    implements ProjectListener {

  /**
   * Takes its menu text and mnemonic from the Watershed.Export.ImpactAreas resource and registers
   * itself in the shared action list.
   */
  public ImpactAreaExportAction(String name) {
    super("", null, name);
    I18n i18n = WatershedI18n.getI18n("Watershed.Export.ImpactAreas");
    putValue(NAME, i18n.getText());
    int mnemonic = i18n.getMnemonic();
    putValue(MNEMONIC_KEY, new Integer(mnemonic));

    getActionList().add(this);

    setNeedsProject(true);
  }
  
  public abstract String getImpactAreaClassName();

  public void actionPerformed(ActionEvent e) {
    BrowserFrame b = Browser.getBrowserFrame();
    // Expects the open project to be a StudyProject.
    StudyProject proj = (StudyProject) b.getCurrentProject();

    CommonDataList list = proj.getCommonDataList(this.getImpactAreaClassName());
    
    
    if (list == null)
    {
    	return;
    }
    
    DataStruct[] dta =  list.getObjectArray();
  
    
  
    
    
    // A missing list, or one with no entries, ends the action silently before any file dialog
    // appears.
    if (dta == null || dta.length == 0)
    {
    	return;
    }
    
    
    List impactAreaRegionHolderList = new ArrayList();
    
    for (int i=0;i<dta.length;i++)
    {
    	
    	ImpactArea impact = (ImpactArea) dta[i];
    	// Null slots in the array are skipped, so the holder list can be shorter than the array.
    	if (impact != null)
    	{
    		impactAreaRegionHolderList.add(new ImpactAreaRegionHolder(this,impact));
    	}
    	
    }
    
    String filterString = "shp";
    String filterDescription = "Arc Shapefile (*.shp)"; 
    RMAFilenameFilter filter = new RMAFilenameFilter(filterString,filterDescription);
    
    JFileChooser fc = new JFileChooser();

    fc.setFileFilter(filter);

    int result = fc.showSaveDialog(b);
    File f = fc.getSelectedFile();

    // Cancel ends the action quietly. Approving without a selection reports an error instead of
    // exporting.
    if(result == JFileChooser.CANCEL_OPTION)
    {
    	return;
    }

    if(f == null && result == JFileChooser.APPROVE_OPTION)
    {
    	
    	JOptionPane.showMessageDialog(b,"Please select a file!","File Error",JOptionPane.ERROR_MESSAGE);
    	return;
    }
    // The chosen path is taken without its extension and .shp is appended, so a choice of
    // areas.txt is written as areas.shp.
    String name = RMAIO.getPathNoExtension(f.getPath());
    
    name += ".shp";
    
    
    Identifier id = new Identifier(name);
    
    
    RmaFile file = FileManagerImpl.getFileManager().getFile(name);
    id.setFile(file);
    ShapefileExporter.exportToShapefile(Browser.getBrowserFrame(),impactAreaRegionHolderList,id);
    
  }
  
 

  
  
    /**
     * The enabled state follows the project: on when one opens and off when it closes. The other
     * project events leave it unchanged.
     */
    public void projectOpened(ProjectEvent projectEvent) {
        setEnabled(true);
    }

    public void projectClosed(ProjectEvent projectEvent) {
        setEnabled(false);
    }

    public void childProjectOpened(ProjectEvent projectEvent) {
        // ignore
    }

    public void childProjectClosed(ProjectEvent projectEvent) {
        // ignore
    }

    public void projectSaved(ProjectEvent projectEvent) {
        // eat it, we do nothing on save
    }

    public void projectLoaded(ProjectEvent projectEvent) {
        // eat it, we do nothing on project load
    }

}
