/*
 * Shows a modal dialog for choosing a project location and then a watershed project file inside
 * it. The constructor builds the widgets, attaches listeners and loads the locations from
 * ProjectLocationManager into the left list. availableLocationsAction scans the selected
 * location's project directory and fills the right table with sorted Identifier rows. The caller
 * then reads isCanceled and getSelectedProject. openAction closes the dialog only when a row is
 * selected, while cancelling, closing the window, or showing with no locations defined sets
 * _canceled.
 */
package hec2.client;

import com.rma.client.Browser;
import com.rma.client.ClientI18n;
import com.rma.io.FileInfoReader;
import com.rma.io.FileManager;
import com.rma.io.FileManagerImpl;
import com.rma.io.RmaFile;
import com.rma.io.WatershedInfoReader;
import com.rma.model.ProjectLocation;
import com.rma.model.ProjectLocationManager;

import hec.io.Identifier;

import hec2.actions.CreateProjectLocationsAction;
import hec2.util.Hec2I18n;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;
import rma.swing.RmaJList;
import rma.swing.RmaJTable;
import rma.swing.RmaJTextField;
import rma.swing.list.RmaListModel;
import rma.util.WildCardFileFilter;

public class OpenProjectDialog extends RmaJDialog
{
	/**
	 * Set to true by cancelAction, handleWindowClosing and setVisible(true) when no locations
	 * exist; openAction leaves it false, so a caller can tell a successful open from every other
	 * way the dialog ends.
	 */
	protected boolean _canceled = false;
	protected boolean _standAlone = false;

	private JPanel _currentWorkspacePanel;
	private RmaJTextField _currentWorkspaceFld;
	private JPanel _availableLocationsPanel;
	private RmaJList _availableLocationsList;
	private ButtonCmdPanel _cmdPanel;
	private JPanel _availableWorkspacesPanel;
	private RmaJTable _availableWorkspacesTable;
	private JPanel _jPanel4;
	private JButton _createLocationsBtn;

    /**
     * Standard main window constructor.
     */
	public OpenProjectDialog(Frame frame)
	{
		// The true argument makes the dialog modal. buildControls must run before addListeners,
		// because the listeners are attached to the fields it creates. Both run before
		// fillProjectLocations, so the listeners are in place when the list is filled and when the
		// runnable it queues runs.
		super(frame,true);
		buildControls();
		addListeners();
		fillProjectLocations();
		setDefaultSize(600,400);
		setLocationRelativeTo(getParent());
	}

