/*
 * Extends the browser main window with study features: system-menu entries for
 * installed-application and user-id info, project-bound actions registered under the names of this
 * class's public action methods, importers for levees, reservoirs, computation points and impact
 * areas, and a launcher for the DSS viewer. The computation point layer menu is shared state.
 * fillCompPtLayersMenu rebuilds it from the project's layer manager, and
 * resetComputationPointLayers passes each item's checked state to every study glyph on the open
 * maps. editCompPtLayersAction attaches a list listener so that later edits can refresh the menu.
 * Reservoir import runs as a two-panel wizard whose finish step calls importReservoirs.
 */
package hec2.client;

import com.rma.client.BrowserAction;
import com.rma.client.BrowserFrame;
import com.rma.client.MapSchematic;
import com.rma.io.FileManagerImpl;
import com.rma.io.RmaFile;
import com.rma.model.ManagerProxy;
import com.rma.model.Project;
import com.rma.model.StreamAlignmentContainer;

import hec.dssgui.ListSelection;
import hec.gui.WizardDialog;
import hec.gui.WizardPanel;
import hec.map.WorldLine;
import hec.map.WorldPt;
import hec.map.WorldRegion;
import hec.map.aishape.AiShapeFieldDescriptor;
import hec.map.aishape.AiShapeGlyph;
import hec.map.aishape.AiShapeMap;
import hec.map.aishape.AiShapeObject;
import hec.map.aishape.AiShapePolygon;
import hec.map.streamAlignment.StreamAlignmentGlyph;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.model.CommonDataList;
import hec.model.Node;
import hec.model.StreamElement;
import hec.model.StreamSegment;
import hec.watershed.client.AbstractStudyGlyph;
import hec.watershed.client.CompPtLayerEditor;
import hec.watershed.client.StudySystemMapGlyph;
import hec.watershed.model.ComputationPointLayer;
import hec.watershed.model.ImpactArea;
import hec.watershed.model.Levee;
import hec.watershed.model.Reservoir;

import hec2.editors.ImportLeveesDialog;
import hec2.util.FindHecApp;
import hec2.util.Hec2I18n;
import hec2.version.VersionFile;
import hec2.watershed.client.ComputationPointLayerReport;
import hec2.watershed.client.SelectReachPoolPanel;
import hec2.watershed.client.SelectReservoirShapeFilePanel;
import hec2.watershed.impactarea.ComputationPointImportAction;
import hec2.watershed.impactarea.ImpactAreaExportAction;
import hec2.watershed.impactarea.ImpactAreaShapeImportAction;
import hec2.watershed.model.AbstractStudyIfcManager;
import hec2.watershed.model.ComputationPointLayerManager;
import hec2.watershed.model.LeveeManager;
import hec2.watershed.model.ReservoirImportInfo;
import hec2.watershed.model.ReservoirManager;
import hec2.watershed.model.StudyProject;
import hec2.watershed.support.WatershedI18n;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import rma.swing.RmaJFrame;
import rma.swing.RmaJObjectCheckBoxMenuItem;
import rma.util.RMASort;

public class HecBrowserFrame extends BrowserFrame
{
	/**
	 * Opens the computation point layer editor; it is built in buildApplicationActions and marked
	 * as needing an open project.
	 */
	private BrowserAction _computationPointLayerAction;
	/**
	 * Kept between calls so that a second request focuses the editor already shown instead of
	 * opening another.
	 */
	private CompPtLayerEditor _ccpLayerEditor;
	/**
	 * Holds one check box per computation point layer; getCompPtLayerMenu and
	 * getSystemSubmenu("computationPointLayer") both return it.
	 */
	private JMenu _ccpLayerMenu;
	/**
	 * Compared by identity in editCompPtLayersAction, so a given list gets its listener only once.
	 */
	private CommonDataList _ccpLayerList; // the layer list that tells the layer menu of its changes
	private BrowserAction _computionPointLayerReportAction;
	/**
	 * DSS viewer window, created on the first embedded launch and reused on later launches.
	 */
	private ListSelection _ls;

