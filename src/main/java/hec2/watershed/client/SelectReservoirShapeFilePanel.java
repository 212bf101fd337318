/*
 * Wizard step that lets the user pick a pool shapefile, a reach shapefile, or both, plus a stream
 * alignment from the current project, for a reservoir import. The constructor builds the controls,
 * wires the listeners and fills the alignment combo, in that order, because the listeners and the
 * loader need the fields to exist already. When a file field loses focus, its shapefile is loaded
 * through loadMap. loadMap keeps the map only if its first shape is a polygon for pools or a line
 * for reaches, and the result is cached in _poolMap or _reachMap. Later wizard steps read the
 * cached maps and the chosen alignment through the get methods, after isValidPanel has checked the
 * choices.
 */
package hec2.watershed.client;

import com.rma.client.Browser;
import com.rma.client.ClientI18n;
import com.rma.io.FileManagerImpl;
import com.rma.model.ManagerProxy;
import com.rma.model.StreamAlignmentContainer;
import com.rma.swing.RmaFileChooserField;

import hec.gui.WizardPanel;
import hec.map.MapObjectFactory;
import hec.map.aishape.AiShapeArc;
import hec.map.aishape.AiShapeMap;
import hec.map.aishape.AiShapeObject;
import hec.map.aishape.AiShapePolygon;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec2.watershed.support.WatershedI18n;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

import rma.swing.EnabledJPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJComboBox;
import rma.swing.list.RmaListModel;
import rma.util.RMAFilenameFilter;
import rma.util.RMAIO;

public class SelectReservoirShapeFilePanel extends WizardPanel 
{
	private JCheckBox _importReachesCheck;
	private RmaFileChooserField _reachShapeFileFld;
	private JCheckBox _importPoolsCheck;
	private RmaFileChooserField _poolShapeFileFld;
	private EnabledJPanel _reachPanel;
	private EnabledJPanel _poolPanel;
	
	/**
	 * Last loaded pool and reach maps. Each is null until a file loads, and becomes null again
	 * after a failed load, because loadMap returns null and that result replaces the cached map.
	 */
	private AiShapeMap _reachMap;
	private AiShapeMap _poolMap;
	
	private EnabledJPanel _streamPanel;
	private RmaJComboBox _streamAlignCombo;
	
	public SelectReservoirShapeFilePanel()
	{
		super(new GridBagLayout());
		buildControls();
		addListeners();
		loadStreamAlignments();
	}
	
