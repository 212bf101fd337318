// Stand-in for the host class com.rma.client.MapWindow (RMA browser framework): the map schematic with a toolbar: the select
// tool (pick, select, hover tips, right-click popups of the MapMouseHandler registered for the object's class), zoom, and the
// map tools of its glyphs (a button per ButtonGifStrings that installs the mouse adapter class it names).
package com.rma.client;

import com.rma.map.MapToolsGlyph;
import com.rma.model.Project;

import hec.lang.NamedType;
import hec.map.ButtonGifStrings;
import hec.map.LocalPt;
import hec.map.MapGlyph;
import hec.map.MapObjectFactory;
import hec.map.MapToolSet;
import hec.map.aishape.AiShapeGlyph;
import hec.map.aishape.AiShapeMap;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JButton;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.event.MouseInputListener;

public class MapWindow extends MapSchematic implements MapMouseHandler
{
	private final JToolBar _toolBar = new JToolBar();
	private final ButtonGroup _toolGroup = new ButtonGroup();
	private final Map<Class, MapMouseHandler> _handlers = new LinkedHashMap<>();
	private final MouseInputListener _selectTool = new SelectTool();
	private MouseInputListener _tool;
	private JToggleButton _selectButton;
	/** the last left click and what it picked: a right click there opens the popup of that object */
	private LocalPt _lastClick;
	private Object[] _lastHit;

	public MapWindow(String title)
	{
		super(title);
		_toolBar.setFloatable(false);
		getContentPane().add(_toolBar, BorderLayout.NORTH);
		_selectButton = new JToggleButton("Select");
		_selectButton.setToolTipText("Select Tool");
		_selectButton.addActionListener(e -> setMapTool(_selectTool));
		_toolGroup.add(_selectButton);
		_toolBar.add(_selectButton);
		addButton(new JButton("Zoom In"), () -> zoom(2.));
		addButton(new JButton("Zoom Out"), () -> zoom(.5));
		addButton(new JButton("Full Extent"), () -> _mapPanel.zoomToExtents());
		addButton(new JButton("Add Layer..."), this::addLayerAction);
		_toolBar.addSeparator();
		_selectButton.setSelected(true);
		setMapTool(_selectTool);
	}

	private void addButton(AbstractButton b, Runnable r)
	{
		b.addActionListener(e -> r.run());
		_toolBar.add(b);
	}

	private void zoom(double f)
	{
		_mapPanel.zoom(f, new LocalPt(_mapPanel.getWidth() / 2, _mapPanel.getHeight() / 2));
	}