	@Override
	protected void buildDefaultControls()
	{
		super.buildDefaultControls();

		// The installed-apps entry and its shortcut are added only when the localized resource
		// supplies a key stroke; the user-id entry below is always added.
		KeyStroke keyStroke = Hec2I18n.getI18n("InstalledAppInfoDlg.Key").getKeyStroke();
		if (keyStroke != null)
		{
			AbstractAction action = new AbstractAction("Installed Apps")
			{
				public void actionPerformed(ActionEvent e)
				{
					installedAppsInfoAction();
				}
			};
			addSystemMenuAction(action);
			// Registering the action in the root pane's maps with
			// WHEN_ANCESTOR_OF_FOCUSED_COMPONENT lets the key stroke fire while any component of
			// this frame has focus.
			getRootPane().getActionMap().put("installedAppInfo", action);
			getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(keyStroke, "installedAppInfo");
		}

		AbstractAction action = new AbstractAction("UserId Info")
		{
			public void actionPerformed(ActionEvent e)
			{
				userIdInfoAction();
			}
		};
		addSystemMenuAction(action);
	}

	@Override
	protected void buildApplicationActions()
	{
		super.buildApplicationActions();

		_computationPointLayerAction = BrowserAction.getAction(Hec2I18n.getI18n("CompPtLayer.Editor.Action"), this, "editCompPtLayersAction");
		_computationPointLayerAction.setNeedsProject(true);

		_computionPointLayerReportAction = BrowserAction.getAction(Hec2I18n.getI18n("CompPtLayer.Report.Action"), this, "compPtLayersReportAction");
		_computionPointLayerReportAction.setNeedsProject(true);

		// The menu is created before getCompPtLayerMenu is checked, so the project-loaded listener
		// is registered unless a subclass override returns null.
		_ccpLayerMenu = new JMenu("Computation Point Layer");
		if (getCompPtLayerMenu() != null)
		{
			Project.addStaticProjectListener(new BrowserProjectLoadedListener(this));
		}
		getDesktop().addInternalFrameListener(new BrowserFrameInternalFrameListener(this));
		getActionList().add(new hec2.actions.CreateProjectLocationsAction());
		BrowserAction.getAction(Hec2I18n.getI18n("ProgramOrderEditor.Action"), this, "programOrderEditorAction").setNeedsProject(true);
		getActionList().add(new hec2.actions.StreamAlignAliasEditorAction());
		BrowserAction.getAction(Hec2I18n.getI18n("ImportLeveeDialog.Action"), this, "importLeveesAction").setNeedsProject(true);
		BrowserAction ccpImportAction = new ComputationPointImportAction("importComputationPoints")
		{
		};
		// The display name comes from the ImportCcpDialog title resource, and the action is put on
		// the list by hand because it is not obtained through getAction.
		ccpImportAction.putValue(Action.NAME, Hec2I18n.getI18n("ImportCcpDialog.Title").getText());
		ccpImportAction.setNeedsProject(true);
		getActionList().add(ccpImportAction);
		getActionList().add(new ImpactAreaShapeImportAction("importImpactAreas")
		{
			public Class getStudyGlyphClass()
			{
				return StudySystemMapGlyph.class;
			}
		});
		new ImpactAreaExportAction("exportImpactAreas")
		{
			public String getImpactAreaClassName()
			{
				return ImpactArea.class.getName();
			}
		};
		BrowserAction.getAction(WatershedI18n.getI18n("Watershed.Import.Reservoirs"), this, "importReservoirsAction").setNeedsProject(true);
		BrowserAction.getAction(Hec2I18n.getI18n("StudyProperties.Action"), this, "studyPropertiesAction");
		BrowserAction.getAction(Hec2I18n.getI18n("StudyReports.Action"), this, "studyReportsAction").setNeedsProject(true);
		BrowserAction.getAction(Hec2I18n.getI18n("CompPtReport.Action"), this, "compPtReportAction").setNeedsProject(true);
	}

