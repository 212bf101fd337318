/*
 * Builds and shows right-click menus for watershed map objects and carries out the chosen menu
 * action. objectPopupMenu picks a per-type overload from the object's type. Each overload calls
 * getPopupMenu, may add extra items, and shows the menu on the map panel's viewport at the click
 * point. Every item reports back to actionPerformed on this handler, which chooses an edit,
 * rename, delete, remove, notes or disconnect method from the item's name and attached object.
 * Editors for impact areas, computation points and each project type are static and created
 * lazily, so all handlers share and reuse them. Subclasses supply the displayed condition, the
 * study glyph's class name and the stream alignment.
 */
package hec2.watershed.client;

import com.rma.client.Browser;
import com.rma.client.BrowserFrame;
import com.rma.client.MapMouseHandler;
import com.rma.client.MapSchematic;
import com.rma.editors.RenameDlg;

import hec.gui.AbstractEditorPanel;
import hec.lang.NamedType;
import hec.map.LocalPt;
import hec.map.MapGlyph;
import hec.map.MapObjectInterface;
import hec.map.MapPanel;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.model.CommonDataList;
import hec.model.DataObject;
import hec.model.DataStruct;
import hec.model.StreamElement;
import hec.model.StreamNode;
import hec.watershed.client.ComputationPointPanel;
import hec.watershed.client.ConditionNotesEditor;
import hec.watershed.client.ImpactAreaEditor;
import hec.watershed.client.ObjectPanelFactory;
import hec.watershed.client.ProjectEditor;
import hec.watershed.client.ProjectNotesJDialog;
import hec.watershed.client.StudyMapSelectionEditor;
import hec.watershed.client.StudySystemMapGlyph;
import hec.watershed.model.ChannelMod;
import hec.watershed.model.ComputationPoint;
import hec.watershed.model.Condition;
import hec.watershed.model.Diversion;
import hec.watershed.model.ImpactArea;
import hec.watershed.model.Levee;
import hec.watershed.model.OtherProject;
import hec.watershed.model.Project;
import hec.watershed.model.Reservoir;
import hec.watershed.model.StoragePool;

import hec2.watershed.command.DeleteDataObjectCmd;
import hec2.watershed.model.AbstractStudyIfcManager;
import hec2.watershed.support.WatershedI18n;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPopupMenu;

import rma.swing.RmaJMenuLabel;
import rma.swing.RmaJObjectMenuItem;
import rma.swing.RmaJPopupMenu;

/**
 A popup menu handler for map objects
 */
