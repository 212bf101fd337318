// Stand-in for the host class com.rma.client.BrowserFrame (RMA browser framework): the main window, a JFrame with a desktop of
// internal frames, a Messages view and the menus File, Tools, System, Actions and Help.
package com.rma.client;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JDesktopPane;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;
import javax.swing.event.InternalFrameListener;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import javax.swing.filechooser.FileNameExtensionFilter;

import com.rma.event.ProjectAdapter;
import com.rma.event.ProjectEvent;
import com.rma.message.MessagesView;
import com.rma.model.Project;
import com.rma.util.I18n;

public class BrowserFrame extends JFrame
{
	/** the system submenus the frame asks getSystemSubmenu for */
	private static final String[] SYSTEM_SUBMENUS = {"computationPointLayer"};
	private static final String PREFS_NAME = "BrowserFrame";
	private final Desktop _desktop = new Desktop();
	private final MessagesView _messagesView = new MessagesView();
	private final JMenu _systemMenu = ClientI18n.getI18n("BrowserFrame.SystemMenu").createMenu();
	private final JMenu _actionsMenu = ClientI18n.getI18n("BrowserFrame.ActionsMenu").createMenu();
	private final String _title = ClientI18n.getI18n("BrowserFrame.Title").getText();
	private JFileChooser _fileChooser;