	@Override
	protected void mapWindowOpened(com.rma.client.MapWindow mw, Project p)
	{
		// Each newly opened map window gets the study glyph for the project and a renamer for
		// stream elements on its map panel.
		hec2.watershed.client.StudyAlternativeGlyph.addStudyGlyph(mw, p);
		mw.getMapPanel().setStreamElementRenameHandler(new hec2.map.StreamElementRenamer(mw.getMapPanel()));
	}

	public void studyPropertiesAction()
	{
		new hec2.watershed.client.StudyPropertiesEditor(this, true).setVisible(true);
	}

	public void studyReportsAction()
	{
		new hec2.watershed.client.StudyReportsFrame().setVisible(true);
	}

	public void compPtReportAction()
	{
		hec2.watershed.client.ComputationPointReport report = new hec2.watershed.client.ComputationPointReport();
		// Only the first stream alignment container of the project is used; an empty list gives
		// the report a null alignment.
		List list = getCurrentProject().getManagerListForType(StreamAlignmentContainer.class);
		report.setAlignment(list.isEmpty() ? null : (StreamAlignmentContainer)list.get(0));
		report.fillForm();
		report.setVisible(true);
	}

	public void programOrderEditorAction()
	{
		new hec2.editors.ProgramOrderEditor(this, (StudyProject) getCurrentProject());
	}

	@Override
	public void openProjectAction()
	{
		OpenProjectDialog dlg = new OpenProjectDialog(this);
		dlg.setVisible(true);
		// The chosen project is opened only when the dialog was not canceled and a selection
		// exists.
		if (!dlg.isCanceled() && dlg.getSelectedProject() != null)
		{
			Project.openProject(dlg.getSelectedProject().getPath());
		}
	}

	public void importLeveesAction()
	{
		// With no active map window the glyph list is empty, so layer stays null and the method
		// returns with a message before ms is used again.
		MapSchematic ms = getActiveMapWindow();
		List glyphs = ms == null ? new ArrayList() : ms.getMapPanel().glyphList();
		AiShapeGlyph layer = null;
		StreamAlignmentGlyph alignGlyph = null;
		for (int i = 0; i < glyphs.size(); i++)
		{
			Object o = glyphs.get(i);
			// The first shown shape glyph with map type 3 or 13 becomes the source layer; for the
			// stream alignment glyph, the last one in the list is kept.
			if (layer == null && o instanceof AiShapeGlyph && ((AiShapeGlyph)o).isShown()
					&& (((AiShapeGlyph)o).getMapType() == 3 || ((AiShapeGlyph)o).getMapType() == 13))
			{
				layer = (AiShapeGlyph)o;
			}
			if (o instanceof StreamAlignmentGlyph)
			{
				alignGlyph = (StreamAlignmentGlyph)o;
			}
		}
		if (layer == null || alignGlyph == null)
		{
			// When both are missing, the message about the shapefile layer is the one shown.
			JOptionPane.showMessageDialog(this, layer == null ? "There are no visible polyline shapefile layers, cannot import."
					: "Unable to locate Stream Alignment Glyph, cannot import.");
			return;
		}
		LeveeManager leveeMgr = (LeveeManager)((StudyProject)getCurrentProject()).getCommonDataList(Levee.class.getName());
		ImportLeveesDialog dlg = new ImportLeveesDialog(this, true, layer, alignGlyph, leveeMgr);
		dlg.setLocationRelativeTo(this);
		dlg.setVisible(true);
		// the imported levees join the study's condition, as a levee drawn on the map does
		AbstractStudyIfcManager study = ((StudyProject)getCurrentProject()).getStudy();
		for (Levee levee : dlg.getImportedLevees())
		{
			study.addProjectToCondition(levee);
		}
		ms.getMapPanel().repaint();
	}