	protected void buildControls()
	{
	// filter files only so they are marked with *.shp
		List filters = new ArrayList(1);
		// Both file fields share this one filter list, so both choosers show only .shp files.
		filters.add(new RMAFilenameFilter("shp", ClientI18n.getI18n("MapFilter.ArcSHP").getText()));
		
	// window title
		setWindowTitle(WatershedI18n.getI18n("ReservoirImportDlg.Title").getText());
		
	// checkbox import pools
		_importPoolsCheck = WatershedI18n.getI18n("SelectResShapeFilePanel.Checkbox.ImportPool").createJCheckBox();
		_importPoolsCheck.setSelected(true);
					
	// constraints for the checkbox row
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		// gridwidth 2 is not reset before the pool panel is added, so that panel also spans both
		// columns. It goes back to 1 only for the controls inside the sub-panels.
		gbc.gridwidth=2;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = RmaInsets.INSETS5505;		
		add(_importPoolsCheck, gbc);
		
	// pool panel controls
		_poolPanel = new EnabledJPanel(new GridBagLayout());
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;				
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = RmaInsets.INSETS5505;
		add(_poolPanel, gbc);
				
	// pool file label and file field
		JLabel poolFileLabel = WatershedI18n.getI18n("SelectResShapeFilePanel.Label.PoolFile").createJLabel();
		// These coordinates are relative to _poolPanel, not to this panel, which is why gridx and
		// gridy restart at 0.
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;	
		gbc.gridwidth=1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = RmaInsets.insets(5,0,5,0);
		_poolPanel.add(poolFileLabel, gbc);
		
		_poolShapeFileFld = new RmaFileChooserField();
		_poolShapeFileFld.setFilters(filters);
		poolFileLabel.setLabelFor(_poolShapeFileFld);
		String chooserTitle = WatershedI18n.getI18n("SelectResShapeFilePanel.SelectPoolFile").getText();
		_poolShapeFileFld.setChooserTitle(chooserTitle);
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 0.01;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = RmaInsets.INSETS5505;		
		_poolPanel.add(_poolShapeFileFld, gbc);

	// checkbox import reaches
		_importReachesCheck = WatershedI18n.getI18n("SelectResShapeFilePanel.Checkbox.ImportReach").createJCheckBox();
		_importReachesCheck.setSelected(true);
					
	// constraints for the checkbox row
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		// As with the pool row, the reach panel added next inherits this gridwidth of 2.
		gbc.gridwidth=2;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = RmaInsets.INSETS5505;		
		add(_importReachesCheck, gbc);
		
	// reach panel controls
		_reachPanel = new EnabledJPanel(new GridBagLayout());
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;				
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = RmaInsets.INSETS5505;		
		add(_reachPanel, gbc);
		
	// reach file label and file field
		JLabel reachFileLabel = WatershedI18n.getI18n("SelectResShapeFilePanel.Label.ReachFile").createJLabel();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;	
		gbc.gridwidth=1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = RmaInsets.insets(5,0,5,0);
		_reachPanel.add(reachFileLabel, gbc);
		
		_reachShapeFileFld = new RmaFileChooserField();
		// starts disabled
		_reachShapeFileFld.setEnabled(false); 
		chooserTitle = WatershedI18n.getI18n("SelectResShapeFilePanel.SelectReachFile").getText();
		_reachShapeFileFld.setChooserTitle(chooserTitle);
		_reachShapeFileFld.setFilters(filters);
		reachFileLabel.setLabelFor(_reachShapeFileFld);
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = RmaInsets.INSETS5505;		
		_reachPanel.add(_reachShapeFileFld, gbc);
		

	// stream align panel
		_streamPanel = new EnabledJPanel(new GridBagLayout());
		gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.weightx = 1.0;
		// In this panel's own grid, the stream panel is the only row with a nonzero weighty. Any
		// spare vertical space therefore goes to this last row, which keeps the rows above packed
		// at the top.
		gbc.weighty = 0.01;				
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = RmaInsets.INSETS5505;		
		add(_streamPanel, gbc);
		
	// stream align label and combo
		JLabel streamAlignLabel = WatershedI18n.getI18n("SelectResShapeFilePanel.Label.StreamAlign").createJLabel();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;	
		gbc.gridwidth=1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = RmaInsets.insets(5,5,5,0);
		_streamPanel.add(streamAlignLabel, gbc);
		
		_streamAlignCombo = new RmaJComboBox();
		streamAlignLabel.setLabelFor(_streamAlignCombo);
		_streamAlignCombo.setModifiable(true);

		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = RmaInsets.INSETS5505;		
		_streamPanel.add(_streamAlignCombo, gbc);


		// Run both enable handlers once, so each sub-panel matches its checkbox's initial selected
		// state before any click.
		importPoolsCheckAction();
		importReachesCheckAction();
	}
	
	protected void addListeners() 
	{
		// Each listener gets this panel so it can call back into it. Each file field gets both a
		// file-selected listener and a focus listener.
		_importReachesCheck.addActionListener(new ImportReachesListener(this));		
		_importPoolsCheck.addActionListener(new ImportPoolsListener(this));
		_reachShapeFileFld.addFileSelectedListener(new ReachShapeFileSelectionListener(this));
		_reachShapeFileFld.addFocusListener(new ReachShapeFileFocusListener(this));
		_poolShapeFileFld.addFocusListener(new PoolShapeFileFocusListener(this));
		_poolShapeFileFld.addFileSelectedListener(new PoolShapeFileSelectionListener(this));
	}

	private void loadStreamAlignments()
	{
		// Collects proxies for the project's StreamAlignmentContainer managers. This relies on the
		// browser frame having a current project when the panel is built.
		List containers = Browser.getBrowserFrame().getCurrentProject()
				.getManagerProxyListForType(StreamAlignmentContainer.class);
		RmaListModel listModel = new RmaListModel(true,containers);
		_streamAlignCombo.setModel(listModel);
		// The first alignment is selected by default, so isValidPanel can pass without the user
		// touching the combo. A project with none leaves no selection, and the panel stays
		// invalid.
		if(listModel.size()>0)
			_streamAlignCombo.setSelectedIndex(0);
	}
	
	protected void reachShapeFileFldFocusLostAction()
	{	
		String path = _reachShapeFileFld.getPath();
		// The file is reloaded only when no map is cached or the typed path differs from the
		// cached map's path, so refocusing an unchanged field does not reread it. After a failed
		// load _reachMap is null, so every later focus loss retries.
		if(_reachMap==null || !RMAIO.pathsEqual(path, _reachMap.getMapIdentifier().getPath()))
		{
			// false asks loadMap for line shapes. A reach file whose first shape is a polygon
			// leaves _reachMap null.
			_reachMap = loadMap(path,false);
		}
		
		String poolFilePath = _poolShapeFileFld.getPath();
		// If the pool field is still empty, its chooser starts in the directory that holds the
		// reach file.
		if(poolFilePath==null || poolFilePath.length()==0)
		{
			_poolShapeFileFld.setDefaultPath(RMAIO.getDirectoryFromPath(path));
		}		

	}