	public BrowserFrame()
	{
		Browser.setBrowserFrame(this);
		setTitle(_title);
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosing(WindowEvent e)
			{
				exitAction();
			}
		});
		buildDefaultControls();
		buildApplicationActions();
		buildMenus();
		Project.addStaticProjectListener(new FrameProjectListener());
		setSize(new Dimension(1000, 700));
		setLocationRelativeTo(null);
		getPreferences().setWindowSizeLocation(this, PREFS_NAME);
	}

	/** the content: the desktop, with the Messages view below it once a tab is there */
	protected void buildDefaultControls()
	{
		getContentPane().setLayout(new BorderLayout());
		_desktop.setFocusable(true);
		getContentPane().add(_desktop, BorderLayout.CENTER);
		_messagesView.setVisible(false);
		_messagesView.setPreferredSize(new Dimension(200, 150));
		getContentPane().add(_messagesView, BorderLayout.SOUTH);
	}

	/** the application's own actions; subclasses add theirs */
	protected void buildApplicationActions()
	{
	}

	private void buildMenus()
	{
		JMenuBar bar = new JMenuBar();
		JMenu file = ClientI18n.getI18n("BrowserFrame.FileMenu").createMenu();
		file.add(menuItem("BrowserFrame.OpenProject", this::openProjectAction));
		file.add(menuItem("BrowserFrame.SaveProject", this::saveProjectAction));
		file.add(menuItem("BrowserFrame.CloseProject", this::closeProjectAction));
		file.addSeparator();
		file.add(menuItem("BrowserFrame.Exit", this::exitAction));
		bar.add(file);
		JMenu tools = ClientI18n.getI18n("BrowserFrame.ToolsMenu").createMenu();
		tools.add(menuItem("BrowserFrame.Options", this::optionsAction));
		tools.add(menuItem("BrowserFrame.DssVue", () -> dssvueAction(null)));
		bar.add(tools);
		for (String name : SYSTEM_SUBMENUS)
		{
			JMenu sub = getSystemSubmenu(name);
			if (sub != null)
			{
				_systemMenu.add(sub);
			}
		}
		bar.add(_systemMenu);
		_actionsMenu.addMenuListener(new ActionsMenuListener());
		fillActionsMenu();
		bar.add(_actionsMenu);
		JMenu help = ClientI18n.getI18n("BrowserFrame.HelpMenu").createMenu();
		help.add(menuItem("BrowserFrame.About", this::aboutAction));
		bar.add(help);
		setJMenuBar(bar);
	}

	private static JMenuItem menuItem(String key, Runnable r)
	{
		I18n i18n = ClientI18n.getI18n(key);
		JMenuItem item = i18n.createMenuItem();
		item.addActionListener(e -> r.run());
		return item;
	}

	/** lists every BrowserAction, enabled as what it needs allows */
	private void fillActionsMenu()
	{
		_actionsMenu.removeAll();
		for (BrowserAction a : new ArrayList<>(getActionList()))
		{
			a.updateEnabled();
			_actionsMenu.add(a);
		}
		_actionsMenu.setEnabled(_actionsMenu.getMenuComponentCount() > 0);
	}

	public void addSystemMenuAction(Action action)
	{
		_systemMenu.add(action);
	}

	/** a submenu of the System menu the subclass hands over (null: none) */
	protected JMenu getSystemSubmenu(String name)
	{
		return null;
	}

	public List<BrowserAction> getActionList()
	{
		return BrowserAction.getActionList();
	}

	// ---- map windows
	/** the selected map window of the desktop, else the first one; null if none */
	public MapSchematic getActiveMapWindow()
	{
		JInternalFrame f = _desktop.getSelectedFrame();
		if (f instanceof MapSchematic)
			return (MapSchematic)f;
		List l = getMapSchematicList();
		return l.isEmpty() ? null : (MapSchematic)l.get(0);
	}

	/** every map window of the desktop */
	public List getMapSchematicList()
	{
		List<MapSchematic> l = new ArrayList<>();
		for (JInternalFrame f : _desktop.getAllFrames())
			if (f instanceof MapSchematic)
				l.add((MapSchematic)f);
		return l;
	}

	/** the map windows showing a glyph of the class or interface named */
	public List getMapSchematicsContainingGlyphType(String className)
	{
		List<MapSchematic> l = new ArrayList<>();
		for (Object o : getMapSchematicList())
			if (((MapSchematic)o).getMapPanel().findGlyphOfClass(className) != null)
				l.add((MapSchematic)o);
		return l;
	}

	/** what map objects' popups go through: the active map window's handlers */
	public MapMouseHandler getCurrentModule()
	{
		MapSchematic ms = getActiveMapWindow();
		return ms instanceof MapWindow ? (MapWindow)ms : null;
	}

	/** opens a map window on the desktop with the project's stream alignments; the subclass adds its glyphs in mapWindowOpened */
	public MapWindow openMapWindow(Project p)
	{
		MapWindow mw = new MapWindow(p.getName() + " - Map");
		for (Object o : p.getManagerListForType(com.rma.model.StreamAlignmentContainer.class))
			mw.addGlyph(new hec.map.streamAlignment.StreamAlignmentGlyph(mw.getMapPanel(), (hec.map.streamAlignment.StreamAlignmentIfc)o), true);
		for (Object o : p.getMaps())
			if (o instanceof hec.map.aishape.AiShapeMap)
				mw.addGlyph(new hec.map.aishape.AiShapeGlyph((hec.map.aishape.AiShapeMap)o), false);
		mapWindowOpened(mw, p);
		mw.setBounds(0, 0, Math.max(500, _desktop.getWidth()), Math.max(400, _desktop.getHeight()));
		_desktop.add(mw);
		mw.setVisible(true);
		try
		{
			mw.setMaximum(true);
			mw.setSelected(true);
		}
		catch (java.beans.PropertyVetoException e)
		{
		}
		return mw;
	}

	/** shows the manager on the active map window (opening one if none): a stream alignment by its glyph, others by the application's mapWindowOpened */
	public void displayManager(com.rma.model.Manager m)
	{
		MapSchematic ms = getActiveMapWindow();
		if (!(ms instanceof MapWindow))
		{
			openMapWindow(getCurrentProject());
			return;
		}
		MapWindow mw = (MapWindow)ms;
		if (!(m instanceof hec.map.streamAlignment.StreamAlignmentIfc))
			mapWindowOpened(mw, getCurrentProject());
		else if (mw.getMapPanel().findGlyphOfClass(hec.map.streamAlignment.StreamAlignmentGlyph.class.getName()) == null)
			mw.addGlyph(new hec.map.streamAlignment.StreamAlignmentGlyph(mw.getMapPanel(), (hec.map.streamAlignment.StreamAlignmentIfc)m), true);
	}

	/** a map window for the project was made: the application puts its own glyphs on it */
	protected void mapWindowOpened(MapWindow mw, Project p)
	{
	}

	public Desktop getDesktop()
	{
		return _desktop;
	}

	public MessagesView getMessagesView()
	{
		return _messagesView;
	}

	public BrowserPreferences getPreferences()
	{
		return Browser.preferences();
	}

	public Project getCurrentProject()
	{
		return Project.getCurrentProject();
	}

	public JFileChooser getFileChooser(String dir)
	{
		if (_fileChooser == null)
		{
			_fileChooser = new JFileChooser();
		}
		_fileChooser.resetChoosableFileFilters();
		_fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		if (dir != null)
		{
			_fileChooser.setCurrentDirectory(new java.io.File(dir));
		}
		return _fileChooser;
	}

	public void setWaitCursor()
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	public void setDefaultCursor()
	{
		setCursor(Cursor.getDefaultCursor());
	}

	/** File > Open Project: a chooser on the project files, then the project is opened */
	public void openProjectAction()
	{
		String ext = Browser.getBrowser() != null ? Browser.getBrowser().getProjectFileExtension() : "prj";
		JFileChooser fc = getFileChooser(null);
		fc.setFileFilter(new FileNameExtensionFilter("*." + ext, ext));
		if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
		{
			Project.openProject(fc.getSelectedFile().getAbsolutePath());
		}
	}

	/** Tools > Options */
	public void optionsAction()
	{
		new OptionsDialog(this).setVisible(true);
	}

	/** Tools > HEC-DSSVue: the embedded viewer, on the file if one is given */
	public void dssvueAction(String filename)
	{
		hec.dssgui.ListSelection ls = new hec.dssgui.ListSelection("HEC-DssVue", 2, true, false, false);
		if (filename != null)
		{
			ls.setDssFilename(filename);
		}
		ls.setVisible(true);
	}

	/** Help > About: the html the Browser names with getTcuFilename(0) */
	public void aboutAction()
	{
		JEditorPane pane = new JEditorPane();
		pane.setEditable(false);
		Browser b = Browser.getBrowser();
		String name = b != null ? b.getTcuFilename(0) : null;
		URL url = name == null ? null : getClass().getClassLoader().getResource(name);
		try
		{
			if (url == null)
			{
				throw new IOException("no resource " + name);
			}
			pane.setPage(url);
		}
		catch (IOException e)
		{
			pane.setContentType("text/plain");
			pane.setText(_title + "\n(" + e.getMessage() + ")");
		}
		JScrollPane scroll = new JScrollPane(pane);
		scroll.setPreferredSize(new Dimension(540, 360));
		JOptionPane.showMessageDialog(this, scroll, ClientI18n.getI18n("BrowserFrame.About").getText().replace("...", ""),
			JOptionPane.PLAIN_MESSAGE);
	}

	/** File > Save Project: writes the current project file and its managers */
	public void saveProjectAction()
	{
		if (Project.getCurrentProject() != null)
			Project.getCurrentProject().saveProject();
	}

	/** File > Close Project */
	public void closeProjectAction()
	{
		Project.closeCurrentProject();
	}

	/** File > Exit: keeps the window's size and place, then ends the program */
	public void exitAction()
	{
		getPreferences().saveWindowSizeLocation(this, PREFS_NAME);
		dispose();
		System.exit(0);
	}

	/** The desktop: each internal frame added gets the desktop's internal frame listeners. */
	public static class Desktop extends JDesktopPane
	{
		private final List<InternalFrameListener> _listeners = new ArrayList<>();

		public void addInternalFrameListener(InternalFrameListener l)
		{
			_listeners.add(l);
		}

		@Override
		protected void addImpl(Component comp, Object constraints, int index)
		{
			if (comp instanceof JInternalFrame)
			{
				for (InternalFrameListener l : _listeners)
				{
					((JInternalFrame)comp).addInternalFrameListener(l);
				}
			}
			super.addImpl(comp, constraints, index);
		}
	}

	private class ActionsMenuListener implements MenuListener
	{
		public void menuSelected(MenuEvent e)
		{
			fillActionsMenu();
		}

		public void menuDeselected(MenuEvent e)
		{
		}

		public void menuCanceled(MenuEvent e)
		{
		}
	}

	/** the title and Actions menu follow the project; a loaded project opens a map window, a closed one closes them */
	private class FrameProjectListener extends ProjectAdapter
	{
		@Override
		public void projectLoaded(ProjectEvent e)
		{
			setTitle(_title + " - " + e.getProject().getName());
			fillActionsMenu();
			openMapWindow(e.getProject());
		}

		@Override
		public void projectClosed(ProjectEvent e)
		{
			setTitle(_title);
			fillActionsMenu();
			for (Object o : getMapSchematicList())
				((MapSchematic)o).dispose();
		}
	}
}
