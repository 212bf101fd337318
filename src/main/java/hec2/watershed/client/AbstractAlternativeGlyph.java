/*
 * Provides the base map glyph for a study alternative: it creates, finds, draws and moves study
 * elements on a map panel. It converts between local pixel points and world points through the
 * panel's scale. The constructor caches the current project's channel modification, computation
 * point and levee lists, which createChannelMod and the upstream/downstream searches then read.
 * Each creation method asks for a name and description through getNewProjectName, hands the
 * geometry to the study, and repaints the map. findObject keeps lastPt and cycleIndex between
 * calls, so repeated clicks at one spot step through overlapping elements; getToolTipText saves
 * and restores that state. Subclasses supply the mouse handler that addMapMouseHandlers registers
 * for every element class.
 */
package hec2.watershed.client;

import com.rma.client.Browser;
import com.rma.client.BrowserFrame;
import com.rma.client.MapMouseHandler;
import com.rma.client.MapWindow;
import com.rma.map.MapToolsGlyph;

import hec.lang.NamedType;
import hec.map.LocalPt;
import hec.map.LocalRegion;
import hec.map.MapPanel;
import hec.map.MapScale;
import hec.map.ModelDrawingAttributeSet;
import hec.map.WorldLine;
import hec.map.WorldPt;
import hec.map.WorldRect;
import hec.map.WorldRegion;
import hec.map.streamAlignment.StreamAlignmentGlyph;
import hec.model.CommonDataList;
import hec.model.CommonDataListContainer;
import hec.model.DataObject;
import hec.model.DataStruct;
import hec.model.Node;
import hec.model.StreamElement;
import hec.model.StreamSegment;
import hec.watershed.client.AbstractStudyGlyph;
import hec.watershed.client.ChannelModDrawPropData;
import hec.watershed.client.CompPtDrawPropData;
import hec.watershed.client.DiversionDrawPropData;
import hec.watershed.client.ImpactAreaDrawPropData;
import hec.watershed.client.LeveeDrawPropData;
import hec.watershed.client.ResDrawPropData;
import hec.watershed.client.StudySystemMapGlyph;
import hec.watershed.map.DrawPropertiesManager;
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
import hec.watershed.model.StudyIfc;

import hec2.watershed.drawprops.StudyDrawProperties;
import hec2.watershed.model.AbstractStudyIfcManager;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Map glyph for a study alternative.
 *
 */