	/**
	 * Called once to build all the gui components.
	 */
	protected void buildControls()
	{
		// The title is formatted with the browser's project label.
		setTitle(Hec2I18n.getI18n("OpenProjectDialog.Title").format(Browser.getBrowser().getProjectLabel()));
		getContentPane().setLayout(new GridBagLayout());
		_currentWorkspacePanel = new JPanel(new GridBagLayout());
		_currentWorkspacePanel.setBounds(4,4,453,27);
		GridBagConstraints gridBagConstraints;
		gridBagConstraints = new GridBagConstraints();
		// A gridwidth of 0 is GridBagConstraints.REMAINDER, so the component ends its grid row;
		// the same value in later constraints has the same effect.
		gridBagConstraints.gridwidth = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = RmaInsets.insets(4,4,4,4);
		getContentPane().add(_currentWorkspacePanel,gridBagConstraints);

		_currentWorkspaceFld = new RmaJTextField();
		_currentWorkspaceFld.setMargin(new Insets(0,0,0,0));
		_currentWorkspaceFld.setEditable(false);
		_currentWorkspaceFld.setBounds(4,4,445,19);
		GridBagConstraints gridBagConstraints1;
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridwidth = 0;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.anchor = GridBagConstraints.EAST;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = RmaInsets.insets(4,4,4,4);
		_currentWorkspacePanel.add(_currentWorkspaceFld,gridBagConstraints1);

		_availableLocationsPanel = new JPanel(new GridBagLayout());
		GridBagConstraints gridBagConstraints2;
		gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridwidth = 1;
		// The location panel takes one column spanning two rows on the left, and the watershed
		// panel fills the rest of that row. Their weightx values of 0.5 and 1.5 give most extra
		// width to the watershed side.
		gridBagConstraints2.gridheight = 2;
		gridBagConstraints2.weightx = 0.5;
		gridBagConstraints2.weighty = 1.0;
		gridBagConstraints2.anchor = GridBagConstraints.WEST;
		gridBagConstraints2.fill = GridBagConstraints.BOTH;
		gridBagConstraints2.insets = RmaInsets.insets(4,4,4,4);
		getContentPane().add(_availableLocationsPanel,gridBagConstraints2);

		_availableLocationsList = new RmaJList(new RmaListModel(true))
		{
			public Dimension getPreferredScrollableViewportSize()
			{
				Dimension size = super.getPreferredScrollableViewportSize();
				// The preferred width is fixed at 100 so long location names do not widen the
				// list; the scroll pane and the grid weights decide the real width.
				size.width = 100;
				return(size);
			}
			//Allows user to see full path of location when cursor is over it
			public String getToolTipText(MouseEvent evt)
			{
				// JList.locationToIndex returns -1 only for an empty list and otherwise the
				// nearest item. Hovering below the last entry therefore shows that entry's
				// directory.
				int index = getAvailableLocationsList(OpenProjectDialog.this).locationToIndex(evt.getPoint());
				if (index< 0)
				{
					return null;
				}

				Object element = ((RmaListModel)getAvailableLocationsList(OpenProjectDialog.this).getModel()).elementAt(index);
				if (element instanceof ProjectLocation)
				{
					ProjectLocation loc = (ProjectLocation)element;
					return loc.getProjectDirectory();
				}
				else
				{
					return null;
				}
			}
		};
		// A non-null tooltip text registers the list with Swing's ToolTipManager, which is what
		// makes it call the overridden getToolTipText above.
		_availableLocationsList.setToolTipText("");
		_availableLocationsList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		GridBagConstraints gridBagConstraints3;
		gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridwidth = 0;
		gridBagConstraints3.weightx = 1.0;
		gridBagConstraints3.weighty = 1.0;
		gridBagConstraints3.anchor = GridBagConstraints.WEST;
		gridBagConstraints3.fill = GridBagConstraints.BOTH;
		gridBagConstraints3.insets = RmaInsets.insets(4,4,4,4);
		_availableLocationsPanel.add(new JScrollPane(_availableLocationsList),gridBagConstraints3);

		_createLocationsBtn = ClientI18n.getI18n("BrowserFrame.EditMenu").createJButton();
		// The constraints object is reused, so each field the list changed is reset here. Because
		// the list ended its row, the button goes on the next row, and weighty 0 keeps it at its
		// own height while the list takes the vertical space.
		gridBagConstraints3.gridx = GridBagConstraints.RELATIVE;
		gridBagConstraints3.gridy = GridBagConstraints.RELATIVE;
		gridBagConstraints3.gridwidth = 0;
		gridBagConstraints3.weightx = 0.0;
		gridBagConstraints3.weighty = 0.0;
		gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints3.insets = RmaInsets.INSETS5505;
		_availableLocationsPanel.add(_createLocationsBtn,gridBagConstraints3);

		_availableWorkspacesPanel = new JPanel(new GridBagLayout());
		_availableWorkspacesPanel.setBounds(4,39,453,206);
		GridBagConstraints gridBagConstraints4;
		gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridwidth = 0;
		gridBagConstraints4.weightx = 1.5;
		gridBagConstraints4.weighty = 1.0;
		gridBagConstraints4.anchor = GridBagConstraints.EAST;
		gridBagConstraints4.fill = GridBagConstraints.BOTH;
		gridBagConstraints4.insets = RmaInsets.insets(4,4,4,4);
		getContentPane().add(_availableWorkspacesPanel,gridBagConstraints4);

		// Column 0 holds the Identifier objects themselves and column 1 holds their description
		// strings, as filled by setAvailableProjects.
		_availableWorkspacesTable = new RmaJTable(this,new String[] { "Name","Description" })
		{
			public String getToolTipText(MouseEvent e)
			{
				java.awt.Point p = e.getPoint();
				int row = getAvailableWorkspacesTable(OpenProjectDialog.this).rowAtPoint(p);
				if (row < 0)
				{
					return null;
				}

				int col = getAvailableWorkspacesTable(OpenProjectDialog.this).columnAtPoint(p);
				// Over the Description column the tooltip is the cell text; any other column falls
				// through to the detailed HTML tooltip built from the row's Identifier.
				if (col == 1)
				{
					return (String)getAvailableWorkspacesTable(OpenProjectDialog.this).getCell(row,1);
				}

				Object cell = getAvailableWorkspacesTable(OpenProjectDialog.this).getCell(row,0);
				if (cell instanceof Identifier)
				{
					Identifier w=(Identifier)cell;
					String projectLabel = Browser.getBrowser().getProjectLabel();
					StringBuilder sb = new StringBuilder();
					sb.append("<html><b>").append(projectLabel).append(" Name:</b> ");
					sb.append(w.getName()).append("<br><b>").append(projectLabel).append(" File:</b> ");
					sb.append(w.getPath()).append("<br><b>Description:</b> ").append(w.getDescription());
					sb.append("<br><b>Created By:</b> ").append(w.getClassName());
					// lastModified is taken as epoch milliseconds for the Date constructor.
					sb.append("<br><b>LastModified On:</b> ").append(new Date(w.lastModified()));
					return sb.toString();
				}
				else
				{
					return null;
				}
			}

			public Dimension getPreferredScrollableViewportSize()
			{
				Dimension size = super.getPreferredScrollableViewportSize();
				size.width = 250;
				size.height = 100;
				return(size);
			}
		};
		// The empty string registers the table with ToolTipManager, in the same way as the
		// location list.
		_availableWorkspacesTable.setToolTipText("");
		// Together these settings allow only whole-row selection of a single row, so
		// getSelectedRow identifies at most one watershed.
		_availableWorkspacesTable.setCellSelectionEnabled(false);
		_availableWorkspacesTable.setColumnSelectionAllowed(false);
		_availableWorkspacesTable.setRowSelectionAllowed(true);
		_availableWorkspacesTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		_availableWorkspacesTable.setShowGrid(false);
		_availableWorkspacesTable.setEditable(false);
		_availableWorkspacesTable.setPopupMenuEnabled(false);
		_availableWorkspacesTable.setColumnWidths(new int[] {100,150});
		_availableWorkspacesTable.getCellRenderer(0,0);
		GridBagConstraints gridBagConstraints5;
		gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridwidth = 0;
		gridBagConstraints5.weightx = 2.0;
		gridBagConstraints5.weighty = 1.0;
		gridBagConstraints5.anchor = GridBagConstraints.EAST;
		gridBagConstraints5.fill = GridBagConstraints.BOTH;
		gridBagConstraints5.insets = RmaInsets.insets(4,4,4,4);
		_availableWorkspacesPanel.add(_availableWorkspacesTable.getScrollPane(),gridBagConstraints5);

		// The button panel supplies the OK and Cancel buttons.
		_cmdPanel = new ButtonCmdPanel(ButtonCmdPanel.OK_CANCEL_BUTTONS);
		GridBagConstraints gridBagConstraints22;
		gridBagConstraints22 = new GridBagConstraints();
		gridBagConstraints22.gridx = 0;
		gridBagConstraints22.gridwidth = 0;
		gridBagConstraints22.weightx = 1.0;
		gridBagConstraints22.anchor = GridBagConstraints.EAST;
		gridBagConstraints22.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints22.insets = RmaInsets.insets(4,4,4,4);
		getContentPane().add(_cmdPanel,gridBagConstraints22);

		_currentWorkspacePanel.setBorder(new TitledBorder("Current Watershed"));
		_availableWorkspacesPanel.setBorder(new TitledBorder("Available Watersheds"));
		_availableLocationsPanel.setBorder(new TitledBorder("Available Locations"));

		// register enter/escape after initialized
		registerEnterKey(true);
		registerEscapeKey(true);
	}