public abstract class MapObjectPopupHandler implements MapMouseHandler,
		ActionListener {
	/**
	 * Panel whose viewport hosts every menu and whose glyph of class getMapGlyphClass() is
	 * searched for the study manager, selections and repaints.
	 */
	protected MapPanel _mapPanel;

	/**
	 * Condition notes dialog, created on first use by editConditionNotes and reused by this
	 * handler afterwards.
	 */
	protected ConditionNotesEditor _cne;

	/**
	 * Impact area editor shared by every handler instance; built on the first edit and refilled on
	 * each later one.
	 */
	protected static ImpactAreaEditor _iae;

	/**
	 * Computation point editor shared by every handler; its ComputationPointPanel is added only
	 * when the editor is first built.
	 */
	protected static StudyMapSelectionEditor _compPtEditor;

	/**
	 * Project editors keyed by project type, one per type, shared across handlers so each type's
	 * editor and panel are built once.
	 */
	protected static Map _projectEditors = new HashMap();

	protected ProjectNotesJDialog _notesDialog;

	/**
	 Constructor
	 */
	public MapObjectPopupHandler(MapPanel mapPanel) {
		super();
		// Every menu is shown on this panel's viewport, and every glyph lookup and repaint goes
		// through it.
		_mapPanel = mapPanel;
	}

	/**
	 method called when a map object is right-clicked
	 @return boolean to stop searching
	 */
	public boolean objectPopupMenu(NamedType mapObject, LocalPt localPt) {
		// The first matching instanceof test wins, so this order decides which overload handles an
		// object that matches more than one type; types not listed get no menu and return false.
		if (mapObject instanceof ImpactArea) {
			return objectPopupMenu((ImpactArea) mapObject, localPt);
		} else if (mapObject instanceof ChannelMod) {
			return objectPopupMenu((ChannelMod) mapObject, localPt);
		} else if (mapObject instanceof StoragePool) {
			return objectPopupMenu((StoragePool) mapObject,
					localPt);
		} else if (mapObject instanceof ComputationPoint) {
			return objectPopupMenu((ComputationPoint) mapObject,
					localPt);
		} else if (mapObject instanceof OtherProject) {
			return objectPopupMenu((OtherProject) mapObject,
					localPt);
		} else if (mapObject instanceof Reservoir) {
			return objectPopupMenu((Reservoir) mapObject,
					localPt);
		} else if (mapObject instanceof Diversion) {
			return objectPopupMenu((Diversion) mapObject, localPt);
		} else if (mapObject instanceof StreamElement) {
			// Stream elements and nodes get no menu here and let the search continue.
			return false;
		} else if (mapObject instanceof StreamNode) {
			return false;
		} else if (mapObject instanceof Levee) {
			return objectPopupMenu((Levee) mapObject,
					localPt);
		}
		return false;
	}

	/**
	 method called when a map object is double-left-clicked
	 @return boolean to stop searching
	 */
	public boolean objectDoubleClick(NamedType mapObject, LocalPt localPt) {
		// Double-clicks open nothing; both branches return false so the search goes on.
		if (mapObject == null) {
			return false;
		}
		return false;
	}

	/**
	 method called when more than one map object is right-clicked
	 @param array
	 of map objects
	 @return boolean to stop searching
	 */
	public boolean objectPopupMenu(NamedType[] mapObjectArray, LocalPt localPt) {
		// Only the first object of a multi-object click gets a menu; an empty array shows nothing
		// and returns false.
		if (mapObjectArray.length > 0) {
			return objectPopupMenu(mapObjectArray[0], localPt);
		}
		return false;
	}

	public boolean objectPopupMenu(Levee levee, LocalPt localPt) {
		// Levees get only the common menu from getPopupMenu.
		JPopupMenu pMenu = getPopupMenu("Levee", levee);
		pMenu.show(_mapPanel.viewport(), localPt.x, localPt.y);
		return false;
	}

	/**
	 method called when a Reservoir is right-clicked
	 @return boolean to stop searching
	 */
	public boolean objectPopupMenu(Reservoir reservoir, LocalPt localPt) {
		JPopupMenu pMenu = getPopupMenu("Reservoir", reservoir);
		pMenu.show(_mapPanel.viewport(), localPt.x, localPt.y);
		return false;
	}

	/**
	 method called when an OtherProject is right-clicked
	 @return boolean to stop searching
	 */
	public boolean objectPopupMenu(OtherProject otherProject, LocalPt localPt) {
		JPopupMenu pMenu = getPopupMenu("Other Project", otherProject);
		pMenu.show(_mapPanel.viewport(), localPt.x, localPt.y);
		return false;
	}

	/**
	 method called when an Impact Area is right-clicked
	 @return boolean to stop searching
	 */
	public boolean objectPopupMenu(ImpactArea impactArea, LocalPt localPt) {
		// Adds a notes item named "Configuration Notes"; actionPerformed tests for ImpactArea
		// before Project, so this item opens editConditionNotes.
		JPopupMenu pMenu = getPopupMenu("Impact Area", impactArea);
		RmaJObjectMenuItem menuItem = new RmaJObjectMenuItem(WatershedI18n
				.getI18n("Configuration.Notes").getText(), impactArea);
		menuItem.setName("Configuration Notes");
		menuItem.addActionListener(this);
		pMenu.add(menuItem);
		pMenu.show(_mapPanel.viewport(), localPt.x, localPt.y);
		return false;
	}

	/**
	 method called when an ChannelMod is right-clicked
	 @return boolean to stop searching
	 */
	public boolean objectPopupMenu(ChannelMod channelMod, LocalPt localPt) {
		JPopupMenu pMenu = getPopupMenu("Channel Modification", channelMod);
		pMenu.show(_mapPanel.viewport(), localPt.x, localPt.y);
		return false;
	}

	/**
	 method called when an storage pool is right-clicked
	 @return boolean to stop searching
	 */
	public boolean objectPopupMenu(StoragePool pool, LocalPt localPt) {
		JPopupMenu pMenu = getPopupMenu("Off Channel Storage Area", pool);
		pMenu.show(_mapPanel.viewport(), localPt.x, localPt.y);
		return false;
	}

	/**
	 method called when an ComputationPoint is right-clicked
	 @return boolean to stop searching
	 */
	public boolean objectPopupMenu(ComputationPoint computationPoint,
			LocalPt localPt) {
		JPopupMenu pMenu = getPopupMenu("Computation Point", computationPoint);
		pMenu.show(_mapPanel.viewport(), localPt.x, localPt.y);
		// Unlike most overloads, this returns true so the search stops once a computation point
		// menu is shown.
		return true;
	}

	/**
	 method called when a Diversion is right-clicked
	 @return boolean to stop searching
	 */
	public boolean objectPopupMenu(Diversion diversion, LocalPt localPt) {
		JPopupMenu pMenu = getPopupMenu("Diversion", diversion);
		// Disconnect Outflow is offered only while the diversion has a downstream node.
		if (diversion.getDownstreamNode() != null) {
			pMenu.addSeparator();
			RmaJObjectMenuItem menuItem = new RmaJObjectMenuItem(WatershedI18n
					.getI18n("Diversion.DisconnectOutflow").getText(), diversion);
			menuItem.setName("Disconnect Outflow");
			menuItem.addActionListener(this);
			pMenu.add(menuItem);
		}
		pMenu.show(_mapPanel.viewport(), localPt.x, localPt.y);
		// Like the computation point overload, this returns true to stop the search.
		return true;
	}

	/**
	 Builds the popup menu for a map object
	 @return the popup menu
	 */
	protected JPopupMenu getPopupMenu(String title, NamedType obj) {
		boolean allowEdits;
		// The class name becomes each item's action command, but actionPerformed dispatches on the
		// item's name, which is set by setName below.
		String className = obj.getClass().getName();
		JPopupMenu pMenu = new RmaJPopupMenu(title);
		pMenu.add(new RmaJMenuLabel(obj.getName()));
		pMenu.addSeparator();
		// The bold Edit item is named "Edit " + title. actionPerformed looks for "Impact Area" or
		// "Computation Point" in that name: "Edit Computation Point" opens the computation point
		// editor, while "Edit Reservoir" falls through to editProject.
		RmaJObjectMenuItem menuItem = new RmaJObjectMenuItem(WatershedI18n
				.getI18n("DataObject.Edit").format(title), obj);
		Font f1 = menuItem.getFont();
		Font f2 = new Font(f1.getName(), Font.BOLD, f1.getSize());
		menuItem.setFont(f2);
		menuItem.setActionCommand(className);
		menuItem.setName("Edit " + title);
		menuItem.addActionListener(this);
		pMenu.add(menuItem);

		menuItem = new RmaJObjectMenuItem(WatershedI18n.getI18n(
				"DataObject.Rename").format(title), obj);
		menuItem.setActionCommand(className);
		menuItem.setName("Rename");
		menuItem.addActionListener(this);
		pMenu.add(menuItem);

		Condition condition = getDisplayedCondition();

		allowEdits = true;
		if (obj instanceof ComputationPoint) {
			ComputationPoint cp = (ComputationPoint) obj;
			if (cp.isAutoGenerated()) {
				if (cp.getProjects().size() > 0) {
					allowEdits = false;
				}
			}
		}

		if (allowEdits) {
			AbstractStudyIfcManager im = getStudyManager();
			// Remove is offered only for projects, and only when the study manager has a condition
			// that is not the study condition; the message is formatted with the object and the
			// manager's name.
			if (im != null && obj instanceof Project && im.getCondition() != null
					&& !im.getCondition().isStudyCondition()) {
				Object[] objArray = new Object[] { obj, im.getName() };
				menuItem = new RmaJObjectMenuItem(WatershedI18n.getI18n(
						"DataObject.Remove").format(objArray), obj);
				menuItem.setActionCommand(className);
				menuItem.setName("Remove");
				menuItem.addActionListener(this);
				pMenu.add(menuItem);
				pMenu.addSeparator();
			}
			// Delete is offered for every editable object; the message is formatted with the
			// object and the browser's project label.
			Object[] objArray = new Object[] { obj,
					Browser.getBrowser().getProjectLabel() };
			menuItem = new RmaJObjectMenuItem(WatershedI18n.getI18n(
					"DataObject.Delete").format(objArray), obj);
			menuItem.setActionCommand(className);
			menuItem.setName("Delete");
			menuItem.addActionListener(this);
			pMenu.add(menuItem);
		}

		// Projects get a Configuration Notes item when no condition is displayed or the displayed
		// one is not the study condition; actionPerformed sends it to editProjectNotes.
		if ((obj instanceof Project)
				&& (condition == null || !condition.isStudyCondition())) {
			pMenu.addSeparator();
			menuItem = new RmaJObjectMenuItem(hec2.watershed.support.WatershedI18n
					.getI18n("Configuration.Notes").getText(), obj);
			menuItem.setActionCommand(className);
			menuItem.setName("Configuration Notes");
			menuItem.addActionListener(this);
			pMenu.add(menuItem);
		}
		return pMenu;
	}

	public AbstractStudyIfcManager getStudyManager() {
		// Looks up the glyph by the class name the subclass supplies. Returns null when no such
		// glyph exists or its map is not an AbstractStudyIfcManager; getPopupMenu and
		// removeProject then skip their manager-dependent steps.
		MapGlyph glyph = _mapPanel.findGlyphOfClass(getMapGlyphClass());
		if (glyph == null) {
			return null;
		}
		MapObjectInterface map = glyph.getMap();
		if (map instanceof AbstractStudyIfcManager) {
			return (AbstractStudyIfcManager) map;
		}
		return null;
	}

	/**
	 method called when the popup menu is clicked
	 */
	public void actionPerformed(ActionEvent e) {
		// Only RmaJObjectMenuItem sources that carry a DataObject are handled; other events are
		// ignored.
		Object srcObj = e.getSource();
		if (srcObj instanceof RmaJObjectMenuItem) {
			RmaJObjectMenuItem item = (RmaJObjectMenuItem) srcObj;
			Object mapObject = item.getObject();
			// Dispatch uses the item's component name, not its text or action command, so the
			// setName values in getPopupMenu and the overloads must match these tests.
			String cmd = item.getName();
			if (mapObject instanceof DataObject) {
				DataObject obj = (DataObject) mapObject;
				// This is checked before the Project notes branch, so an ImpactArea notes item
				// opens condition notes.
				if (cmd.startsWith("Configuration Notes")
						&& (mapObject instanceof ImpactArea)) {
					editConditionNotes(obj);
				} else if (cmd.startsWith("Rename")) {
					renameObject(item.getText(), obj);
				} else if (cmd.startsWith("Delete")) {
					deleteObject(obj, cmd);
				} else if (cmd.startsWith("Edit") || cmd.startsWith("View")) {
					if (cmd.indexOf("Impact Area") > -1) {
						editImpactArea(obj, false);
					} else if (cmd.indexOf("Computation Point") > -1) {
						editComputationPoint(obj);
					} else {
						editProject(obj);
					}
				} else if (cmd.startsWith("Remove")
						&& (obj instanceof Project)) {
					removeProject((Project) obj);
				} else if (cmd.startsWith("Configuration Notes")
						&& (mapObject instanceof Project)) {
					editProjectNotes(obj);
				} else if (cmd.equals("Disconnect Outflow")) {
					disconnectOutFlow((Diversion) obj);
				} else if (cmd.equals("Remove from Configuration")) {
					removeProjectFromCondition(obj);
				}
			}
		}
	}

	protected void removeProject(Project project) {
		// Without a study manager nothing changes; the Remove item is built only when the manager
		// has a non-study condition.
		AbstractStudyIfcManager im = getStudyManager();
		if (im == null) {
			return;
		}
		im.getCondition().removeProject(project);
		// Clears this project's selection and repaints on every open map schematic that has the
		// study glyph, not only on this panel.
		List mapList = Browser.getBrowserFrame().getMapSchematicList();
		for (int i = 0; i < mapList.size(); i++) {
			MapSchematic map = (MapSchematic) mapList.get(i);
			MapGlyph glyph = map.getMapPanel().findGlyphOfClass(
					getMapGlyphClass());
			if (glyph != null) {
				glyph.clearSelection(project.getName());
				map.paintMap();
			}
		}
	}

	/**
	 Edit the configuration notes for the selected impact area
	 */
	public void editConditionNotes(DataObject dataObj) {
		BrowserFrame bf = Browser.getBrowserFrame();
		System.out.println("editConditionNotes:" + dataObj);
		// Only impact areas are handled. The modal editor is created once per handler and refilled
		// with the area's data list and the displayed condition before it is shown.
		if (dataObj instanceof ImpactArea == false) {
			return;
		}
		bf.setWaitCursor();
		try {
			if (_cne == null) {
				_cne = new ConditionNotesEditor(bf, true);
			}
			_cne.setImactAreaDataList(dataObj.getDataList());
			_cne.setCurrentCondition(getDisplayedCondition());
			_cne.fillForm();
			_cne.setEditable(true);
			_cne.setSelectedImpactArea((ImpactArea) dataObj);
			_cne.setVisible(true);
			bf.repaint();
		} finally {
			// The finally resets the cursor even if building or filling the editor throws.
			bf.setDefaultCursor();
		}
	}

	/**
	 Rename the map object and update
	 */
	public void renameObject(String title, DataObject obj) {
		renameObject(title, obj, _mapPanel);
	}

	/**
	 Rename the map object and update
	 */
	public static void renameObject(String title, DataObject obj,
			MapPanel mapPanel) {
		renameObject(title, obj, mapPanel, true);
	}

	/**
	 Rename the map object and update
	 */
	public static void renameObject(String title, DataObject obj,
			MapPanel mapPanel, boolean autoEstbListener) {
		// A null object is ignored.
		if (obj == null) {
			return;
		}
		int pos = -1;
		if (title != null) {
			// Trims the menu text into a dialog title. With autoEstbListener true, "Rename
			// Reservoir..." is cut at "..." to "Rename Reservoir", then everything through the
			// first space is dropped, leaving "Reservoir". With false, the title stays "Rename
			// Reservoir".
			pos = title.indexOf("...");
			if (pos >= 0) {
				title = title.substring(0, pos).trim();
			}
			if (autoEstbListener) {
				pos = title.indexOf(" ");
				if (pos >= 0) {
					title = title.substring(pos + 1);
				}
			}
		}
		BrowserFrame bf = Browser.getBrowserFrame();
		// Passes the names of every object in the same data list to RenameDlg together with the
		// object.
		DataStruct[] dsArray = obj.getDataList().getObjectArray();
		List valueList = new ArrayList(dsArray.length);
		for (int i = 0; i < dsArray.length; i++) {
			valueList.add(((DataObject) dsArray[i]).getName());
		}
		RenameDlg dlg = new RenameDlg(bf, obj, title,
				valueList);
		dlg.setVisible(true);
		// After the dialog closes, repaints the given panel or, when none is given, every open map
		// schematic's panel.
		if (mapPanel != null) {
			mapPanel.paintMap();
		} else {
			List mapList = Browser.getBrowserFrame().getMapSchematicList();
			for (int i = 0; i < mapList.size(); i++) {
				MapSchematic map = (MapSchematic) mapList.get(i);
				mapPanel = map.getMapPanel();
				mapPanel.repaint();
			}
		}
	}

	/**
	 Runs the delete data object command
	 @param elem
	 element to delete
	 @param cmd
	 the command passed on to the delete command
	 */
	protected static void runDeleteDataObjectCmd(DataObject elem, String cmd) {
		// Constructing the command is the whole call; the instance is not kept.
		new DeleteDataObjectCmd(elem, cmd);
	}

	/**
	 Delete the selected data object from the map panel
	 @param elem
	 the element to delete
	 @param cmd
	 the command (button) pressed
	 */
	public void deleteObject(DataObject elem, String cmd) {
		// Confirms against this handler's map panel, passes the glyph class name from
		// getMapGlyphClass as the command string, and drops the boolean result.
		deleteObject(elem, _mapPanel, getMapGlyphClass());
		return;
	}

	/**
	 Delete the selected data object after asking for confirmation
	 @param elem
	 the element to delete
	 @param mapPanel
	 the component to repaint if the deletion is cancelled
	 @param cmd
	 the command passed on to the delete command
	 @return boolean yes/no (deleted or not)
	 */
	public static boolean deleteObject(DataObject elem, Component mapPanel,
			String cmd) {
		// An element without a data list is not deleted and no dialog appears.
		if (elem.getDataList() == null) {
			return false;
		}
		int result;
		String labelName = "";
		// Non-project elements get an empty label name in the message arguments.
		if (elem instanceof Project) {
			labelName = ((Project) elem).getLabelName();
		}

		Object[] objArray = new Object[] { labelName, elem.getName(),
				Browser.getBrowser().getProjectLabel() };
		String msg = WatershedI18n.getI18n("DeleteObjectMsg").format(objArray);
		String title = WatershedI18n.getI18n("DeleteObjectMsg.Title")
				.getText();
		result = javax.swing.JOptionPane.showConfirmDialog(mapPanel, msg,
				title, javax.swing.JOptionPane.YES_NO_OPTION);
		// Any answer but Yes, including closing the dialog, repaints the component and returns
		// false; Yes runs the delete and returns true.
		boolean yesAnswer = result == javax.swing.JOptionPane.YES_OPTION;
		if (yesAnswer == false) {
			mapPanel.repaint();
			return false;
		}
		runDeleteDataObjectCmd(elem, cmd);
		return true;
	}

	/**
	 Edit the map object and update
	 */
	public void editImpactArea(DataObject obj, boolean editNotes) {
		// Objects that are not impact areas are ignored.
		if (obj instanceof ImpactArea) {
			editImpactArea((ImpactArea) obj, editNotes);
		}
	}

	/**
	 Edit the map object and update
	 */
	public static void editImpactArea(ImpactArea impact, boolean editNotes) {
		BrowserFrame bf = Browser.getBrowserFrame();
		try {
			bf.setWaitCursor();
			if (_iae == null) {
				// The editor is non-modal and shared statically; each call refills it with this
				// area's data list and selects the area.
				_iae = new ImpactAreaEditor(bf, false);
			}
			_iae.setImpactAreaDataList(impact.getDataList());
			_iae.fillForm();
			_iae.setEditable(true);
			_iae.setSelectedImpactArea(impact);
			_iae.setVisible(true);
			bf.repaint();
		} finally {
			bf.setDefaultCursor();
		}
	}

	/**
	 Edit the map object and update
	 */
	public void editComputationPoint(DataObject obj) {
		if (obj instanceof ComputationPoint == false) {
			return;
		}
		// The glyph found for getMapGlyphClass must be a StudySystemMapGlyph or this cast throws.
		StudySystemMapGlyph glyph = (StudySystemMapGlyph) _mapPanel
				.findGlyphOfClass(getMapGlyphClass());
		editComputationPoint((ComputationPoint) obj, getAlignment(), glyph);
	}

	/**
	 Edit the map object and update
	 */
	public static void editComputationPoint(ComputationPoint cp,
			StreamAlignmentIfc alignment, StudySystemMapGlyph glyph) {
		BrowserFrame bf = Browser.getBrowserFrame();
		try {
			bf.setWaitCursor();
			if (_compPtEditor == null) {
				_compPtEditor = new StudyMapSelectionEditor(bf, false);
				ComputationPointPanel cpp = new ComputationPointPanel(
						_compPtEditor);
				_compPtEditor.addPanel(cpp);
			}
			// The editor is pointed at this point's container on every call, so the shared editor
			// follows whichever study the point belongs to.
			_compPtEditor.setCommonDataListContainer(cp.getDataList()
					.getCommonDataListContainer());
			_compPtEditor.setStudyGlyph(glyph);
			_compPtEditor.setTitle("Computation Point Properties Editor");
			_compPtEditor.setStreamAlignment(alignment);
			CommonDataList cpList = cp.getDataList()
					.getCommonDataListContainer().getCommonDataList(
							"hec.watershed.model.ComputationPoint");
			// If the container holds no computation point list, the editor is not shown; the
			// finally still restores the cursor.
			if (cpList == null) {
				return;
			}
			DataStruct[] cpArray = cpList.getObjectArray();
			_compPtEditor.setSelectionList(cpArray);
			_compPtEditor.fillForm(cp);
			_compPtEditor.setEditable(true);
			_compPtEditor.pack();
			_compPtEditor.setVisible(true);
			bf.repaint();
		} finally {
			bf.setDefaultCursor();
		}
	}

	/**
	 Edit the map object and update
	 */
	public void editProject(DataObject obj) {
		if (obj instanceof Project == false) {
			return;
		}
		Project project = (Project) obj;
		StudySystemMapGlyph glyph = (StudySystemMapGlyph) _mapPanel
				.findGlyphOfClass(getMapGlyphClass());
		Condition condition = getDisplayedCondition();
		// The selection list holds the projects of this project's type in the displayed condition.
		// With no displayed condition, it holds every object in the project's own data list.
		Vector projectList = (condition != null) ? condition.getProjects(
				project.getType()) : new Vector(Arrays.asList(project.getDataList().getObjectArray()));
		editProject(project, getAlignment(), glyph, projectList);
	}

	/**
	 Edit the map object and update
	 */
	public static void editProject(Project project,
			StreamAlignmentIfc alignment, StudySystemMapGlyph glyph, List data) {
		BrowserFrame bf = Browser.getBrowserFrame();
		try {
			bf.setWaitCursor();
			// One editor is cached per project type. Its panel, border and name label are set only
			// when that type's editor is first built, using the first project of that type.
			ProjectEditor pe = (ProjectEditor) _projectEditors.get(project
					.getType());
			if (pe == null) {
				pe = new ProjectEditor(bf, false);
				AbstractEditorPanel pp = ObjectPanelFactory.getPanelForObject(
						project, pe);
				pe.addPanel(pp);
				if (pp != null) {
					// The border is added only when the factory returned a panel.
					pp.setBorder(BorderFactory.createTitledBorder(project
							.getLabelName()
							+ " Information:"));
				}
				pe.getSelectorPanel().setNameLabel(
						project.getLabelName() + " Name:");
				_projectEditors.put(project.getType(), pe);
			}
			// Container, glyph, title, alignment and selection list are reset on every call
			// because the cached editor may last have shown another project of the same type.
			pe.setCommonDataListContainer(project.getDataList()
					.getCommonDataListContainer());
			pe.setStudyGlyph(glyph);
			pe.setTitle(project.getLabelName() + " Properties Editor");
			pe.setStreamAlignment(alignment);
			pe.setSelectionList(data);
			pe.fillForm(project);
			pe.setEditable(true);
			pe.pack();
			pe.setVisible(true);
			bf.repaint();
		} finally {
			bf.setDefaultCursor();
		}
	}

	/**
	 Edit the notes for the selected project
	 */
	public void editProjectNotes(DataObject dataObj) {
		if (dataObj instanceof Project == false) {
			return;
		}
		Condition condition = getDisplayedCondition();
		editProjectNotes((Project) dataObj, condition);
	}

	/**
	 Edit the notes for the selected project
	 */
	public static void editProjectNotes(
			Project project,
			Condition condition) {
		BrowserFrame bf = Browser.getBrowserFrame();
		try {
			bf.setWaitCursor();
			// Unlike the other editors, a new modal notes dialog is built on every call.
			ProjectNotesJDialog notesDlg = new ProjectNotesJDialog(bf, true);
			notesDlg.setEditable(true);
			notesDlg.fillForm(condition);
			// Notes are hidden for the study condition and shown otherwise, including when no
			// condition is displayed.
			if (condition != null && condition.isStudyCondition()) {
				notesDlg.setNotesVisible(false);
			} else {
				notesDlg.setNotesVisible(true);
			}
			notesDlg.setSelectedProject(project);
			notesDlg.setVisible(true);
			bf.repaint();
		} finally {
			bf.setDefaultCursor();
		}
	}

	/**
	 Disconnect the outflow
	 */
	public void disconnectOutFlow(Diversion obj) {
		if (obj == null) {
			return;
		}
		obj.disconnectDownstream(10.0, 10.0);
		// Repaints this panel so the dropped downstream link disappears from the map.
		_mapPanel.paintMap();
	}

	/**
	 Removes a project from a condition
	 */
	public void removeProjectFromCondition(NamedType obj) {
		// Nothing happens when no condition is displayed, when the object is not a Project, or
		// when the displayed condition is the study condition.
		Condition condition = getDisplayedCondition();
		if (condition == null) {
			return;
		}
		BrowserFrame bf = Browser.getBrowserFrame();
		Project proj;
		if (obj instanceof Project) {
			if (condition.isStudyCondition()) {
				return;
			}
			proj = (Project) obj;
			String title = "Confirm Removal";
			String msg = "Are you sure you want to remove "
					+ ((Project) obj).getUserDisplayedType() + " "
					+ obj.getName() + " from Configuration "
					+ condition.getName() + "?";
			// The confirmation is parented on the browser frame; any answer but Yes repaints the
			// frame and leaves the condition unchanged.
			int result = javax.swing.JOptionPane.showConfirmDialog(bf, msg,
					title, javax.swing.JOptionPane.YES_NO_OPTION);
			boolean yesAnswer = result == javax.swing.JOptionPane.YES_OPTION;
			if (yesAnswer == false) {
				bf.repaint();
				return;
			}
			condition.removeProject(proj);
			// Clears the glyph's whole selection on this panel only, unlike removeProject, which
			// clears one name on every map.
			MapGlyph glyph = _mapPanel.findGlyphOfClass(getMapGlyphClass());
			if (glyph != null) {
				glyph.clearSelection();
			}
			_mapPanel.paintMap();
		}
		return;
	}

	/**
	 Return the condition being displayed
	 */
	protected abstract Condition getDisplayedCondition();

	/**
	 Return the class name of the map glyph describing the study
	 */
	protected abstract String getMapGlyphClass();

	/**
	 Return the stream alignment
	 */
	protected abstract StreamAlignmentIfc getAlignment();
}