public abstract class AbstractAlternativeGlyph extends AbstractStudyGlyph
implements StudySystemMapGlyph, MapToolsGlyph
{
  /**
   * Most public methods check this for null and return early or return null when it is null.
   */
  StudyIfc study = null;
  /**
   * Captured once at construction; the popup menu methods ask its current module to show the menu.
   */
  BrowserFrame browserFrame = Browser.getBrowserFrame();

  // for cycling through overlapping elements
  WorldPt lastPt = new WorldPt();
  /**
   * Reused on every findObject call to test whether the new point lies within nearDist of lastPt.
   */
  WorldRect hoverRect = new WorldRect();
  /**
   * Zero means a click at a new spot; each repeat click near lastPt adds one, wrapping at
   * cycleLength.
   */
  int cycleIndex;
  /**
   * Bounds cycleIndex to 0..4. findObject tests only the thresholds 0, 1 and 2, so indexes 3 and 4
   * fall through to the later element checks.
   */
  int cycleLength = 5;

  // data for drawing properties
  protected StudyReservoirDPData _resDPData = StudyReservoirDPData.getData();
  /**
   * Each value comes from the static getData of its class; the getters near the end return them as
   * the base draw-property types.
   */
  protected StudyDiversionDPData _diversionData = StudyDiversionDPData.getData();
  protected StudyLeveeDPData _leveeData = StudyLeveeDPData.getData();
  protected StudyCompPtDPData _compPtData = StudyCompPtDPData.getData();
  protected StudyChannelModDPData _channelModDpData = StudyChannelModDPData.getData();
  protected StudyImpactAreaDPData _impactAreaData = StudyImpactAreaDPData.getData();

  /**
   * Added to 0.4 to form the last argument of drawConformingString when a channel modification
   * name is drawn.
   */
  transient int labelOffset;

  // register the draw properties class used by the study map
  static
  {
    // Runs once when the class loads, before any glyph is built, so the draw properties manager is
    // already set to use StudyDrawProperties.
    DrawPropertiesManager.setDrawPropertiesClass(StudyDrawProperties.class.getName());
  }

  // constructor
  public AbstractAlternativeGlyph(MapPanel mapPanel, StudyIfc study)
  {
    super(mapPanel, study);
    // Kept in a typed field so this class can call StudyIfc methods without casting getMap().
    this.study = study;

    // With no current project these lists stay unset, and createChannelMod then returns null.
    getChannelModList();
    getCompPtList();
    getLeveeList();
    // Taken from the study after the lists are loaded.
    _alignment = study.getAlignment();
  }

  protected boolean getChannelModList()
  {
    // Reads whichever project is current at call time; returns false when there is no project or
    // it has no list for the class.
    CommonDataListContainer project = (CommonDataListContainer)Browser.getBrowserFrame().getCurrentProject();
    if (project == null)
      return false;
    // Lists are looked up by the fully qualified class name of their elements.
    _channelModList = project.getCommonDataList("hec.watershed.model.ChannelMod");
    return (_channelModList != null);
  }

  protected boolean getLeveeList()
  {
    CommonDataListContainer project = (CommonDataListContainer)Browser.getBrowserFrame().getCurrentProject();
    if (project == null)
      return false;
    _leveeList = project.getCommonDataList("hec.watershed.model.Levee");
    return (_leveeList != null);
  }

  protected boolean getCompPtList()
  {
    CommonDataListContainer project = (CommonDataListContainer)Browser.getBrowserFrame().getCurrentProject();
    if (project == null)
      return false;
    _compPtList = project.getCommonDataList("hec.watershed.model.ComputationPoint");
    return (_compPtList != null);
  }

  public void showMapElement(String name, String id, boolean on)
  {
    // Only prints a trace line; name, id and on are not acted on.
    System.out.println("showMapElement:");
  }

  public LocalRegion getLocalRegion(LocalPt lp)
  {
    if(study == null || lp == null)
      return null;

    // get world coords of localPt
    double nearDistance = (_mapPanel.scale().x2e(lp.x + 10) - _mapPanel.scale().x2e(lp.x));
    WorldPt wp = _mapPanel.scale().lp2wp(lp);

    // get impact area which lp is in
    ImpactArea impArea = study.findImpactArea(wp, nearDistance);
    // No impact area under or near the point gives no region.
    if(impArea == null)
      return null;

    // convert impact area region pts to local pts
    WorldRegion wRegion = impArea.getRegion();
    LocalRegion lRegion = new LocalRegion();

    // Null world points are skipped, so the local region can have fewer points than the world
    // region.
    for(int i = 0; i < wRegion.pts.size(); i++)
    {
      WorldPt wPt = (WorldPt)wRegion.pts.elementAt(i);
      if(wPt != null)
        lRegion.pts.addElement(_mapPanel.scale().wp2lp(wPt));
    }
    return lRegion;
  }

  public void dropRegionAtPt(LocalPt lp)
  {
    if (study == null)
      return;

    double e = _mapPanel.scale().x2e(lp.x);
    // The click is converted axis by axis into easting and northing.
    double n = _mapPanel.scale().y2n(lp.y);

    // make a square region of standard size around the point
    WorldRegion r = new WorldRegion();
    // Builds a 4000 by 4000 world-unit square centred on the click, corners in SW, SE, NE, NW
    // order. A click at (10000, 5000) gives corners from (8000, 3000) to (12000, 7000).
    r.pts.addElement(new WorldPt(e - 2000., n - 2000.));
    r.pts.addElement(new WorldPt(e + 2000., n - 2000.));
    r.pts.addElement(new WorldPt(e + 2000., n + 2000.));
    r.pts.addElement(new WorldPt(e - 2000., n + 2000.));

    // The square is given to the study without a name; the result is only tested against null.
    if(study.addImpactArea(r) != null)
    {
    }
  }

  /**
   *  Create a diversion between the two river intersecting nodes.
   */
  public void createDiversion(Node us, Node ds, Vector elements, int streamIndex)
  {
    if (study == null || elements == null)
      return;

    // An empty element vector creates nothing.
    if (elements.size() < 1)
      return;

    //--- Get name/desc for new diversion
    String[] nameDesc =
        getNewProjectName("Name New Diversion",
            "hec.watershed.model.Diversion");
    // A null result means the naming dialog was cancelled; the map is repainted and nothing is
    // created.
    if (nameDesc == null)
    {
      _mapPanel.paintMap();
      return;
    }

    //--- Create
    Reservoir resNull = null;
    // Passes the two nodes, the elements and the stream index with 0.0; the map is repainted
    // whatever the study returns.
    study.createDiversion(us, ds, elements, 0.0, streamIndex,
        nameDesc[0], nameDesc[1]);
    _mapPanel.paintMap();
  }

  public void createArea(List localPts)
  {
    if (study == null || localPts == null)
      return;

    // At least one point is needed before the user is asked for a name.
    if (localPts.size() < 1)
      return;

    //--- Get name/desc for new impact area
    String[] nameDesc = getNewProjectName("Name New Impact Area",
                                          "hec.watershed.model.ImpactArea");
    // Cancelling the name dialog repaints and stops.
    if(nameDesc == null)
    {
      _mapPanel.paintMap();
      return;
    }

    //--- Create
    if(createArea(nameDesc[0], nameDesc[1], localPts) != null)
      _mapPanel.paintMap();
  }

  public ImpactArea createArea(String name, String desc, List localPts)
  {
    // convert local pts to world region
    WorldRegion r = new WorldRegion();
    LocalPt lp = new LocalPt();
    LocalPt first = new LocalPt();
    // Fewer than three points cannot form a polygon, so a 20-pixel square is built around the
    // first point. At 1 world unit per pixel, a point at (100, 200) gives corners at x 90 and 110
    // and y 190 and 210.
    if(localPts.size() < 3)
    {
      // too few pts - make region out of first pt
      lp = (LocalPt)localPts.get(0);
      first = (LocalPt)localPts.get(0);
      // Callers must pass a non-empty list, because get(0) is read here without a size check.
      if(lp == null)
        return null;

      // make a standard size square (10 pixels around the pt)
      double e = _mapPanel.scale().x2e(lp.x - 10);
      double n = _mapPanel.scale().y2n(lp.y + 10);
      r.pts.addElement(new WorldPt(e, n));
      e = _mapPanel.scale().x2e(lp.x + 10);
      n = _mapPanel.scale().y2n(lp.y + 10);
      r.pts.addElement(new WorldPt(e, n));
      e = _mapPanel.scale().x2e(lp.x + 10);
      n = _mapPanel.scale().y2n(lp.y - 10);
      r.pts.addElement(new WorldPt(e, n));
      e = _mapPanel.scale().x2e(lp.x - 10);
      n = _mapPanel.scale().y2n(lp.y -10);
      r.pts.addElement(new WorldPt(e, n));
    }
    else
    {
      // Three or more points are converted one by one; null entries are skipped.
      for(int i = 0; i < localPts.size(); i++)
      {
        lp = (LocalPt)localPts.get(i);
        if(lp == null)
          continue;
        if(i == 0)
          first = (LocalPt)localPts.get(0);

        double e = _mapPanel.scale().x2e(lp.x);
        double n = _mapPanel.scale().y2n(lp.y);
        r.pts.addElement(new WorldPt(e, n));
      }
    }

    // add impact area
    return createArea(name, desc, r);
  }

  public ImpactArea createArea(String name, String desc, WorldRegion wr)
  {
    // Expects study to be set; this overload does not check it.
    return study.addImpactArea(wr, name, desc);
  }

  public OtherProject createOtherProject(LocalPt lp)
  {
    if (study == null || lp == null)
      return null;

    //--- Get world point
    WorldPt wp = _mapPanel.scale().lp2wp(lp);

    // Converts the point to world coordinates before the dialog, so the drop location is the one
    // clicked.
    String[] nameDesc =
        getNewProjectName("Name New Other Project",
            "hec.watershed.model.OtherProject");
    if (nameDesc == null)
    {
      _mapPanel.paintMap();
      return null;
    }

    //--- Create
    OtherProject project = study.addOtherProject(wp, nameDesc[0], nameDesc[1]);
    // Repaints only when the study created the project; a null result is passed back to the
    // caller.
    if(project != null)
      _mapPanel.paintMap();

    return project;
  }

  /**
   *  Create a storage pool.
   */
  public void createStoragePool(Vector points)
  {
    if (study == null || points == null)
      return;

    // An empty vector creates nothing.
    if (points.size() < 1)
      return;

    //--- Get name/desc for new storage pool
    String[] nameDesc = getNewProjectName("Name New Off Channel Storage",
                                          "hec.watershed.model.StoragePool");
    if (nameDesc == null)
    {
      _mapPanel.paintMap();
      return;
    }

    //--- Create
    WorldRegion r = new WorldRegion();
    LocalPt lp = new LocalPt();
    LocalPt first = new LocalPt();
    // Uses the same region-building rule as createArea: under three points gives a 20-pixel square
    // around the first point, otherwise a polygon of the non-null points.
    if (points.size() < 3)
    {
      // too few pts - make region out of first pt
      lp = (LocalPt) points.elementAt(0);
      first = (LocalPt) points.elementAt(0);
      if (lp == null)
        return;

      // make a standard size square (10 pixels around the pt)
      double e = _mapPanel.scale().x2e(lp.x - 10);
      double n = _mapPanel.scale().y2n(lp.y + 10);
      r.pts.addElement(new WorldPt(e, n));
      e = _mapPanel.scale().x2e(lp.x + 10);
      n = _mapPanel.scale().y2n(lp.y + 10);
      r.pts.addElement(new WorldPt(e, n));
      e = _mapPanel.scale().x2e(lp.x + 10);
      n = _mapPanel.scale().y2n(lp.y - 10);
      r.pts.addElement(new WorldPt(e, n));
      e = _mapPanel.scale().x2e(lp.x - 10);
      n = _mapPanel.scale().y2n(lp.y - 10);
      r.pts.addElement(new WorldPt(e, n));
    }
    else
    {
      for (int i = 0; i < points.size(); i++)
      {
        lp = (LocalPt) points.elementAt(i);
        if (lp == null)
          continue;
        if (i == 0)
          first = (LocalPt) points.elementAt(0);

        double e = _mapPanel.scale().x2e(lp.x);
        double n = _mapPanel.scale().y2n(lp.y);
        r.pts.addElement(new WorldPt(e, n));
      }
    }

    StoragePool pool = study.addStoragePool(r, nameDesc[0], nameDesc[1]);
    if(first == null)
      return;
    // Repaints only when the study returned a pool.
    if (pool != null)
      _mapPanel.paintMap();
  }

  /**
   *  Create a channel modification.
   */
  public ChannelMod createChannelMod(String category,
      int streamIndex,
      int dsId,
      double startStation,
      double endStation)
  {
    // verify that we have a channel mod data list
    if(_channelModList == null)
      return null;

    // query for name & description
    String[] nameDesc = getNewProjectName("Name New Channel Modification",
                                          "hec.watershed.model.ChannelMod");
    // Cancelling the name dialog repaints and returns null without creating anything.
    if(nameDesc == null)
    {
      _mapPanel.paintMap();
      return null;
    }

    // create the channel mod
    ChannelMod cm = study.addChannelMod(category, streamIndex, dsId,
                                        startStation, endStation,
                                        nameDesc[0], nameDesc[1]);
    // Stops without repainting when the study did not create the modification.
    if(cm == null)
      return null;
    _mapPanel.paintMap();
    return cm;
  }

  public void drawChannelMod(Graphics g, MapScale ms, ChannelMod cm)
  {
    // verify that we have an alignment and channel mod
    StreamAlignmentGlyph stAG = getStreamAlignmentGlyph();
    // Without a stream alignment glyph on the panel, or a channel modification, nothing is drawn.
    if ((stAG == null) || (cm == null))
      return;

    // find a stream Element matching the data in the ChannelMod data structure
    double startCoord = 0.;
    double endCoord = 0.;
    double minX = 0.;
    double minY = 0.;
    WorldLine wl = null;
    // Looks up the stream element that the modification refers to, using the alignment.
    StreamElement seg = findStream(cm, stAG);
    if (seg != null)
    {
      double startStation = cm.getStartStation();
      double endStation = cm.getEndStation();
      // Stations are mapped to coordinates along the element; getLineSegment is given the end
      // coordinate first.
      startCoord = seg.getCoordByStation(startStation);
      endCoord = seg.getCoordByStation(endStation);
      wl = seg.getLineSegment(endCoord, startCoord);
    }

    // be sure we have legit line segment
    if (wl == null)
      return;

    // update the channel mod world line if it has changed
    cm.setIgnoreModifiedEvents(true);
    // Modified events are switched off so that refreshing the stored line during painting does not
    // notify listeners; they must be switched back on afterwards.
    cm.setLine(wl);
    cm.setIgnoreModifiedEvents(false);

    // draw shape
    int[] x = new int[wl.pts.size() * 2];
    // The arrays hold twice the line's points, because the outline runs along both sides of the
    // line.
    int[] y = new int[wl.pts.size() * 2];
    wl.getLocalRegionArrays(ms, x, y);

    // Half the configured width is used as the offset on each side; a width of 8 gives 4 pixels.
    double pix = _channelModDpData.channelModWidth / 2.;
    // Rebuilds the arrays with the half-width offset; n is how many vertices the polygon uses, and
    // zero means nothing is drawn.
    int n = wl.getLocalRegionArrays(ms, x, y, pix);
    Color c = _channelModDpData.fillColor;

    int id = (int) cm.getId();
    // draw shape if n > 0
    if (n > 0)
    {
      // Resets the graphics to paint mode so an earlier XOR mode does not affect the fill.
      g.setPaintMode();
      g.setColor(c);
      g.fillPolygon(x, y, n);
      g.setColor(c);
      g.drawPolygon(x, y, n);
    }

    // draw name
    if ((_channelModDpData.drawName) && (seg != null))
    {
      // The label is centred at the midpoint of the two coordinates; 0.2 and 0.6 place it at 0.4.
      drawConformingString(g, ms, seg.getLine(), cm.getName(),
          (startCoord + endCoord) / 2., (int) pix,
          _channelModDpData.nameFont, Color.blue, 1,
          labelOffset + .4f);
    }
  }

  /**
   * Draw a selected channel mod, with circles at the end points if requested.
   */
  public void drawSelectedChannelMod(Graphics g, MapScale ms,
      ChannelMod cm, boolean stReq,
      boolean enReq)
  {
    // get the alignment
    StreamAlignmentGlyph stAG = getStreamAlignmentGlyph();

    // find a stream segment matching the data in the ChannelMod data structure
    double centerX = 0.;
    double centerY = 0.;
    double minX = 0.;
    double minY = 0.;
    WorldLine wl = null;
    // Unlike drawChannelMod, the alignment is not checked for null here before it is passed to
    // findStream.
    StreamElement seg = findStream(cm, stAG);
    if (seg != null)
    {
      double startCoord = seg.getCoordByStation(cm.getStartStation());
      double endCoord = seg.getCoordByStation(cm.getEndStation());
      wl = seg.getLineSegment(endCoord, startCoord);
    }

    // be sure we have legit line segment
    if (wl == null)
      return;

    // draw shape
    int[] x = new int[wl.pts.size() * 2];
    int[] y = new int[wl.pts.size() * 2];
    // No width offset is given, so the outline uses the default width of getLocalRegionArrays.
    int n = wl.getLocalRegionArrays(ms, x, y);

    // A red fill with a yellow outline marks the selection; the yellow also colours the end
    // circles.
    g.setColor(Color.red);
    g.fillPolygon(x, y, n);
    g.setColor(Color.yellow);
    g.drawPolygon(x, y, n);

    // Draws 8-pixel circles centred on the first and last line points; the -4 offset centres each
    // oval.
    if (enReq)
    {
      WorldPt wp1 = wl.getFirstPt();
      LocalPt lp1 = _mapPanel.scale().wp2lp(wp1);
      g.fillOval(lp1.x - 4, lp1.y - 4, 8, 8);
      WorldPt wp2 = wl.getLastPt();
      LocalPt lp2 = _mapPanel.scale().wp2lp(wp2);
      g.fillOval(lp2.x - 4, lp2.y - 4, 8, 8);
    }
  }

  public NamedType findObject(LocalPt lp)
  {
    if (study == null || lp == null)
      return null;
    // Converts the pixel point to world coordinates and uses the world-point search.
    return findObject(_mapPanel.scale().lp2wp(lp));
  }

  public NamedType findObject(WorldPt wp)
  {
    if (study == null || wp == null)
      return null;

    //--- Get world coords distance corresponding to a few local pixels
    double pix = 5;
    // World width of 5 pixels at the current scale, used both as the search tolerance and as the
    // hover box half-size.
    double nearDist = _mapPanel.scale().x2e((int) pix)
        - _mapPanel.scale().x2e(0);

    //--- If at same point, cycle
    if (lastPt.isValid())
    {
      // The hover box is a square of side 2 * nearDist centred on the previous point, given as
      // west, north, east, south.
      hoverRect.init(lastPt.e - nearDist, lastPt.n + nearDist, lastPt.e
          + nearDist, lastPt.n - nearDist);
      if (hoverRect.contains(wp))
      {
        // Each click inside the box advances the cycle; the third click at one spot gives index 2,
        // and the sixth wraps back to 0.
        cycleIndex++;
        cycleIndex %= cycleLength;
      }
      else
        cycleIndex = 0;
    }
    // Updated on every call, so the next call is compared with this point.
    lastPt.init(wp);

    //--- Find the object
    NamedType obj = null;

    // make sure we have a condition
    Condition condition = study.getCondition();
    // With no condition, nothing is found.
    if(condition == null)
      return null;

    // try for computation pt else for a region else for a NamedType
    ComputationPoint cp = study.findCompPt(wp, nearDist);
    // Candidates are checked in a fixed order, and cycleIndex decides how deep to go. Index 0
    // returns a computation point; index 1 or less returns an other project in the condition;
    // index 2 or less returns an impact area. obj remembers the last of these three that was
    // found, so deeper indexes fall back to it.
    if (cp != null)
    {
      obj = cp;
      if (cycleIndex == 0)
        return cp;
    }

    OtherProject op = findOtherProject(wp);
    // An other project counts only when the current condition includes it.
    if(op != null && condition.hasProject(op))
    {
      obj = op;
      if(cycleIndex <= 1)
        return op;
    }

    NamedType ia = (NamedType)study.findRegion(wp, nearDist,
        "hec.watershed.model.ImpactArea");
    if(ia != null)
    {
      obj = ia;
      if(cycleIndex <= 2)
        return ia;
    }

    // From here on each type is returned whenever it is found and the condition includes it,
    // whatever cycleIndex is.
    NamedType sp = (NamedType)study.findRegion(wp, nearDist,
        "hec.watershed.model.StoragePool");
    if (sp != null)
    {
      if(condition == null)
        return sp;
      if (condition.hasProject((Project) sp))
        return sp;
    }

    ChannelMod cm = findChannelMod(wp, nearDist);
    if (cm != null)
    {
      if(condition == null)
        return cm;
      if (condition.hasProject(cm))
        return cm;
    }

    Reservoir res = findReservoir(wp);
    if (res != null)
    {
      if(condition == null)
        return res;
      if (condition.hasProject(res))
        return res;
    }

    Diversion divert = findDiversion(wp, nearDist);
    if (divert != null)
    {
      if(condition == null)
        return divert;
      if (condition.hasProject(divert))
        return divert;
    }

    // A levee outside the condition is cleared so that the fallback below is used instead.
    Levee lev = findLevee(wp, nearDist);
    if (lev != null)
    {
      if(condition == null)
        return lev;
      if (condition.hasProject(lev))
        return lev;
      else
        lev = null;
    }

    // When control reaches here lev is null. The result is the last computation point, other
    // project or impact area found, or null. Example: a point over a computation point and an
    // impact area returns the point at index 0 and the area at indexes 1 to 4.
    if(lev == null && obj != null)
      return obj;
    else
      return lev;
  }

  public void compPtDoubleClick(LocalPt lp, ComputationPoint cp)
  {
    // Returns at once when no point is given; a non-null point has no further action here.
    if(cp == null)
      return;
  }

  /**
   * Positions each character of name along a line drawn parallel to dLine, one font height away,
   * centred at coord.
   */
  @Deprecated
  public void drawConformingString(Graphics graphic, MapScale scale,
      WorldLine dLine, String name,
      double coord)
  {
    // coord is a fraction of dLine's length from 0 to 1; values outside that range draw nothing.
    if(coord < 0. || coord > 1.)
      return;
    double dLength = dLine.getLength();
    WorldPt dotPt = (WorldPt)dLine.pts.elementAt(0);
    // Finds pixels per world unit by mapping the line's length, measured from its first point
    // along the easting axis. A 1000-unit line spanning 200 pixels gives s = 0.2.
    double xEnd = scale.e2x(dotPt.e + dLength);
    double xStart = scale.e2x(dotPt.e);
    double xLength = xEnd - xStart;
    // s = xLength/dlength
    double s = xLength/dLength;
    double linesPerUnitLength = s;
    // Fraction of the line covered by one pixel; with 200 pixels this is 0.005.
    double unitLengthPerDotLength = 1d/xLength;
    FontMetrics fontMetrics = graphic.getFontMetrics();
    int fontHeight = fontMetrics.getHeight();
    int fontAscent = fontMetrics.getAscent();
    int fontCharMaxWidth;
    fontCharMaxWidth = fontMetrics.getMaxAdvance();
    int nameLength = name.length();
    // Estimates the name's length as characters times font height, expressed as a fraction of the
    // line: 10 characters at height 12 give 120 pixels, or 0.6.
    double nameLengthInCoord = (nameLength*fontHeight)
        *unitLengthPerDotLength;

    // Converts the font height into world units: 12 pixels at 0.2 pixels per unit gives 60.
    double dFontHeight = fontHeight/linesPerUnitLength;
    double fontHeightInCoord = fontHeight*unitLengthPerDotLength;
    double fontHeightHalfInCoord = fontHeightInCoord/2.;
    double fontHeightHalf = dFontHeight/2.;
    // distance of the string line from the stream line
    double offsetDistance = 2. * fontHeightHalf;
    int direction = 1;
    WorldLine stringline = new WorldLine();
    // The label spans coord plus or minus half its length; coord 0.5 with length 0.6 spans 0.2 to
    // 0.8.
    double dCoordLimitLeft = coord - nameLengthInCoord/2.;
    double dCoordLimitRight = coord + nameLengthInCoord/2.;
    WorldPt currentPt = new WorldPt();
    WorldPt slopePt = new WorldPt();
    dLine.getSlopeAtCoord(coord,currentPt,slopePt);
    // Starts the text line at coord, moved sideways by offsetDistance along the slope rotated a
    // quarter turn.
    WorldPt leftPt = new WorldPt(currentPt.e - direction*offsetDistance*slopePt.n,
                           currentPt.n + direction*offsetDistance*slopePt.e);
    stringline.pts.addElement(leftPt);
    WorldPt nextPt = leftPt;
    WorldPt nextSlopePt = slopePt;
    WorldPt nearestPt = new WorldPt();
    // Walks back toward the label's start in half-font-height steps. Each step moves along the
    // current slope, snaps to the nearest point on dLine, and is pushed out along the ray to the
    // offset distance. Points are inserted at the front so the text line keeps start-to-end order.
    for(double c = coord - fontHeightHalfInCoord;c >= dCoordLimitLeft;c -= fontHeightHalfInCoord)
    {
      currentPt = nextPt;
      WorldPt currentSlopePt = nextSlopePt;
      nextPt = new WorldPt(currentPt.e - currentSlopePt.e*fontHeightHalf, currentPt.n - currentSlopePt.n*fontHeightHalf);
      double r = dLine.getNearestLocation(nextPt, nearestPt);
      // nearestPt will have the nearest location
      // make a ray from nearestPt to nextpt
      double lp2pt_e = nextPt.e - nearestPt.e;
      double lp2pt_n = nextPt.n - nearestPt.n;
      double newX = nearestPt.e + lp2pt_e*offsetDistance/r;
      // Scales the ray by offsetDistance / r, where r is the value getNearestLocation returned for
      // nextPt.
      double newY = nearestPt.n + lp2pt_n*offsetDistance/r;
      nextPt = new WorldPt(newX,newY);
      stringline.pts.insertElementAt(nextPt, 0);
      // use the coord of the nearest location to get the slope there
      double coordPt = dLine.getCoordAtLocation(nearestPt);
      nextSlopePt = new WorldPt();
      // The slope at the nearest location steers the next step, so the text line bends with the
      // stream.
      dLine.getSlopeAtCoord(coordPt,nearestPt,nextSlopePt);
    }
    nextPt = leftPt;
    nextSlopePt = slopePt;
    // Repeats the same walk toward the label's end, appending points instead.
    for(double c = coord + fontHeightHalfInCoord;c <= dCoordLimitRight;c += fontHeightHalfInCoord)
    {
      currentPt = nextPt;
      WorldPt currentSlopePt = nextSlopePt;
      nextPt = new WorldPt(currentPt.e + currentSlopePt.e*fontHeightHalf, currentPt.n + currentSlopePt.n*fontHeightHalf);
      double r = dLine.getNearestLocation(nextPt, nearestPt);
      // nearestPt will have the nearest location
      // make a ray from nearestPt to nextpt
      double lp2pt_e = nextPt.e - nearestPt.e;
      double lp2pt_n = nextPt.n - nearestPt.n;
      double newX = nearestPt.e + lp2pt_e*offsetDistance/r;
      double newY = nearestPt.n + lp2pt_n*offsetDistance/r;
      nextPt = new WorldPt(newX,newY);
      stringline.pts.addElement(nextPt);
      // use the coord of the nearest location to get the slope there
      double coordPt = dLine.getCoordAtLocation(nearestPt);
      nextSlopePt = new WorldPt();
      dLine.getSlopeAtCoord(coordPt,nearestPt,nextSlopePt);
    }
    Color priorColor = graphic.getColor();
    // get Vector of chars from string
    char[] nameArray = new char[nameLength + 1];
    // The array is one longer than the name; only the first nameLength slots are filled.
    name.getChars(0, nameLength, nameArray, 0);
    double coordPerChar = 1d/nameLength;
    direction = 1;
    WorldPt firstStringPt = stringline.getFirstPt();
    WorldPt lastStringPt = stringline.getLastPt();
    // When the text line runs westward, direction becomes -1 so characters advance from its far
    // end and still read left to right on screen.
    if(firstStringPt.e > lastStringPt.e)
    {
      direction = -1;
    }
    WorldPt mapStringPt = new WorldPt();
    WorldPt mapSlopePt = new WorldPt();
    // Fraction of the text line covered by one pixel, using the same pixels-per-unit factor.
    double unitLengthPerStringLength = 1d/(stringline.getLength()*linesPerUnitLength);
    double coordOnStringLineParam = 0.;
    if(direction < 0)
      coordOnStringLineParam = 1.;
    int[] cX = new int[nameLength];
    int[] cY = new int[nameLength];
    for(int i = 0;i < nameLength;i++)
    {
      stringline.getSlopeAtCoord(coordOnStringLineParam, mapStringPt, mapSlopePt);

      cX[i] = scale.e2x(mapStringPt.e);
      cY[i] = scale.n2y(mapStringPt.n);
      // add some aesthetically pleasing interchar space
      int fontCharWidth = fontMetrics.charWidth(nameArray[i]) + 1;
      // On steep stretches, where |slope n / slope e| is at least font height over character
      // width, the step is the font ascent because characters stack vertically. Otherwise the step
      // is the character width divided by |slope e|.
      if((Math.abs(mapSlopePt.n)/Math.abs(mapSlopePt.e)) >= fontHeight/(double)fontCharWidth)
        coordOnStringLineParam +=
            (direction*(fontAscent))*unitLengthPerStringLength;
      else
        coordOnStringLineParam +=
            (direction*fontCharWidth/Math.abs(mapSlopePt.e))*unitLengthPerStringLength;
    }

  // Lays the name out from the middle of the text line. The first half is placed walking backward
  // from 0.5, each character positioned after its step, so with "ABCD" index 1 sits one step
  // before centre and index 0 two steps before.
  stringline.getSlopeAtCoord(.5, mapStringPt, mapSlopePt);
  coordOnStringLineParam = 0.5;
  for(int i = (nameLength >> 1) - 1;i >= 0;i--)
  {
    int fontCharWidth = fontMetrics.charWidth(nameArray[i]) + 1;
    if((Math.abs(mapSlopePt.n)/Math.abs(mapSlopePt.e)) >= fontHeight/(double)fontCharWidth)
      coordOnStringLineParam -=(direction*(fontAscent))*unitLengthPerStringLength;
    else
      coordOnStringLineParam -=
          (direction*fontCharWidth/Math.abs(mapSlopePt.e))*unitLengthPerStringLength;
    stringline.getSlopeAtCoord(coordOnStringLineParam, mapStringPt, mapSlopePt);
    cX[i] = scale.e2x(mapStringPt.e);
    cY[i] = scale.n2y(mapStringPt.n);
  }
  coordOnStringLineParam = 0.5;

  // The second half is placed walking forward from 0.5, each position taken before the step;
  // widths here omit the extra pixel of spacing.
  for(int i = (nameLength >> 1);i < nameLength;i++)
  {
    stringline.getSlopeAtCoord(coordOnStringLineParam, mapStringPt, mapSlopePt);

    cX[i] = scale.e2x(mapStringPt.e);
    cY[i] = scale.n2y(mapStringPt.n);
    int fontCharWidth = fontMetrics.charWidth(nameArray[i]);
    if((Math.abs(mapSlopePt.n)/Math.abs(mapSlopePt.e)) >= fontHeight/(double)fontCharWidth)
      coordOnStringLineParam +=
            (direction*(fontAscent))*unitLengthPerStringLength;
    else
      coordOnStringLineParam +=
            (direction*fontCharWidth/Math.abs(mapSlopePt.e))*unitLengthPerStringLength;
  }


  // draw chars
  graphic.setColor(priorColor);
  // Each character is drawn separately at its own computed screen point.
  for(int i = 0;i < nameLength;i++)
  {
    graphic.drawChars(nameArray, i, 1,
      cX[i],
      cY[i]);
  }
  }

/**
 * Moves a computation point to wp, or merges it into another point found at the drop location.
 */
public ComputationPoint moveCompPoint(ComputationPoint cp, WorldPt wp,
                                      StreamElement stream, double streamCoord,
                                      double streamStation)
{
  if(cp == null)
    return null;

  // get local point of the drop location
  LocalPt droppedPoint = _mapPanel.scale().wp2lp(wp);

  // find a computation point at the drop location
  ComputationPoint droppedOnPt = findCompPt(droppedPoint);
  // if you dropped on another computation point - combine
  if(droppedOnPt != null && droppedOnPt.getId() != cp.getId())
  {
    // see if user wants to combine computation points
    String msg = "Connect Computation Points " + cp.getName() + " and "
                  + droppedOnPt.getName() + "?";
    // On yes, cp takes the other point's stream position, its projects are given to droppedOnPt,
    // cp is removed from its data list, and the surviving droppedOnPt is returned. On no, cp is
    // returned unmoved.
    if(JOptionPane.showConfirmDialog(_mapPanel, msg, "Connect?",
       JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE) ==
                       JOptionPane.YES_OPTION)
    {
      // save old computation point attributes
      Vector projects = cp.getProjects();

      // move computation point to the connected to computation point
      cp.setReferencePt(wp);
      cp.setStreamId(droppedOnPt.getStreamId());
      cp.setStreamStation(droppedOnPt.getStreamStation());
      cp.setStreamCoord(droppedOnPt.getStreamCoord());
      //update projects that are attached to this computation pt
      cp.updateProjects();
      // add all the projects of the dragged point to the connected to computation pt
      for(int i = 0;i < projects.size();i++)
        droppedOnPt.addProject((DataObject)projects.get(i));
      // remove cp from list of computation points
      cp.getDataList().removeObject(cp.getId());
      // The caller gets droppedOnPt back and should use it in place of cp.
      return droppedOnPt;
    }
    else
      return cp;
  }

  // For a plain move, the stream id changes only when a stream is given; station and coordinate
  // are always set.
  cp.setReferencePt(wp);
  if(stream != null)
    cp.setStreamId(stream.getIndex());
  cp.setStreamStation(streamStation);
  cp.setStreamCoord(streamCoord);
  // move any projects attached to cp
  cp.updateProjects();

  return cp;
}

public OtherProject moveOtherProject(OtherProject op, WorldPt wp)
{
  if(op == null)
    return null;

  //move other project to new world pt
  op.setReferencePt(wp);
  //update connect computation pt
  op.updateComputationPoint();

  // Returns the same object after its reference point and linked computation point are updated.
  return op;
}

public boolean otherProjectPopupMenu(LocalPt lp)
{
  if(study == null || lp == null)
    return false;

  OtherProject op = null;
  op = selectOtherProject(lp, false, false);
  // The menu is delegated to the browser's current module, and its result is returned.
  if(op != null)
    return (browserFrame.getCurrentModule().objectPopupMenu(op, lp));
  else
    return false;
}

public boolean reservoirPopupMenu(LocalPt lp)
{
  if(study == null || lp == null)
    return false;

  Reservoir res = null;
  res = selectReservoir(lp, false, false);
  // Same delegation as for other projects, using the reservoir found under the point.
  if(res != null)
   return (browserFrame.getCurrentModule().objectPopupMenu(res, lp));
  else
    return false;
}

public boolean diversionPopupMenu(LocalPt lp)
{
  if(study == null || lp == null)
    return false;

  Diversion d = null;
  d = selectDiversion(lp, false, false);
  // Same delegation, using the diversion found under the point.
  if(d != null)
   return (browserFrame.getCurrentModule().objectPopupMenu(d, lp));
  else
    return false;
}

public void connectDiversionElement(Diversion d, LocalPt lp)
{
}

public ComputationPoint getUpstreamComputationPoint(ComputationPoint comp,
                                                      boolean anyProject)
{
  // Needs _compPtList loaded, as the constructor does when a project is current.
  DataStruct[] list = _compPtList.getObjectArray();
  ComputationPoint upstreamComp = null;
  // Finds the nearest point upstream: the smallest station above comp's on the same stream. With
  // comp at 10 and others at 15 and 30, the result is 15. When anyProject is false, only points
  // with a reservoir project count.
  double min = Double.MAX_VALUE;
  double xst  = comp.getStreamStation();
  int streamIndex = comp.getStreamId();
  for(int i = 0;i < list.length;i++)
  {
    ComputationPoint c = (ComputationPoint)list[i];
    // Comparing references excludes comp itself even if another point shares its station.
    if(c.getStreamId() == streamIndex && c != comp)
    {
      if(anyProject || c.hasReservoirProject())
        if(c.getStreamStation() > xst && c.getStreamStation() < min)
        {
           upstreamComp = c;
           min = upstreamComp.getStreamStation();
        }
    }
  }

  return upstreamComp;
}

public ComputationPoint getDownstreamComputationPoint(ComputationPoint comp,
                                                      boolean anyProject)
{
  DataStruct[] list = _compPtList.getObjectArray();
  ComputationPoint downstreamComp = null;
  // Finds the nearest point downstream: the largest station below comp's. Starting at -1 means
  // only stations above -1 can be chosen; with comp at 10 and others at 3 and 7, the result is 7.
  double max = -1;
  double xst  = comp.getStreamStation();
  int streamIndex = comp.getStreamId();
  for(int i = 0;i < list.length;i++)
  {
    ComputationPoint c = (ComputationPoint)list[i];
    if(c.getStreamId() == streamIndex && c != comp)
    {
      if(anyProject || c.hasReservoirProject())
        if(c.getStreamStation() < xst && c.getStreamStation() > max)
        {
           downstreamComp = c;
           max = downstreamComp.getStreamStation();
        }
    }
  }

  return downstreamComp;
}

  public ModelDrawingAttributeSet getAttributeSet()
  {
    // Returns null.
    return null;
  }

  public String getToolTipText(WorldPt wp, MouseEvent e)
  {
    if(study == null || wp == null)
      return null;

    // findObject changes cycleIndex and lastPt, so both are saved and restored; hovering then
    // never advances the click cycle.
    int index = cycleIndex;
    WorldPt last = new WorldPt(lastPt.e, lastPt.n);
    NamedType obj = findObject(wp);
    cycleIndex = index;
    lastPt.init(last);
    if(obj == null)
      return null;

    // return tip text for actual object selected
    if(obj instanceof Reservoir)
      return "Reservoir: " + obj.getName();
    else if(obj instanceof ComputationPoint)
      return "Computation Point: " + obj.getName();
    else if(obj instanceof ImpactArea)
      return "Impact Area: " + obj.getName();
    else if(obj instanceof Diversion)
      return "Diversion: " + obj.getName();
    else if(obj instanceof Levee)
      return "Levee: " + obj.getName();
    else if(obj instanceof ChannelMod)
      return "Channel Modification: " + obj.getName();
    else if(obj instanceof StoragePool)
      return "Storage Pool: " + obj.getName();
    else if(obj instanceof OtherProject)
      return "Project: " + obj.getName();
    else
      return null;
  }

public void updateReservoirDiversions(Reservoir res, int streamIndex)
{
  // A null reservoir or a negative stream index stops at once.
  if(res == null || streamIndex < 0)
    return;

  // find the reservoir's segment on the stream
  Vector segs = res.getStreamSegmentVector();
  if(segs == null)
    return;
  StreamSegment seg = null;
  boolean segFound = false;
  // Stops at the first segment of the reservoir on the given stream; segFound records whether one
  // was found.
  for(int i = 0;i < segs.size();i++)
  {
    seg = (StreamSegment)segs.get(i);
    if(seg != null && seg.streamIndex == streamIndex)
    {
      segFound = true;
      break;
    }
  }
  if(!segFound)
    return;

  // check diversions on res
  DataStruct[] d = study.getCommonDataListContainer()
      .getCommonDataList("hec.watershed.model.Diversion").getObjectArray();
  for(int i = 0;i < d.length;i++)
  {
    Diversion div = (Diversion)d[i];
    // Only diversions whose reservoir id matches this reservoir are examined.
    if(div.getReservoirId() == res.getId())
    {
      Node upNode = div.getUpstreamNode();
      if (upNode != null && upNode.getStreamIndex() == streamIndex)
      {
        double endSt = upNode.getStreamStation();
        // An upstream node outside the segment's downstream to upstream station range moves on to
        // the next diversion.
        if(endSt < seg.downstreamStation || endSt > seg.upstreamStation)
          continue;
      }
    }
  }
}

public boolean isWriteLocked()
{
  // Returns true.
  return true;
}

  /**
   * Find the StreamAlignmentGlyph in the MapPanel.
   */
  public StreamAlignmentGlyph getStreamAlignmentGlyph()
  {
    // Looks up the glyph by class name; null when the panel has none, which drawChannelMod checks.
    return (StreamAlignmentGlyph) _mapPanel.
        findGlyphOfClass(StreamAlignmentGlyph.class.getName());
  }

 /**
  * Initialize the Alternative glyph.
  */
 @Override
 protected void init()
 {
   // Only runs the superclass initialisation.
   super.init();
 }


//=== protected methods ========================================================

  protected StudyIfc getStudy()
  {
    // The map object is cast to StudyIfc.
    return (StudyIfc)getMap();
  }

  protected CommonDataList getCommonDataList(String classname)
  {
    // The map is cast to AbstractStudyIfcManager, and the list is looked up by the element's class
    // name.
    return ((AbstractStudyIfcManager)getMap())
        .getCommonDataListContainer().getCommonDataList(classname);
  }

 //=== Draw properties
 protected ResDrawPropData getResDrawPropData()
 {
   // Each getter returns its field as the base draw-property type that shared drawing code
   // expects.
   return _resDPData;
 }
 protected DiversionDrawPropData getDiversionDrawPropData()
 {
   return _diversionData;
 }
 protected ChannelModDrawPropData getChannelModDrawPropData()
 {
   return _channelModDpData;
 }
 protected CompPtDrawPropData getCompPtDrawPropData()
 {
   return _compPtData;
 }
 protected LeveeDrawPropData getLeveeDrawPropData()
 {
   return _leveeData;
 }
 protected ImpactAreaDrawPropData getImpactAreaDrawPropData()
 {
   return _impactAreaData;
 }

 /**
  * Subclasses return the handler for the given window, or null to register none.
  */
 protected abstract MapMouseHandler getStudyMapMouseHandler(MapWindow mw);

  /**
   * Add the study mouse handler to a MapWindow object for each study
   * element class.
   * @param mw The MapWindow object.
   * @see #getStudyMapMouseHandler
   */
  public void addMapMouseHandlers(MapWindow mw)
  {
    // A null handler leaves the window unchanged.
    MapMouseHandler mmh = getStudyMapMouseHandler(mw);
    if (mmh == null)
      return;
    // One handler instance is registered for all eight study element classes.
    mw.addMapMouseHandler(hec.watershed.model.Reservoir.class, mmh);
    mw.addMapMouseHandler(hec.watershed.model.Levee.class, mmh);
    mw.addMapMouseHandler(hec.watershed.model.Diversion.class, mmh);
    mw.addMapMouseHandler(hec.watershed.model.ChannelMod.class, mmh);
    mw.addMapMouseHandler(hec.watershed.model.StoragePool.class, mmh);
    mw.addMapMouseHandler(hec.watershed.model.OtherProject.class, mmh);
    mw.addMapMouseHandler(hec.watershed.model.ImpactArea.class, mmh);
    mw.addMapMouseHandler(hec.watershed.model.ComputationPoint.class, mmh);
  }

  /**
   * Remove the mouse handlers of each study element class from a
   * MapWindow object.
   * @param mw The MapWindow object.
   * @see #getStudyMapMouseHandler
   */
  public void removeMapMouseHandlers(MapWindow mw)
  {
    // Removes handlers by class only, without calling getStudyMapMouseHandler.
    mw.removeMapMouseHandler(hec.watershed.model.Reservoir.class);
    mw.removeMapMouseHandler(hec.watershed.model.Levee.class);
    mw.removeMapMouseHandler(hec.watershed.model.Diversion.class);
    mw.removeMapMouseHandler(hec.watershed.model.ChannelMod.class);
    mw.removeMapMouseHandler(hec.watershed.model.StoragePool.class);
    mw.removeMapMouseHandler(hec.watershed.model.OtherProject.class);
    mw.removeMapMouseHandler(hec.watershed.model.ImpactArea.class);
    mw.removeMapMouseHandler(hec.watershed.model.ComputationPoint.class);
  }

  @Override
  public Condition getSelectedCondition()
  {
    // Returns null.
    return null;
  }
}