	public void importReservoirsAction()
	{
		final SelectReservoirShapeFilePanel filePanel = new SelectReservoirShapeFilePanel();
		final SelectReachPoolPanel poolPanel = new SelectReachPoolPanel();
		List<WizardPanel> panels = new ArrayList<WizardPanel>();
		panels.add(filePanel);
		panels.add(poolPanel);
		WizardDialog wizard = new WizardDialog(this, panels)
		{
			@Override
			protected boolean panelChanging(WizardPanel from, WizardPanel to)
			{
				// the alignment and the reach map before the pool map, which fills the table
				poolPanel.setStreamAlignment(filePanel.getStreamAlignment());
				poolPanel.setReachMap(filePanel.getReachMap());
				poolPanel.setPoolMap(filePanel.getPoolMap());
				// The panel change is accepted only once the file panel has a pool map.
				return filePanel.getPoolMap() != null;
			}

			@Override
			protected boolean finish()
			{
				// Passes the chosen maps, the two attribute fields, the alignment and the per-row
				// import settings to importReservoirs; finish always returns true.
				importReservoirs(filePanel.getPoolMap(), poolPanel.getPoolAttributeField(), filePanel.getReachMap(),
					poolPanel.getReachAttributeField(), filePanel.getStreamAlignment(), poolPanel.getImportInfo());
				return true;
			}
		};
		wizard.setLocationRelativeTo(this);
		wizard.setVisible(true);
	}

	/**
	 * makes a reservoir for each pool polygon to import, its dam node on the nearest reach; a row that imports reaches gets the
	 * segments of its chosen reach lines, the others those of the streams inside the pool
	 */
	public void importReservoirs(AiShapeMap poolMap, AiShapeFieldDescriptor poolField, AiShapeMap reachMap, AiShapeFieldDescriptor reachField,
		StreamAlignmentIfc alignment, List<ReservoirImportInfo> infos)
	{
		AbstractStudyIfcManager study = ((StudyProject)getCurrentProject()).getStudy();
		ReservoirManager reservoirs = (ReservoirManager)((StudyProject)getCurrentProject()).getCommonDataList(Reservoir.class.getName());
		// Position of the chosen pool field among the map's fields, used to read each polygon's
		// attribute value.
		int fieldIndex = poolMap.getFieldDescriptors().indexOf(poolField);
		// Each import row scans every pool polygon, so a row matches all polygons whose attribute
		// equals its pool value, and rows that repeat a value create one reservoir each.
		for (ReservoirImportInfo info : infos)
		{
			for (Object shape : poolMap.getShapes())
			{
				AiShapePolygon pool = (AiShapePolygon)shape;
				if (info.getPoolMapField().equals(pool.getAttribute().getField(fieldIndex)))
				{
					// Only the polygon's first region is used; findNearestReach writes the point
					// nearest to that region's center into damPt, which becomes the single dam
					// node.
					WorldRegion region = (WorldRegion)pool.getRegions().get(0);
					WorldPt damPt = new WorldPt();
					alignment.findNearestReach(region.getCenterPoint(), damPt);
					List<Node> nodes = new ArrayList<Node>();
					nodes.add(study.createNode(damPt));
					// Segments are used only when the row asks for reaches, has a reach list and a
					// reach map was chosen; in that case the manager builds the reservoir with the
					// study alignment and it is added to the condition. Otherwise the study
					// creates it without segments.
					if (info.isImportReaches() && info.getReachList() != null && reachMap != null)
						study.addProjectToCondition(reservoirs.createReservoir(region, nodes, 0, info.getReservoirName(), "", study.getAlignment(),
							getReachSegments(reachMap, reachField, alignment, info.getReachList())));
					else
						study.createReservoir(region, nodes, 0, info.getReservoirName(), "");
				}
			}
		}
		// Every map schematic repaints so that the new reservoirs appear.
		for (Object map : getMapSchematicList())
		{
			((MapSchematic)map).paintMap();
		}
	}