	/**
	 * Add listeners.
	 */
	protected void addListeners()
	{
		// The table receives two separate mouse listeners, one for clicks and one for popups, and
		// each gets every mouse event on the table.
		_cmdPanel.addCmdPanelListener(new OpenProjectButtonListener(this));

		addWindowListener(new OpenProjectWindowListener(this));

		AvailableWorkspacesMouseListener mouseListener = new AvailableWorkspacesMouseListener(this);

		_availableWorkspacesTable.addMouseListener(mouseListener);
		_availableWorkspacesTable.addFocusListener(new OpenProjectFocusListener(this));

		_availableLocationsList.addListSelectionListener(new LocationSelectionListener(this));

		_availableLocationsList.addMouseListener(new OpenProjectAvailableListPopupListener(this));
		_createLocationsBtn.addActionListener(new CreateWatershedLocationListener(this));

		_availableWorkspacesTable.addMouseListener(new WorkspaceTablePopupListener(this));
	}
	/**
	 * If a location is selected, show a popup menu with an action at the given point
	 * @param point
	 */
	protected void displayAvailableListPopupAction(Point point)
	{
		// The popup acts on the currently selected location, not on the item under the pointer,
		// and nothing is shown while no location is selected. The point is in list coordinates.
		ProjectLocation loc = (ProjectLocation)_availableLocationsList.getSelectedValue();
		if (loc == null)
		{
			return;
		}
		JPopupMenu  popup = new JPopupMenu();
		JMenuItem mi = new JMenuItem("Browse Location");
		mi.addActionListener(new BrowseForecastFolderListener(this));
		popup.add(mi);
		popup.show(_availableLocationsList, (int)point.getX(), (int)point.getY());
	}
	/**
	 * Opens the directory of the selected location in Windows Explorer
	 *
	 */
	protected void browseForecastFolder()
	{
		ProjectLocation loc = (ProjectLocation)_availableLocationsList.getSelectedValue();
		if (loc == null)
		{
			return;
		}
		try
		{
			// This uses getDirectory, while the tooltip and getProjectLocation use
			// getProjectDirectory.
			String dir = loc.getDirectory();
			File file = new File(dir);
			// The array form passes the absolute path as a single argument, so spaces in it are
			// not split. The process is started but not waited for, and an IOException is only
			// printed.
			Runtime.getRuntime().exec(new String[] {"explorer.exe", file.getAbsolutePath()});
		}
		catch (IOException ex)
		{
			System.out.println("browseForecastFolder:Exception " + ex);
		}
	}
	/**
	 * If there is a Watershed row at the given point, show a popup menu with an action
	 * @param point
	 */
	protected void displayWorkspaceTablePopup(Point point)
	{
		// rowAtPoint gives -1 below the last row or outside the table, and then no menu appears.
		// Unlike the location popup, this one acts on the row under the pointer.
		int row = _availableWorkspacesTable.rowAtPoint(point);
		if (row == -1)
		{
			return;
		}
		JPopupMenu  popup = new JPopupMenu();
		JMenuItem mi = new JMenuItem("More Info");
		// The menu item keeps the click point, so displayMoreInfo finds the row again when the
		// item is chosen.
		mi.addActionListener(new MoreInfoListener(this,point));
		popup.add(mi);
		popup.show(_availableWorkspacesTable, point.x, point.y);
	}

