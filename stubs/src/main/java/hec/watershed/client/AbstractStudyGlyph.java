// Stand-in for the host class hec.watershed.client.AbstractStudyGlyph (HEC watershed client): draws a study's elements of its
// configuration (condition) on a map panel with the subclass's draw properties, hit-tests them where they were drawn, selects
// them, asks names for new ones and shows the computation point layers that are on.
package hec.watershed.client;

import com.rma.map.MapToolsGlyph;

import hec.lang.NamedType;
import hec.map.LocalPt;
import hec.map.MapObjectInterface;
import hec.map.MapPanel;
import hec.map.MapScale;
import hec.map.MapToolSet;
import hec.map.WorldLine;
import hec.map.WorldPt;
import hec.map.WorldRect;
import hec.map.WorldRegion;
import hec.map.streamAlignment.StreamAlignmentGlyph;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.model.CommonDataList;
import hec.model.DataStruct;
import hec.model.Node;
import hec.model.StreamElement;
import hec.model.StreamSegment;
import hec.watershed.model.ChannelMod;
import hec.watershed.model.ComputationPoint;
import hec.watershed.model.ComputationPointLayer;
import hec.watershed.model.Condition;
import hec.watershed.model.Diversion;
import hec.watershed.model.ImpactArea;
import hec.watershed.model.Levee;
import hec.watershed.model.OtherProject;
import hec.watershed.model.Project;
import hec.watershed.model.Reservoir;
import hec.watershed.model.StoragePool;
import hec.watershed.model.StreamSegmentIdentifier;
import hec.watershed.model.StudyIfc;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Path2D;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public abstract class AbstractStudyGlyph extends StudySystemGlyph implements MapToolsGlyph
{
	protected StreamAlignmentIfc _alignment;
	protected CommonDataList _channelModList;
	protected CommonDataList _leveeList;
	protected CommonDataList _compPtList;
	private final StudyIfc _study;
	/** what was drawn where in the last paint, in drawing order: object -> its pixel shape */
	private final Map<Object, Shape> _drawn = new LinkedHashMap<>();
	/** layers switched on; null until one is set: every computation point is shown */
	private List<ComputationPointLayer> _layersOn;
	private final List<ComputationPoint> _selectedCompPts = new ArrayList<>();
	/** the data lists drawn, each repainting the map when it changes */
	private final java.util.Set<CommonDataList> _listened = new java.util.HashSet<>();

	public AbstractStudyGlyph(MapPanel mapPanel, StudyIfc study)
	{
		super(mapPanel, (MapObjectInterface)(Object)study);
		_study = study;
		init();
	}

	protected void init()
	{
	}

	public MapToolSet getMapTools()
	{
		Object tools = call(getMap(), "getMapTools");
		return tools instanceof MapToolSet ? (MapToolSet)tools : new MapToolSet();
	}

	// draw properties the concrete glyph supplies
	protected abstract ResDrawPropData getResDrawPropData();
	protected abstract DiversionDrawPropData getDiversionDrawPropData();
	protected abstract ChannelModDrawPropData getChannelModDrawPropData();
	protected abstract CompPtDrawPropData getCompPtDrawPropData();
	protected abstract LeveeDrawPropData getLeveeDrawPropData();
	protected abstract ImpactAreaDrawPropData getImpactAreaDrawPropData();
	public abstract StreamAlignmentGlyph getStreamAlignmentGlyph();

	// ---- layers
	public void setComputationLayerOn(ComputationPointLayer layer, boolean on)
	{
		if (_layersOn == null)
			_layersOn = new ArrayList<>();
		_layersOn.remove(layer);
		if (on)
			_layersOn.add(layer);
		if (_mapPanel != null)
			_mapPanel.paintMap();
	}

	public boolean isComputationLayerOn(ComputationPointLayer layer)
	{
		return _layersOn != null && _layersOn.contains(layer);
	}

	private boolean isCompPtShown(ComputationPoint cp)
	{
		if (_layersOn == null)
			return true;
		for (ComputationPointLayer l : _layersOn)
			if (l.contains(cp))
				return true;
		return false;
	}

	// ---- names for new elements
	/** asks the name and description of a new element; null if the user cancels. The name must be new in the list of className. */
	public String[] getNewProjectName(String title, String className)
	{
		JTextField name = new JTextField(20), desc = new JTextField(20);
		JPanel p = new JPanel(new java.awt.GridLayout(4, 1));
		p.add(new javax.swing.JLabel("Name:"));
		p.add(name);
		p.add(new javax.swing.JLabel("Description:"));
		p.add(desc);
		while (true)
		{
			int r = JOptionPane.showConfirmDialog(_mapPanel, p, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
			if (r != JOptionPane.OK_OPTION)
				return null;
			String n = name.getText().trim();
			String msg = n.isEmpty() ? "Please enter a name." : isNameUsed(n, className) ? "The name " + n + " is already used." : null;
			if (msg == null)
				return new String[] {n, desc.getText().trim()};
			JOptionPane.showMessageDialog(_mapPanel, msg, title, JOptionPane.WARNING_MESSAGE);
		}
	}

	private boolean isNameUsed(String name, String className)
	{
		for (Object o : objects(className))
			if (name.equals(((NamedType)o).getName()))
				return true;
		return false;
	}

	// ---- element creation the map tools ask for where the subclass has no create method
	/** a reservoir of the polygon of pixel points, with a node on the nearest stream for the first and the last point */
	public Reservoir createReservoir(List<LocalPt> localPts)
	{
		if (localPts.size() < 3)
			return null;
		String[] nd = getNewProjectName("Name New Reservoir", "hec.watershed.model.Reservoir");
		if (nd == null)
		{
			_mapPanel.paintMap();
			return null;
		}
		WorldRegion r = new WorldRegion();
		for (LocalPt lp : localPts)
			r.pts.add(_mapPanel.scale().lp2wp(lp));
		List nodes = new ArrayList();
		for (LocalPt lp : new LocalPt[] {localPts.get(0), localPts.get(localPts.size() - 1)})
		{
			WorldPt snap = new WorldPt();
			if (_alignment != null && _alignment.findNearestReach(_mapPanel.scale().lp2wp(lp), snap) != null)
				nodes.add(_study.createNode(snap));
		}
		Reservoir res = _study.createReservoir(r, nodes, 0., nd[0], nd[1]);
		_mapPanel.paintMap();
		return res;
	}

	/** a computation point at the stream point nearest lp */
	public ComputationPoint createCompPt(LocalPt lp)
	{
		String[] nd = getNewProjectName("Name New Computation Point", "hec.watershed.model.ComputationPoint");
		if (nd == null)
		{
			_mapPanel.paintMap();
			return null;
		}
		ComputationPoint cp = (ComputationPoint)call(getMap(), "addCompPt", _mapPanel.scale().lp2wp(lp), Boolean.FALSE, nd[0], nd[1]);
		_mapPanel.paintMap();
		return cp;
	}

	/** a levee along the stream nearest a, from a's station to b's, on a's bank */
	public Levee createLevee(LocalPt a, LocalPt b)
	{
		WorldPt wa = _mapPanel.scale().lp2wp(a), wb = _mapPanel.scale().lp2wp(b), snap = new WorldPt();
		StreamElement se = _alignment == null ? null : _alignment.findNearestReach(wa, snap);
		if (se == null)
			return null;
		String[] nd = getNewProjectName("Name New Levee", "hec.watershed.model.Levee");
		if (nd == null)
		{
			_mapPanel.paintMap();
			return null;
		}
		double s1 = se.getStationByLocation(wa), s2 = se.getStationByLocation(wb);
		List segs = new ArrayList();
		segs.add(new StreamSegmentIdentifier(se.getName(), se.getIndex(), Math.min(s1, s2), Math.max(s1, s2)));
		int bank = se.getLine().getNearestLocationSigned(wa, new WorldPt()) < 0 ? 1 : -1;
		Levee lev = (Levee)call(getMap(), "addLevee", segs, bank, 0, nd[0], nd[1]);
		_mapPanel.paintMap();
		return lev;
	}

	// hooks the concrete study glyph gives the map tools
	public abstract void createDiversion(Node us, Node ds, Vector elements, int streamIndex);
	public abstract void createArea(List localPts);
	public abstract void createStoragePool(Vector points);
	public abstract OtherProject createOtherProject(LocalPt lp);
	public abstract ChannelMod createChannelMod(String category, int streamIndex, int dsId, double startStation, double endStation);
	public abstract ComputationPoint moveCompPoint(ComputationPoint cp, WorldPt wp, StreamElement stream, double streamCoord, double streamStation);
	public abstract OtherProject moveOtherProject(OtherProject op, WorldPt wp);

	/** the study's node at a stream point */
	public Node createNode(WorldPt wp)
	{
		return _study.createNode(wp);
	}

	public StreamAlignmentIfc getAlignment()
	{
		return _alignment;
	}

	// ---- finding: by what was drawn at the pixel
	private double pixels(double worldDist)
	{
		return worldDist / (_mapPanel.scale().x2e(1) - _mapPanel.scale().x2e(0));
	}

	/** the last-drawn object of the class drawn at lp (no cycling through overlapping objects) */
	public Object findDrawnObject(Class c, LocalPt lp)
	{
		return findDrawn(c, _mapPanel.scale().lp2wp(lp), 2);
	}

	/** the last-drawn object of the class whose drawn shape is within tolPix pixels of wp */
	private Object findDrawn(Class c, WorldPt wp, double tolPix)
	{
		LocalPt lp = _mapPanel.scale().wp2lp(wp);
		int t = (int)Math.max(2, Math.ceil(tolPix));
		Rectangle box = new Rectangle(lp.x - t, lp.y - t, 2 * t, 2 * t);
		Object found = null;
		for (Map.Entry<Object, Shape> e : new ArrayList<>(_drawn.entrySet()))
			if (c.isInstance(e.getKey()) && (e.getValue().contains(lp.x, lp.y) || e.getValue().intersects(box)))
				found = e.getKey();
		return found;
	}

	public OtherProject findOtherProject(WorldPt wp)
	{
		return (OtherProject)findDrawn(OtherProject.class, wp, 2);
	}

	public ChannelMod findChannelMod(WorldPt wp, double dist)
	{
		return (ChannelMod)findDrawn(ChannelMod.class, wp, pixels(dist));
	}

	public Reservoir findReservoir(WorldPt wp)
	{
		return (Reservoir)findDrawn(Reservoir.class, wp, 2);
	}

	public Diversion findDiversion(WorldPt wp, double dist)
	{
		return (Diversion)findDrawn(Diversion.class, wp, pixels(dist));
	}

	public Levee findLevee(WorldPt wp, double dist)
	{
		return (Levee)findDrawn(Levee.class, wp, pixels(dist));
	}

	public ComputationPoint findCompPt(LocalPt lp)
	{
		return (ComputationPoint)findDrawn(ComputationPoint.class, _mapPanel.scale().lp2wp(lp), 2);
	}

	/** the reach of the stream the channel mod lies on */
	public StreamElement findStream(ChannelMod cm, StreamAlignmentGlyph stAG)
	{
		if (stAG == null || cm == null || cm.getStreamName() == null)
			return null;
		return stAG.findReach(cm.getStreamName());
	}

	// ---- selection
	private NamedType selectAt(Class c, LocalPt lp)
	{
		NamedType obj = (NamedType)findDrawn(c, _mapPanel.scale().lp2wp(lp), 2);
		if (obj != null)
		{
			select(obj);
			_mapPanel.paintMap();
		}
		return obj;
	}

	public OtherProject selectOtherProject(LocalPt lp, boolean add, boolean toggle)
	{
		return (OtherProject)selectAt(OtherProject.class, lp);
	}

	public Reservoir selectReservoir(LocalPt lp, boolean add, boolean toggle)
	{
		return (Reservoir)selectAt(Reservoir.class, lp);
	}

	public Diversion selectDiversion(LocalPt lp, boolean add, boolean toggle)
	{
		return (Diversion)selectAt(Diversion.class, lp);
	}

	public void selectCompPt(LocalPt lp, boolean add, boolean toggle)
	{
		ComputationPoint cp = findCompPt(lp);
		if (!add)
			_selectedCompPts.clear();
		if (cp != null && toggle && _selectedCompPts.contains(cp))
			_selectedCompPts.remove(cp);
		else if (cp != null && !_selectedCompPts.contains(cp))
			_selectedCompPts.add(cp);
		_selected = cp;
		_mapPanel.paintMap();
	}

	@Override
	public void clearSelection()
	{
		super.clearSelection();
		_selectedCompPts.clear();
	}

	private boolean isSelected(Object o)
	{
		return o == _selected || _selectedCompPts.contains(o);
	}

	// ---- drawing
	/** the objects of a data list of the study's project (the map repaints when the list changes) */
	protected List objects(String className)
	{
		List l = new ArrayList();
		CommonDataList dl = _study.getCommonDataListContainer() == null ? null
			: _study.getCommonDataListContainer().getCommonDataList(className);
		if (dl != null && _listened.add(dl))
			dl.addDataListListener(e -> _mapPanel.paintMap());
		if (dl != null)
			for (DataStruct ds : dl.getObjectArray())
				l.add(ds);
		return l;
	}

	/** the projects of the class in the study's configuration */
	private List projects(String className, Condition c)
	{
		List l = new ArrayList();
		for (Object o : objects(className))
			if (c == null || c.hasProject((Project)o))
				l.add(o);
		return l;
	}

	public abstract void drawChannelMod(Graphics g, MapScale ms, ChannelMod cm);
	public abstract void drawSelectedChannelMod(Graphics g, MapScale ms, ChannelMod cm, boolean stReq, boolean enReq);

	@Override
	public WorldRect getBounds()
	{
		WorldRect r = new WorldRect();
		for (Object o : objects("hec.watershed.model.ImpactArea"))
			r.add(((ImpactArea)o).getRegion().getWorldRectBounds());
		for (Object o : objects("hec.watershed.model.ComputationPoint"))
			r.add(((ComputationPoint)o).getReferencePt());
		return r.isValid() ? r : null;
	}

	@Override
	public void draw(Graphics g0, MapScale ms)
	{
		_drawn.clear();
		Condition c = _study.getCondition();
		Graphics2D g = (Graphics2D)g0.create();
		g.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
		ImpactAreaDrawPropData iad = getImpactAreaDrawPropData();
		for (Object o : objects("hec.watershed.model.ImpactArea"))
		{
			ImpactArea ia = (ImpactArea)o;
			Polygon p = polygon(ia.getRegion(), ms);
			Color col = ia.getColor() != null ? ia.getColor() : Color.green.darker();
			g.setColor(new Color(col.getRed(), col.getGreen(), col.getBlue(), 50));
			g.fillPolygon(p);
			g.setColor(isSelected(ia) ? Color.red : col);
			g.setStroke(new BasicStroke(isSelected(ia) ? 3f : 1.5f));
			g.drawPolygon(p);
			if (iad == null || iad.isDrawName())
				label(g, ia.getName(), p.getBounds().x + 3, p.getBounds().y + 12, iad == null ? null : iad.getNameFont(), col.darker());
			_drawn.put(ia, p);
		}
		ResDrawPropData rd = getResDrawPropData();
		for (Object o : projects("hec.watershed.model.StoragePool", c))
		{
			Polygon p = polygon(((StoragePool)o).getRegion(), ms);
			g.setColor(rd != null ? rd.getReachFillColor() : Color.cyan);
			g.fillPolygon(p);
			g.setColor(isSelected(o) ? Color.red : rd != null ? rd.getReachOutlineColor() : Color.blue);
			g.setStroke(new BasicStroke(isSelected(o) ? 3f : 1f));
			g.drawPolygon(p);
			label(g, ((NamedType)o).getName(), p.getBounds().x + 3, p.getBounds().y + 12, rd == null ? null : rd.getNameFont(), Color.blue.darker());
			_drawn.put(o, p);
		}
		for (Object o : projects("hec.watershed.model.Reservoir", c))
			drawReservoir(g, ms, (Reservoir)o, rd);
		LeveeDrawPropData ld = getLeveeDrawPropData();
		for (Object o : projects("hec.watershed.model.Levee", c))
		{
			WorldLine l = leveeLine((Levee)o);
			if (l == null)
				continue;
			Shape s = strokeLine(g, ms, l, ld == null ? 8 : ld.getLeveeWidth(), ld == null ? Color.orange : ld.getFillColor(),
				isSelected(o) ? Color.red : ld == null ? Color.black : ld.getOutlineColor());
			if (ld == null || ld.isDrawName())
				label(g, ((NamedType)o).getName(), s.getBounds().x, s.getBounds().y - 2, ld == null ? null : ld.getNameFont(), Color.black);
			_drawn.put(o, s);
		}
		DiversionDrawPropData dd = getDiversionDrawPropData();
		for (Object o : projects("hec.watershed.model.Diversion", c))
		{
			Diversion d = (Diversion)o;
			if (d.getLine() == null || d.getLine().pts.size() < 2)
				continue;
			Color edge = d.getDownstreamNode() != null ? (dd == null ? Color.blue : dd.getConColor()) : (dd == null ? Color.black : dd.getDisConColor());
			Shape s = strokeLine(g, ms, d.getLine(), dd == null ? 6 : dd.getDiversionWidth(), dd == null ? Color.white : dd.getFillColor(),
				isSelected(d) ? Color.red : edge);
			if (dd == null || dd.isDrawName())
				label(g, d.getName(), s.getBounds().x, s.getBounds().y - 2, dd == null ? null : dd.getNameFont(), Color.black);
			_drawn.put(d, s);
		}
		ChannelModDrawPropData cmd = getChannelModDrawPropData();
		for (Object o : projects("hec.watershed.model.ChannelMod", c))
		{
			ChannelMod cm = (ChannelMod)o;
			if (isSelected(cm))
				drawSelectedChannelMod(g, ms, cm, true, true);
			else
				drawChannelMod(g, ms, cm);
			StreamElement se = findStream(cm, getStreamAlignmentGlyph());
			if (se != null)
			{
				WorldLine l = se.getLineSegment(se.getCoordByStation(cm.getEndStation()), se.getCoordByStation(cm.getStartStation()));
				if (l != null && l.pts.size() > 1)
					_drawn.put(cm, new BasicStroke((float)(cmd == null ? 8 : cmd.getChannelModWidth())).createStrokedShape(path(l, ms)));
			}
		}
		for (Object o : projects("hec.watershed.model.OtherProject", c))
		{
			OtherProject op = (OtherProject)o;
			WorldPt wp = op.getReferencePt();
			if (wp == null)
				continue;
			int[] sp = {ms.e2x(wp.e), ms.n2y(wp.n)};
			getOtherProjectIconPosition(op.getIconPosition(), sp);
			Rectangle r = new Rectangle(sp[0] - 6, sp[1] - 6, 12, 12);
			g.setStroke(new BasicStroke(1f));
			g.setColor(new Color(255, 160, 40));
			g.fill(r);
			g.setColor(isSelected(op) ? Color.red : Color.black);
			g.draw(r);
			label(g, op.getName(), r.x + 14, r.y + 10, null, Color.black);
			_drawn.put(op, r);
		}
		CompPtDrawPropData cpd = getCompPtDrawPropData();
		for (Object o : objects("hec.watershed.model.ComputationPoint"))
		{
			ComputationPoint cp = (ComputationPoint)o;
			WorldPt wp = compPtLocation(cp);
			if (wp == null || !isCompPtShown(cp))
				continue;
			int w = cpd == null ? 8 : cpd.getCompPtWidth();
			int x = ms.e2x(wp.e), y = ms.n2y(wp.n);
			java.awt.geom.Ellipse2D.Double e = new java.awt.geom.Ellipse2D.Double(x - w / 2., y - w / 2., w, w);
			g.setStroke(new BasicStroke(isSelected(cp) ? 3f : 1f));
			g.setColor(isSelected(cp) ? Color.yellow : cpd == null ? Color.black : cpd.getFillColor());
			g.fill(e);
			g.setColor(isSelected(cp) ? Color.red : cpd == null ? Color.black : cpd.getOutlineColor());
			g.draw(e);
			if (cpd == null || cpd.isDrawName())
				label(g, cp.getName(), x + w / 2 + 2, y - w / 2, cpd == null ? null : cpd.getNameFont(), Color.black);
			_drawn.put(cp, e.getBounds());
		}
		g.dispose();
	}

	/** where a computation point stands: at its station on its stream if it snaps to the stream, else at its reference point */
	protected WorldPt compPtLocation(ComputationPoint cp)
	{
		StreamElement se = cp.getSnapToStream() && _alignment != null ? _alignment.findReach(cp.getStreamId()) : null;
		return se != null ? se.getLocationByStation(cp.getStreamStation()) : cp.getReferencePt();
	}

	private void drawReservoir(Graphics2D g, MapScale ms, Reservoir res, ResDrawPropData rd)
	{
		Path2D.Double all = new Path2D.Double();
		WorldRegion region = res.getRegion();
		if (region != null && (rd == null || rd.isDrawRPolygon()) && region.pts.size() > 2)
		{
			Polygon p = polygon(region, ms);
			g.setColor(rd == null ? Color.cyan : rd.getReachFillColor());
			g.fillPolygon(p);
			g.setColor(rd == null ? Color.blue : rd.getReachOutlineColor());
			g.setStroke(new BasicStroke(1f));
			g.drawPolygon(p);
			all.append(p, false);
		}
		int[] dam = null;
		java.util.Vector segs = res.getStreamSegmentVector();
		for (int i = 0; segs != null && i < segs.size(); i++)
		{
			StreamSegment seg = (StreamSegment)segs.get(i);
			StreamElement se = _alignment == null ? null : _alignment.findReach(seg.streamIndex);
			WorldLine l = se == null ? null : se.getLineSegment(se.getCoordByStation(seg.downstreamStation), se.getCoordByStation(seg.upstreamStation));
			if (l == null || l.pts.size() < 2)
				continue;
			all.append(strokeLine(g, ms, l, rd == null ? 8 : (int)rd.getReachWidth(), rd == null ? Color.cyan : rd.getReachFillColor(),
				rd == null ? Color.blue : rd.getReachOutlineColor()), false);
			if (dam == null)
			{
				WorldPt p = (WorldPt)l.pts.get(0);
				dam = new int[] {ms.e2x(p.e), ms.n2y(p.n)};
			}
		}
		if (dam == null)
		{
			Rectangle b = all.getBounds();
			if (b.isEmpty())
				return;
			dam = new int[] {(int)b.getCenterX(), (int)b.getMaxY()};
		}
		int h = rd == null ? 10 : (int)Math.max(8, rd.getMinDamWidth());
		Polygon tri = new Polygon(new int[] {dam[0] - h / 2, dam[0] + h / 2, dam[0]}, new int[] {dam[1] - h / 2, dam[1] - h / 2, dam[1] + h / 2}, 3);
		g.setColor(rd == null ? Color.cyan : rd.getTriangleFillColor());
		g.fillPolygon(tri);
		g.setColor(isSelected(res) ? Color.red : rd == null ? Color.blue : rd.getTriangleOutlineColor());
		g.setStroke(new BasicStroke(isSelected(res) ? 3f : 1f));
		g.drawPolygon(tri);
		g.setColor(rd == null ? Color.lightGray : rd.getDamColor());
		g.drawLine(dam[0] - h / 2, dam[1] - h / 2, dam[0] + h / 2, dam[1] - h / 2);
		if (rd == null || rd.isDrawName())
			label(g, res.getName(), dam[0] + h / 2 + 2, dam[1], rd == null ? null : rd.getNameFont(), Color.blue.darker());
		all.append(tri, false);
		_drawn.put(res, all);
	}

	/** the line of a levee: its own, else the stream segments it follows */
	private WorldLine leveeLine(Levee lev)
	{
		if (lev.getLine() != null && lev.getLine().pts.size() > 1)
			return lev.getLine();
		List segs = lev.getStreamSegmentList();
		StreamAlignmentGlyph sag = getStreamAlignmentGlyph();
		WorldLine out = new WorldLine();
		for (int i = 0; segs != null && sag != null && i < segs.size(); i++)
		{
			StreamSegmentIdentifier sid = (StreamSegmentIdentifier)segs.get(i);
			StreamElement se = sag.findReach(sid.streamName);
			if (se == null)
				continue;
			WorldLine part = se.getLineSegment(se.getCoordByStation(sid.startStation), se.getCoordByStation(sid.endStation));
			if (part != null)
				out.pts.addAll(part.pts);
		}
		return out.pts.size() > 1 ? out : null;
	}

	// ---- drawing helpers
	protected static Polygon polygon(WorldRegion r, MapScale ms)
	{
		Polygon p = new Polygon();
		for (int i = 0; r != null && i < r.pts.size(); i++)
		{
			WorldPt wp = (WorldPt)r.pts.get(i);
			p.addPoint(ms.e2x(wp.e), ms.n2y(wp.n));
		}
		return p;
	}

	private static Path2D.Double path(WorldLine l, MapScale ms)
	{
		Path2D.Double p = new Path2D.Double();
		for (int i = 0; i < l.pts.size(); i++)
		{
			WorldPt wp = (WorldPt)l.pts.get(i);
			if (i == 0)
				p.moveTo(ms.e2x(wp.e), ms.n2y(wp.n));
			else
				p.lineTo(ms.e2x(wp.e), ms.n2y(wp.n));
		}
		return p;
	}

	/** draws the line as a band of the width in pixels, filled and outlined; returns the band */
	private static Shape strokeLine(Graphics2D g, MapScale ms, WorldLine l, int width, Color fill, Color outline)
	{
		Shape band = new BasicStroke(Math.max(1, width), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND).createStrokedShape(path(l, ms));
		g.setColor(fill);
		g.fill(band);
		g.setColor(outline);
		g.setStroke(new BasicStroke(1f));
		g.draw(band);
		return band;
	}

	private static void label(Graphics2D g, String s, int x, int y, Font f, Color c)
	{
		if (s == null)
			return;
		g.setFont(f != null ? f : new Font("SansSerif", Font.PLAIN, 10));
		g.setColor(c);
		g.drawString(s, x, y);
	}

	/**
	 * Draws the string along the line, centred on coord (fraction of the line's length), offset pixels to its left plus
	 * lineOffset font heights, turned to follow the line and kept upright.
	 */
	public void drawConformingString(Graphics g0, MapScale ms, WorldLine line, String s, double coord, int offset, Font font,
		Color color, int direction, float lineOffset)
	{
		if (s == null || line == null || line.pts.size() < 2)
			return;
		WorldPt p = new WorldPt(), slope = new WorldPt();
		line.getSlopeAtCoord(coord, p, slope);
		double angle = Math.atan2(-slope.n, slope.e);
		if (angle > Math.PI / 2 || angle < -Math.PI / 2)
			angle += Math.PI;
		Graphics2D g = (Graphics2D)g0.create();
		g.setFont(font != null ? font : new Font("SansSerif", Font.PLAIN, 10));
		g.setColor(color);
		g.translate(ms.e2x(p.e), ms.n2y(p.n));
		g.rotate(angle);
		int w = g.getFontMetrics().stringWidth(s);
		int up = offset + (int)(lineOffset * g.getFontMetrics().getHeight()) + 2;
		g.drawString(s, -w / 2, -up * Math.max(1, direction));
		g.dispose();
	}

	// ---- reflection: the study map object's own members (its class is the application's)
	/** o's public method of that name and number of arguments, called; null if there is none or it fails */
	static Object call(Object o, String method, Object... args)
	{
		try
		{
			if (o != null)
				for (Method m : o.getClass().getMethods())
					if (m.getName().equals(method) && m.getParameterCount() == args.length)
						return m.invoke(o, args);
		}
		catch (ReflectiveOperationException e)
		{
			System.out.println(method + ": " + e);
		}
		return null;
	}
}