	/** for each reach line whose field is in reachList, its part of the stream nearest it, between the stations of its ends */
	private static Vector<StreamSegment> getReachSegments(AiShapeMap reachMap, AiShapeFieldDescriptor reachField, StreamAlignmentIfc alignment,
		List reachList)
	{
		Vector<StreamSegment> segments = new Vector<StreamSegment>();
		// Field position used to read each reach line's attribute value for the reachList check.
		int fieldIndex = reachMap.getFieldDescriptors().indexOf(reachField);
		for (Object shape : reachMap.getShapes())
		{
			AiShapeObject arc = (AiShapeObject)shape;
			// Lines whose attribute value is not in reachList are skipped.
			if (!reachList.contains(arc.getAttribute().getField(fieldIndex)))
				continue;
			WorldLine line = new WorldLine();
			line.pts.addAll(arc.getPoints());
			WorldPt middle = new WorldPt();
			// Coordinate 0.5 gives the point halfway along the line, written into middle; the
			// stream nearest that point is the one the segment lies on.
			line.getSlopeAtCoord(0.5, middle, new WorldPt());
			StreamElement stream = alignment.findNearestReach(middle, new WorldPt());
			// Lines with no stream found near their midpoint add no segment.
			if (stream == null)
				continue;
			double s1 = stream.getStationByLocation(line.getFirstPt()), s2 = stream.getStationByLocation(line.getLastPt());
			// The larger station always comes first, whatever the direction the line was drawn;
			// ends at stations 800 and 1200 give a segment from 1200 to 800.
			segments.add(new StreamSegment(stream, Math.max(s1, s2), Math.min(s1, s2)));
		}
		return segments;
	}

	protected void installedAppsInfoAction()
	{
		InstalledAppDialog dlg = new InstalledAppDialog(this, false);
		dlg.setVisible(true);
	}

	protected void userIdInfoAction()
	{
		UserIdInfoDialog dlg = new UserIdInfoDialog(this);
		dlg.setVisible(true);
	}

	public void dssvueAction(String filename)
	{
		try
		{
			// Boolean.getBoolean is true only when the system property is set to "true", ignoring
			// case; the embedded viewer is then used and the external search is skipped.
			if (Boolean.getBoolean("UseEmbeddedDssVue"))
			{
				launchEmbeddedDssVue(filename);
				return;
			}
		}
		catch (Exception e)
		{
			throw e;
		}
		try
		{
			FindHecApp fha = new FindHecApp("HEC-DSSVue");
			fha.findInfo();
			// The version is the first non-comment line of config/HEC-DssVue.ver; when none can be
			// read, "1.2+" is used to look up the installation.
			VersionFile vf = new VersionFile("config/HEC-DssVue.ver");
			String version = vf.getVersion();
			if (version == null)
			{
				version = "1.2+";
			}
			// When no installation is found for that version, the embedded viewer opens instead.
			String location = fha.getAppLocationFor(version);
			if (location != null)
			{
				// The array form of exec passes the filename as a single argument with no shell
				// parsing, so a path with spaces stays whole.
				String executable = new java.io.File(location, "HEC-DSSVue.exe").getPath();
				String[] cmdParms;
				if (filename != null)
				{
					cmdParms = new String[]
					{
						executable, filename
					};

				}
				else
				{
					cmdParms = new String[]
					{
						executable
					};
				}

				Runtime rt = Runtime.getRuntime();
				rt.exec(cmdParms);
			}
			else
			{
				launchEmbeddedDssVue(filename);
			}
		}
		catch (Exception e)
		{
			// Any failure while finding or starting the external program is printed, and the
			// request falls back to the base class viewer.
			System.out.println("dssvueAction:Exception " + e);
			super.dssvueAction(filename);
		}
	}

	protected void launchEmbeddedDssVue(String filename)
	{
		if (_ls == null)
		{
			_ls = new ListSelection("HEC-DssVue", 2, true, false, false);
		}
		// When the file manager returns no file, the viewer is shown without a DSS file set.
		RmaFile file = FileManagerImpl.getFileManager().getFile(filename);
		if (_ls != null)
		{
			if (file != null)
			{
				_ls.setDssFilename(file.getAbsolutePath());
			}
			_ls.setVisible(true);
		}
	}