	/** a shapefile the user picks becomes a layer of the map and of the current project */
	public void addLayerAction()
	{
		Project project = Project.getCurrentProject();
		JFileChooser fc = new JFileChooser(project == null ? null : project.getProjectDirectory());
		fc.setFileFilter(new FileNameExtensionFilter("Arc Shapefile (*.shp)", "shp"));
		if (fc.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
			return;
		Object map = MapObjectFactory.newMapObject(project, fc.getSelectedFile().getPath());
		if (!(map instanceof AiShapeMap))
			return;
		if (project != null)
			project.getMaps().add(map);
		addGlyph(new AiShapeGlyph((AiShapeMap)map), false);
	}

	public JToolBar getToolBar()
	{
		return _toolBar;
	}

	/** puts the glyph on the map; a manager glyph of a MapToolsGlyph also brings its tools to the toolbar */
	public void addGlyph(MapGlyph g, boolean manager)
	{
		_mapPanel.addGlyph(g, manager);
		if (g instanceof MapToolsGlyph)
			addMapTools(((MapToolsGlyph)g).getMapTools());
	}

	public void addMapTools(MapToolSet tools)
	{
		if (tools == null)
			return;
		for (ButtonGifStrings bgs : tools.getMapTools())
		{
			JToggleButton b = new JToggleButton(icon(bgs.up));
			b.setSelectedIcon(icon(bgs.on));
			b.setRolloverIcon(icon(bgs.over));
			b.setPressedIcon(icon(bgs.down));
			b.setToolTipText(bgs.toolTipText);
			b.setBorderPainted(bgs.borderPainted);
			b.setName(bgs.adapter);
			b.addActionListener(e -> setMapTool(newAdapter(bgs.adapter)));
			_toolGroup.add(b);
			_toolBar.add(b);
		}
		_toolBar.revalidate();
	}

	private static ImageIcon icon(String path)
	{
		URL url = path == null ? null : MapWindow.class.getClassLoader().getResource(path);
		return url == null ? null : new ImageIcon(url);
	}

	/** the adapter the tool names, made with its (MapWindow) constructor */
	private MouseInputListener newAdapter(String className)
	{
		try
		{
			return (MouseInputListener)Class.forName(className).getConstructor(MapWindow.class).newInstance(this);
		}
		catch (ReflectiveOperationException | RuntimeException e)
		{
			System.out.println("MapWindow: no map tool " + className + ": " + e);
			return _selectTool;
		}
	}

	/** makes the listener the panel's mouse tool */
	public void setMapTool(MouseInputListener tool)
	{
		if (_tool != null)
		{
			_mapPanel.removeMouseListener(_tool);
			_mapPanel.removeMouseMotionListener(_tool);
		}
		_tool = tool;
		_mapPanel.addMouseListener(tool);
		_mapPanel.addMouseMotionListener(tool);
		if (tool == _selectTool)
			_selectButton.setSelected(true);
	}

	public MouseInputListener getMapTool()
	{
		return _tool;
	}

	public void addMapMouseHandler(Class c, MapMouseHandler h)
	{
		_handlers.put(c, h);
	}

	public void removeMapMouseHandler(Class c)
	{
		_handlers.remove(c);
	}

	/** the handler registered for the object's class or a supertype of it */
	public MapMouseHandler getMapMouseHandler(Object obj)
	{
		for (Map.Entry<Class, MapMouseHandler> e : _handlers.entrySet())
			if (e.getKey().isInstance(obj))
				return e.getValue();
		return null;
	}

	// as the browser's current module: hands an object to the handler registered for its class
	public boolean objectPopupMenu(NamedType mapObject, LocalPt localPt)
	{
		MapMouseHandler h = getMapMouseHandler(mapObject);
		return h != null && h.objectPopupMenu(mapObject, localPt);
	}

	public boolean objectDoubleClick(NamedType mapObject, LocalPt localPt)
	{
		MapMouseHandler h = getMapMouseHandler(mapObject);
		return h != null && h.objectDoubleClick(mapObject, localPt);
	}

	/** the topmost glyph's object at lp: [glyph, object], or null */
	public Object[] pick(LocalPt lp)
	{
		List glyphs = _mapPanel.glyphList();
		for (int i = glyphs.size() - 1; i >= 0; i--)
		{
			MapGlyph g = (MapGlyph)glyphs.get(i);
			NamedType obj = g.isShown() ? g.findObject(lp) : null;
			if (obj != null)
				return new Object[] {g, obj};
		}
		return null;
	}

	/** a right-click: the popup of the handler of the object there */
	public boolean objectPopup(LocalPt lp)
	{
		boolean atLastClick = _lastClick != null && Math.abs(_lastClick.x - lp.x) <= 5 && Math.abs(_lastClick.y - lp.y) <= 5;
		Object[] hit = atLastClick && _lastHit != null ? _lastHit : pick(lp);
		if (hit == null)
			return false;
		select(hit);
		MapMouseHandler h = getMapMouseHandler(hit[1]);
		if (h == null && hit[1] instanceof hec.model.StreamElement)
			return streamPopup((hec.model.StreamElement)hit[1], lp);
		return h != null && h.objectPopupMenu((NamedType)hit[1], lp);
	}

	/** a stream's popup: "Rename..." through the map panel's StreamElementRenameHandler */
	private boolean streamPopup(hec.model.StreamElement se, LocalPt lp)
	{
		javax.swing.JPopupMenu menu = new javax.swing.JPopupMenu(se.getName());
		menu.add("Rename " + se.getName() + "...").addActionListener(e -> { _mapPanel.getStreamElementRenameHandler().renameStreamElement(se); _mapPanel.paintMap(); });
		menu.show(_mapPanel, lp.x, lp.y);
		return true;
	}

	private void select(Object[] hit)
	{
		for (Object g : _mapPanel.glyphList())
			((MapGlyph)g).clearSelection();
		if (hit != null)
			((MapGlyph)hit[0]).select((NamedType)hit[1]);
		_mapPanel.paintMap();
	}

	/** the select tool: a click selects the object there (again at one spot: the next one there), a double click asks its handler */
	class SelectTool extends MouseInputAdapter
	{
		@Override
		public void mousePressed(MouseEvent e)
		{
			if (e.isPopupTrigger())
				objectPopup(new LocalPt(e.getX(), e.getY()));
		}

		@Override
		public void mouseReleased(MouseEvent e)
		{
			if (e.isPopupTrigger())
				objectPopup(new LocalPt(e.getX(), e.getY()));
		}

		@Override
		public void mouseClicked(MouseEvent e)
		{
			if (!SwingUtilities.isLeftMouseButton(e))
				return;
			LocalPt lp = new LocalPt(e.getX(), e.getY());
			Object[] hit = pick(lp);
			_lastClick = lp;
			_lastHit = hit;
			select(hit);
			if (hit != null && e.getClickCount() == 2)
				objectDoubleClick((NamedType)hit[1], lp);
		}
	}
}