	/**
	 * Show More-info for the workspace at the given point
	 * @param point
	 */
	protected void displayMoreInfo(Point point)
	{
		int row = _availableWorkspacesTable.rowAtPoint(point);
		if (row == -1)
		{
			return;
		}
		// The cast relies on column 0 holding a WatershedInfoReader.Identifier, which
		// findWorkspaces is the code here that creates.
		WatershedInfoReader.Identifier identifier = (WatershedInfoReader.Identifier)_availableWorkspacesTable.getValueAt(row, 0);

		StringBuilder sb = new StringBuilder();
		sb.append("<html><b>").append("Watershed").append(" Name:</b> ");
		sb.append(identifier.getName()).append("<br><b>").append("Watershed").append(" File:</b> ");
		sb.append(identifier.getPath()).append("<br><b>Description:</b> ").append(identifier.getDescription());
		sb.append("<br><b>Created By:</b> ").append(identifier.getClassName());
		// Beyond the tooltip's contents, this also shows the creation time; both times are epoch
		// milliseconds.
		sb.append("<br><b>Created On:</b> ").append(new Date(identifier.getCreatedOn()));
		sb.append("<br><b>LastModified On:</b> ").append(new Date(identifier.lastModified()));

		JOptionPane.showMessageDialog(this, sb.toString(), "Watershed Information", JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Launch the Create ProjectLocation Dialog and after it closes, update the display
	 */
	protected void createWatershedLocationAction()
	{
		CreateProjectLocationsAction action = new CreateProjectLocationsAction();
		//Keep the current selection
		Object sel = _availableLocationsList.getSelectedValue();
		// The locations are reloaded after the create-location dialog call returns, so new
		// locations appear in the list.
		action.displayCreateProjectLocationDialog(this);
		fillProjectLocations();
		//Restore the selection after reloading the project locations
		if (sel != null && ((RmaListModel)_availableLocationsList.getModel()).contains(sel))
		{
			_availableLocationsList.setSelectedValue(sel, true);
		}
	}

	/**
	 * selected a different location, so reload the list of available
	 */
	protected void availableLocationsAction()
	{
		// The table is cleared first, so with no location selected it stays empty.
		_availableWorkspacesTable.deleteCells();
		ProjectLocation loc = (ProjectLocation)_availableLocationsList.getSelectedValue();
		if (loc == null)
		{
			System.out.println("no location selected");
			return;
		}
		try
		{
			// The wait cursor is restored in the finally block even if scanning or reading throws.
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			String pd = loc.getProjectDirectory();
			List<Identifier> availableProjects = findWorkspaces(pd);
			setAvailableProjects(availableProjects);
			// This selects the first row. setAvailableProjects does the same already for a
			// non-empty list.
			_availableWorkspacesTable.updateSelection(0,0,false,false);
		}
		finally
		{
			setCursor(Cursor.getDefaultCursor());
		}
	}
	/**
	 * Find the workspaces in the given directory.
	 * @param dir Workspace directory.
	 * @return List of workspace identifiers. Can be empty.
	 */
	private List<Identifier> findWorkspaces(String dir)
	{
		// The extension is used after "*." and "." below, so it is expected without a leading dot.
		String wsExt = getWorkspaceExt();
		Vector<File> subs = new Vector<File>();
		Vector<Identifier> workspaceIds = new Vector<Identifier>();
		String[] wsDirs = null;
		String wsDirPath = dir;
		System.out.println("Getting workspaces from " + wsDirPath);
		// File.list returns null when the path is not a directory or cannot be read, and the
		// method then returns an empty list.
		wsDirs = new File(wsDirPath).list();
		if (wsDirs == null)
		{
			System.out.println("Can't get a listing from " + wsDirPath);
			return(workspaceIds);
		}

		// Only one level is searched, namely files directly inside each immediate subdirectory.
		// With extension ext, dir/A/a.ext is found, but dir/b.ext and dir/A/B/c.ext are not.
		for (int w = 0; w < wsDirs.length; w++)
		{
			File wsDir = new File(wsDirPath,wsDirs[w]);
			if (wsDir != null && wsDir.isDirectory())
			{
				// Wild Card filter so only files with the desired extension are looked at.
				String wildCardSpec = "*." + wsExt;
				WildCardFileFilter wcFileFilter = new WildCardFileFilter(wildCardSpec);
				wcFileFilter.setAcceptDirectories(false);
				String[] wsFiles = wsDir.list(wcFileFilter);

				if (wsFiles != null)
				{
					for (int f = 0; f < wsFiles.length; f++)
					{
						// This is a second name test on top of the wildcard filter: the name must
						// contain "." followed by the extension.
						if (wsFiles[f].indexOf("." + wsExt) >= 0)
						{
							File wsIdFile = new File(wsDir,wsFiles[f]);
							if (wsIdFile != null && !wsIdFile.isDirectory())
							{
								subs.addElement(wsIdFile);
							}
						}
					}
				}
			}
		}
		//Read the ids
		FileManager fm = FileManagerImpl.getFileManager();
		for (int i = 0; i < subs.size(); i++)
		{
			// Backslashes become forward slashes, so Windows paths are given to the file manager
			// and the identifier in one form.
			String fPath = subs.elementAt(i).getPath().replace('\\','/');
			Identifier id = new WatershedInfoReader.Identifier(fPath);
			RmaFile f = fm.getFile(fPath);
			WatershedInfoReader.Identifier newId = new WatershedInfoReader.Identifier(fPath);
			newId.setFile(f);

			if (newId != null)
			{
				// Only identifiers whose file info reads successfully are kept; unreadable files
				// are dropped without a message. The order follows File.list, which is
				// unspecified, and setAvailableProjects sorts the result.
				if (FileInfoReader.readFileInfo(newId))
				{
					workspaceIds.addElement(newId);
				}
			}
			else
			{
				System.out.println("Error Opening ID " + id.getPath());
			}
		}
		return (workspaceIds);
	}
	/**
	 * Set the currently open project.
	 */
	public void setCurrentProject(String project)
	{
		// The field is read-only and only displays the text.
		_currentWorkspaceFld.setText(project);
	}
	/**
	 * fill the UI with a list of workspaces.
	 * @param projects List&lt;Identifier&gt;
	 */
	public void setAvailableProjects(List<Identifier> projects)
	{
		// The table is cleared even when projects is null, so a null list shows an empty table.
		_availableWorkspacesTable.deleteCells();
		if (projects == null)
		{
			return;
		}
		// The caller's list is sorted in place, using the elements' natural ordering.
		Collections.sort(projects);
		for (int i = 0; i < projects.size(); i++)
		{
			Vector<Object> row = new Vector<Object>(2);
			Object o = projects.get(i);
			row.add(o);
			// A row whose element is not an Identifier gets only the Name cell.
			if (o instanceof Identifier)
			{
				row.add(((Identifier)o).getDescription());
			}
			_availableWorkspacesTable.appendRow(row);
		}
		if (projects.size() > 0)
		{
			_availableWorkspacesTable.updateSelection(0,0,false,false);
			// Focus moves to the table, so keys such as Enter act on the selected row right away.
			_availableWorkspacesTable.requestDefaultFocus();
			_availableWorkspacesTable.grabFocus();
		}
	}
	/**
	 * Fill the UI with all available project locations.
	 */
	public void fillProjectLocations()
	{
		((RmaListModel)_availableLocationsList.getModel()).clear();

		try
		{
			// The list is cleared first, so repeated calls after creating locations do not
			// duplicate entries. If this throws, the exception is printed and the list stays
			// empty, which setVisible then reports as "No Locations".
			List locs = ProjectLocationManager.getProjectLocations(true);
			((RmaListModel)_availableLocationsList.getModel()).addAll(locs);

			// The runnable is queued on the event thread, so it runs after the current event
			// finishes.
			EventQueue.invokeLater(new SelectFirstItemRunnable(this));
		}
		catch (Exception ex)
		{
			System.out.println("setAppServer: Error retrieving available workspace locations from app " + ex);
		}
	}



	/**
	 * Returns false for an opened selection and also for a dialog that was never shown.
	 */
	public boolean isCanceled()
	{
		return(_canceled);
	}

	/**
	 * Return the selected project as an identifier.
	 * @return
	 */
	public Identifier getSelectedProject()
	{
		// getSelectedRow is -1 when nothing is selected, and null is then returned.
		int row = _availableWorkspacesTable.getSelectedRow();
		Identifier id = null;
		if (row > -1)
		{
			Object cell = _availableWorkspacesTable.getCell(row,0);
			if (cell instanceof Identifier)
			{
				id = (Identifier)cell;
			}
		}
		return(id);
	}

	/**
	 * Select a project with the given specification. The specification is of the
	 * form [location:]projectName. If a location is given and not found, null is returned.
	 * @param projectSpec location and project name.
	 */
	public Identifier setSelectedProject(String projectSpec)
	{
		Identifier selectedProject = null;
		String location = null;
		String project = null;
		// For "Basin:Ohio" the colon is at index 5, so location is "Basin" and project is "Ohio".
		// For "X:Ohio" the index is 1, which fails the test, so the whole string is used as the
		// project name with no location lookup.
		int index = projectSpec.indexOf(":");
		if (index > 1)
		{
			location = projectSpec.substring(0,index);
			project = projectSpec.substring(index + 1);
			boolean foundLocation = false;
			for (int l = 0; l < _availableLocationsList.getModel().getSize(); l++)
			{
				Object o = ((RmaListModel)_availableLocationsList.getModel()).elementAt(l);
				if (o instanceof ProjectLocation)
				{
					ProjectLocation loc = (ProjectLocation)o;
					if (location.equals(loc.getName()))
					{
						// Changing the list selection fires the registered selection listener. The
						// search below reads whatever rows the table holds after that.
						_availableLocationsList.setSelectedIndex(l);
						foundLocation = true;
						break;
					}

				}
			}
			if (!foundLocation)
			{
				return(selectedProject);
			}
		}
		else
		{
			project = projectSpec;
		}

		// Names are compared exactly and case-sensitively, and the first matching row wins. Null
		// is returned when nothing matches.
		for (int p = 0; p < _availableWorkspacesTable.getRowCount(); p++)
		{
			Object cell = _availableWorkspacesTable.getCell(p,0);
			if (cell instanceof Identifier)
			{
				Identifier id = (Identifier)cell;
				if (id.getName().equals(project))
				{
					_availableWorkspacesTable.getSelectionModel().setLeadSelectionIndex(p);
					selectedProject = id;
					break;
				}
			}
		}
		return(selectedProject);
	}

	/**
	 * Return the selected location if possible.
	 * @return the project location.
	 */
	public String getProjectLocation()
	{
		// This returns the location's project directory, not its name, or null when no
		// ProjectLocation is selected.
		String location = null;
		Object selectedLocation = _availableLocationsList.getSelectedValue();
		if (selectedLocation instanceof ProjectLocation)
		{
			location = ((ProjectLocation)selectedLocation).getProjectDirectory();
		}
		return(location);
	}

	/**
	 * Select this project location in the list.
	 */
	public void setSelectedProjectLocation(ProjectLocation loc)
	{
		if (loc == null)
		{
			return;
		}
		// invokeLater runs runnables in the order they were queued, so this selection runs after
		// any first-item runnable queued earlier by fillProjectLocations.
		EventQueue.invokeLater(new SelectProjectLocationRunnable(this, loc));
	}

	/**
	 * Return the selected location if possible.
	 * @return the project location.
	 *
	 */
	public ProjectLocation getSelectedProjectLocation()
	{
		Object selectedLocation = _availableLocationsList.getSelectedValue();
		if (selectedLocation instanceof ProjectLocation)
		{
			return ((ProjectLocation)selectedLocation);
		}
		else
		{
			return(null);
		}
	}


	/**
	 * If the event was a double-click then it's same as an Open operation
	 * @param e
	 */
	protected void jListAvailableWorkspaces_mouseClicked(MouseEvent e)
	{
		int count = e.getClickCount();
		// A click count of 2 or more, such as a double or triple click, is treated as Open.
		if (count >= 2)
		{
			openAction();
		}
	}
	/**
	 * User clicked on Open. If a workspace is selected then return
	 * it otherwise give them a warning about having something selected.
	 */
	protected void openAction()
	{
		// On success the dialog is only disposed and _canceled stays false; the caller then reads
		// the chosen row through getSelectedProject.
		if (_availableWorkspacesTable.getRowCount() > 0 && _availableWorkspacesTable.getSelectedRow() > -1)
		{
			dispose();
		}
		else
		{
			String projectLabel = Browser.getBrowser().getProjectLabel();
			JOptionPane.showMessageDialog(this, "You must select a "+projectLabel+" first.", "Error Opening "+projectLabel,
				JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * User clicked on cancel. Set canceled flag and dispose of the dialog.
	 */
	protected void cancelAction()
	{
		_canceled = true;
		dispose();
	}


	/**
	 * Display this dialog
	 * @param isVisible
	 */
	@Override
	public void setVisible(boolean isVisible)
	{
		if (isVisible)
		{
			// With no locations, the message is shown on the parent and super.setVisible is never
			// called. The modal dialog therefore never opens, and _canceled makes the caller treat
			// this as a cancel.
			if (_availableLocationsList.getModel().getSize() == 0)
			{
				String projectLabel = Browser.getBrowser().getProjectLabel();
				StringBuilder sb = new StringBuilder();
				sb.append("<html>There are no ").append(projectLabel).append(" Locations defined.<br>");
				sb.append("Please configure the ").append(projectLabel).append(" Locations under <b>Tools->Options </b> menu <b>Model Directories</b> tab");
				JOptionPane.showMessageDialog(getParent(), sb.toString(), "No Locations", JOptionPane.INFORMATION_MESSAGE);
				_canceled = true;
				return;
			}
			// Each time it is shown, the dialog is resized to its preferred size and centred on
			// the parent again.
			setSize(getPreferredSize());
			setLocationRelativeTo(getParent());
		}
		super.setVisible(isVisible);
	}



	/**
	 * User clicked on an appropriate button to close the window.
	 * @param e Event which prompted this call.
	 */
	void handleWindowClosing(WindowEvent e)
	{
		_canceled = true;
		// isVisible is false here, so the overridden setVisible goes straight to the superclass.
		setVisible(false);
		dispose();
	}

	/**
	 * press the default button so the default has a chance to work.
	 * use the Root Panes default button.
	 */
	void pressDefaultButton()
	{
		// getDefaultButton is null when the root pane has no default button, and then nothing
		// happens.
		JButton b = getRootPane().getDefaultButton();
		if (b != null)
		{
			b.doClick();
		}
	}

	/**
	 * get the current workspace extension
	 */
	public String getWorkspaceExt()
	{
		return(Browser.getBrowser().getProjectFileExtension());

	}

	/**
	 * The tooltip override above reaches its own list instance through the enclosing dialog by
	 * means of this static accessor.
	 */
	static RmaJList getAvailableLocationsList(OpenProjectDialog dialog)
	{
		return dialog._availableLocationsList;
	}

	/**
	 * The table's tooltip override uses this in the same way as the list accessor, to reach the
	 * private table through the dialog.
	 */
	static RmaJTable getAvailableWorkspacesTable(OpenProjectDialog dialog)
	{
		return dialog._availableWorkspacesTable;
	}
}