	public void editCompPtLayersAction()
	{
		// A visible editor only receives focus; no second editor is built.
		if (_ccpLayerEditor != null && _ccpLayerEditor.isVisible())
		{
			_ccpLayerEditor.requestFocusInWindow();
			return;
		}
		StudyProject project = (StudyProject)getCurrentProject();
		CommonDataList compPointList = project.getCommonDataList(ComputationPointLayer.class.getName());

		// The editor is parented to the topmost window, which is treated as a dialog when it is
		// not a JFrame.
		Window activeFrame = RmaJFrame.getTopWindow();
		if (activeFrame instanceof JFrame)
		{
			_ccpLayerEditor = new CompPtLayerEditor((JFrame)activeFrame, true);
		}
		else
		{
			_ccpLayerEditor = new CompPtLayerEditor((JDialog)activeFrame, true);
		}
		_ccpLayerEditor.fillForm(compPointList);
		// The identity check against _ccpLayerList means that reopening the editor on the same
		// list adds no further listener, while a new project's list gets its own.
		if (getCompPtLayerMenu() != null && compPointList != _ccpLayerList)
		{
			compPointList.addDataListListener(new DataListChangedListener(this));
			_ccpLayerList = compPointList;
		}
		_ccpLayerEditor.setVisible(true);
	}

	public void compPtLayersReportAction()
	{
		ComputationPointLayerReport report = new ComputationPointLayerReport();
		// The first stream alignment proxy is loaded for the report; with none, the report is
		// filled without an alignment.
		List proxyList = Project.getCurrentProject().getManagerProxyListForType(StreamAlignmentContainer.class);
		if(proxyList.size()>0)
		{
			ManagerProxy proxy = (ManagerProxy)proxyList.get(0);
			StreamAlignmentContainer container = (StreamAlignmentContainer)proxy.loadManager();
			report.setAlignment(container);
		}
		report.fillForm();
		report.setVisible(true);
	}

	protected JMenu getCompPtLayerMenu()
	{
		//if this is not null, the list of computation point layers is
		//displayed in it. Subclasses may override this to return such a menu.
		return _ccpLayerMenu;
	}
	/**
	 * Rebuilds jMenu with one check box per computation point layer, the default layer first and
	 * the others sorted; it does nothing when the menu, the project or the layer manager is
	 * missing.
	 */
	protected void fillCompPtLayersMenu(boolean includeSelected, JMenu jMenu)
	{
		if (jMenu == null)
		{
			return;
		}
		Project activeProject = getCurrentProject();

		if ((activeProject == null) || activeProject.isNoProject())
		{
			return;
		}

		ComputationPointLayerManager compPointLayerManager = (ComputationPointLayerManager)((StudyProject)activeProject).getCommonDataList(ComputationPointLayer.class.getName(), "");
		if (compPointLayerManager == null)
		{
			return;
		}

		// An empty menu means a first fill, where only the default layer starts checked.
		// Otherwise, with includeSelected false, the checked layers are collected here and
		// re-checked after the rebuild; with includeSelected true, none are re-checked.
		boolean isFirst = jMenu.getMenuComponentCount() == 0;
		List currentComputationLayerList = new ArrayList();
		if (!includeSelected)
		{
			for (int n = 0; n < jMenu.getMenuComponentCount(); n++)
			{
				RmaJObjectCheckBoxMenuItem menuItem = (RmaJObjectCheckBoxMenuItem)jMenu.getMenuComponent(n);
				if (menuItem.isSelected())
				{
					ComputationPointLayer layer = (ComputationPointLayer)menuItem.getObject();
					currentComputationLayerList.add(layer);
				}
			}
		}

		jMenu.removeAll();

		List computationLayerList = compPointLayerManager.getCompPointLayers(false);
		RMASort.quickSort(computationLayerList);
		ComputationPointLayer defaultComputationPointLayer = compPointLayerManager.getDefaultLayer();
		if (defaultComputationPointLayer != null)
		{
			computationLayerList.add(0, defaultComputationPointLayer);
		}
		ButtonGroup group = new ButtonGroup();
		ActionListener actionListener = new CompPtLayerMenuItemListener(this);
		for (int n = 0; n < computationLayerList.size(); n++)
		{
			ComputationPointLayer layer = (ComputationPointLayer)computationLayerList.get(n);
			// Matching uses indexOf, so a layer counts as checked when it equals one collected
			// before removeAll.
			boolean selected = currentComputationLayerList.indexOf(layer) > -1;
			RmaJObjectCheckBoxMenuItem menuItem;
			if (isFirst)
			{
				selected = layer.isDefaultLayer();
				menuItem = new RmaJObjectCheckBoxMenuItem(layer, selected);
			}
			else
			{
				menuItem = new RmaJObjectCheckBoxMenuItem(layer, selected);
			}
			menuItem.addActionListener(actionListener);
			jMenu.add(menuItem);
		}
	}