	protected void poolShapeFileFldFocusLostAction()
	{	
		String path = _poolShapeFileFld.getPath();
		// Same caching rule as for the reach field, but loadMap is asked for polygons.
		if(_poolMap==null || !RMAIO.pathsEqual(path, _poolMap.getMapIdentifier().getPath()))
		{
			_poolMap = loadMap(path,true);
		}
		
		String reachPath = _reachShapeFileFld.getPath();
		// Mirror of the reach case: an empty reach field gets the pool file's directory as its
		// starting point.
		if(reachPath==null || reachPath.length()==0)
		{
			_reachShapeFileFld.setDefaultPath(RMAIO.getDirectoryFromPath(path));	
		}		
		
	}
	
	protected void importPoolsCheckAction()
	{
		boolean importPools = _importPoolsCheck.isSelected();
		_poolPanel.setEnabled(importPools);
	}

	protected void importReachesCheckAction()
	{
		boolean importReaches = _importReachesCheck.isSelected();
		_reachPanel.setEnabled(importReaches);
	}	
	
	public String getPanelName()
	{
		return "selectFiles";
	}
	
	// panel is valid when at least one import is checked, each checked
	// import has an existing file and a stream alignment is selected
    public boolean isValidPanel()
    {
    	// Each checked import only needs a non-empty path to an existing file. Whether loadMap
    	// accepted that file is not checked, so a valid panel can still return null from
    	// getReachMap or getPoolMap.
    	if(_importReachesCheck.isSelected())
    	{
    	// reach file field must have a file
    		String path = _reachShapeFileFld.getPath();
    		if(path.length()==0)
				return false;
			if(!FileManagerImpl.getFileManager().fileExists(path))
				return false;
    	}
    	
    	if(_importPoolsCheck.isSelected())
    	{
    	// pool file field must have a file
			String path = _poolShapeFileFld.getPath();
    		if(path.length()==0)
				return false;    		
			if(!FileManagerImpl.getFileManager().fileExists(path))
				return false;
    	}

		// With both boxes cleared, neither block above runs, so this test is what rejects choosing
		// nothing.
		if(!_importReachesCheck.isSelected() && !_importPoolsCheck.isSelected())
			return false;

		if(_streamAlignCombo.getSelectedItem()==null)
			return false;
    	
    	return true;
    }

	protected AiShapeMap loadMap(String fileName, boolean checkPolygons)
	{
		// The factory builds the map for the current project from the file name. A null map, an
		// IOException, an empty shape list or the wrong geometry each make this return null. Every
		// case except the null factory result prints a message to standard output.
		AiShapeMap map = (AiShapeMap)MapObjectFactory.newMapObject(Browser.getBrowserFrame().getCurrentProject(), fileName);	
		if(map==null)
			return null;
		try
		{
			map.load();
		}
		catch( java.io.IOException error )
		{
			System.out.println("loadMap: IOException loading "+fileName+" Error:"+error);
			error.printStackTrace();
			return null;
		}
		
		List shapeObjectList = map.getShapes();
		if(shapeObjectList.size()==0)
		{
			System.out.println("loadMap:no shapes in file " +fileName);
			return null;
		}
		
		// Only the first shape is tested, so a file that mixes geometries passes or fails on its
		// first record alone.
		AiShapeObject shapeObject = (AiShapeObject)shapeObjectList.get(0);
		
		// checkPolygons true requires an AiShapePolygon, as pool files need; false requires an
		// AiShapeArc, as reach files need.
		if(checkPolygons && ! (shapeObject instanceof AiShapePolygon))
		{
			System.out.println("loadMap:shape file "+fileName+" doesn't contain polygons");
			return null;
		}
		else if(!checkPolygons && ! (shapeObject instanceof AiShapeArc))
		{
			System.out.println("loadMap:shape file "+fileName+" doesn't contain lines");
			return null;
		}
		return map;
	}
    	
  // get methods
    public AiShapeMap getPoolMap()
    {
    	return _poolMap;
    }

    public AiShapeMap getReachMap()
    {
    	return _reachMap;
    }
    
    public StreamAlignmentIfc getStreamAlignment()
    {
    	// The combo holds the manager proxies set in loadStreamAlignments. loadManager gives the
    	// alignment itself, which is cast to StreamAlignmentIfc; with no selection the result is
    	// null.
    	ManagerProxy mp = (ManagerProxy)_streamAlignCombo.getSelectedItem();
    	if(mp==null)
    		return null;
    	return (StreamAlignmentIfc)mp.loadManager();
    }
}