	/**
	 * With a menu, the menu is rebuilt keeping its checks and each item's state is applied to the
	 * study glyphs; without one, only the default layer of the current study project is turned on.
	 */
	public void resetComputationPointLayers(JMenu jMenu)
	{
		if (jMenu != null)
		{
			fillCompPtLayersMenu(false, jMenu);
			int componentCount = jMenu.getMenuComponentCount();
			for (int n = 0; n < componentCount; n++)
			{
				Component component = jMenu.getMenuComponent(n);
				if (component instanceof RmaJObjectCheckBoxMenuItem)
				{
					RmaJObjectCheckBoxMenuItem menuItem = (RmaJObjectCheckBoxMenuItem)component;
					Object object = menuItem.getObject();
					if (object instanceof ComputationPointLayer)
					{
						compPtLayerMenuAction((ComputationPointLayer)object, menuItem.isSelected());
					}
				}
			}
		}
		else
		{
			Project activeProject = Project.getCurrentProject();
			if (activeProject instanceof StudyProject)
			{
				ComputationPointLayerManager compPointLayerManager = (ComputationPointLayerManager)((StudyProject)activeProject).getCommonDataList(ComputationPointLayer.class.getName());
				if (compPointLayerManager != null)
				{
					ComputationPointLayer defaultComputationPointLayer = compPointLayerManager.getDefaultLayer();
					compPtLayerMenuAction(defaultComputationPointLayer, true);
				}
			}
		}
	}

	/**
	 * Sets the layer on or off in every AbstractStudyGlyph of every map schematic that holds such
	 * a glyph.
	 */
	protected void compPtLayerMenuAction(ComputationPointLayer layer, boolean isSelected)
	{
		List mapList = getMapSchematicsContainingGlyphType(AbstractStudyGlyph.class.getName());
		for (int n = 0; n < mapList.size(); n++)
		{
			MapSchematic map = ((MapSchematic)mapList.get(n));
			List glyphList = map.getMapPanel().findGlyphsOfClass(AbstractStudyGlyph.class.getName());
			if (glyphList == null)
			{
				return;
			}

			for (int i = 0; i < glyphList.size(); i++)
			{
				AbstractStudyGlyph studyGlyph = (AbstractStudyGlyph)glyphList.get(i);
				studyGlyph.setComputationLayerOn(layer, isSelected);
			}
		}
	}

	public RmaJObjectCheckBoxMenuItem getMenuItemForComputationLayer(ComputationPointLayer layer)
	{
		if (layer == null)
		{
			return null;
		}
		// Items are matched by identity with ==, not equals; null comes back for a null layer or
		// when no item holds it.
		int menuCount = _ccpLayerMenu.getMenuComponentCount();
		for (int n = 0; n < menuCount; n++)
		{
			Component component = _ccpLayerMenu.getMenuComponent(n);
			if (component instanceof RmaJObjectCheckBoxMenuItem)
			{
				RmaJObjectCheckBoxMenuItem menuItem = (RmaJObjectCheckBoxMenuItem)component;
				if (menuItem.getObject() == layer)
				{
					return menuItem;
				}
			}
		}
		return null;
	}

	@Override
	protected JMenu getSystemSubmenu(String name)
	{
		// The submenu name is compared ignoring case.
		if ("computationPointLayer".equalsIgnoreCase(name))
		{
			return _ccpLayerMenu;
		}
		return super.getSystemSubmenu(name);
	}
}
