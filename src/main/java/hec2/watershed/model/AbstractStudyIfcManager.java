/*
 * Manages one watershed study. It finds the study's Condition and stream alignment lazily from the
 * owning project, caches them in transient fields and keeps an id and a name so they can be found
 * again. Create and find requests for reservoirs, levees, diversions, storage pools, other
 * projects, channel mods, impact areas and computation points go to the matching manager, looked
 * up by class name in the project's common data list container. Most created projects are then
 * attached to the current condition through addProjectToCondition, which marks this manager
 * modified. It also numbers its own nodes, listens to its condition for edits, and gives the map
 * an identifier and a shared tool set.
 */
package hec2.watershed.model;

import com.rma.io.RmaFile;
import com.rma.model.AbstractManager;
import com.rma.model.StreamAlignmentContainer;

import hec.event.ModifiableListener;
import hec.io.AsciiDBFDataStorage;
import hec.map.MapIdentifier;
import hec.map.MapObjectInterface2;
import hec.map.MapToolSet;
import hec.map.WorldPt;
import hec.map.WorldRect;
import hec.map.WorldRegion;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.model.CommonDataList;
import hec.model.CommonDataListContainer;
import hec.model.Node;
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
import hec.watershed.model.StreamSegmentIdentifier;
import hec.watershed.model.StudyIfc;
import hec.watershed.model.StudyRegion;

import hec2.watershed.client.ChannelModButtonStrings;
import hec2.watershed.client.ComputationPointButtonStrings;
import hec2.watershed.client.DiversionButtonStrings;
import hec2.watershed.client.ImpactAreaButtonStrings;
import hec2.watershed.client.LeveeButtonStrings;
import hec2.watershed.client.OffChannelButtonStrings;
import hec2.watershed.client.OtherProjectButtonStrings;
import hec2.watershed.client.ReservoirButtonStrings;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rma.lang.Modifiable;

abstract public class AbstractStudyIfcManager extends AbstractManager implements StudyIfc, ModifiableListener, MapObjectInterface2
    {
    /**
     * Shared by every instance and filled once when the class loads; getMapTools hands out this
     * same set, so changes to it affect all studies.
     */
    private static MapToolSet	_mapTools = new MapToolSet();
    
    static	{	
    	_mapTools.addMapTool(new ReservoirButtonStrings());
    	_mapTools.addMapTool(new LeveeButtonStrings());
    	_mapTools.addMapTool(new DiversionButtonStrings());
    	_mapTools.addMapTool(new ChannelModButtonStrings());
    	_mapTools.addMapTool(new OffChannelButtonStrings());
    	_mapTools.addMapTool(new OtherProjectButtonStrings());
    	_mapTools.addMapTool(new ImpactAreaButtonStrings());    	
    	_mapTools.addMapTool(new ComputationPointButtonStrings());    	
    	}
    
    protected String												_conditionName;
    /**
     * A value of -1 means no condition is known; getCondition looks up by this id first, then by
     * this manager's name.
     */
    protected long				_conditionId = -1;
    /**
     * Transient, so it is left out of serialization; getCondition finds it again from _conditionId
     * or the name whenever it is null.
     */
    protected transient Condition	_condition;

    /**
     * Holds every Node made by newNode, in creation order.
     */
    private List	_nodeList = new ArrayList(); // [hec.model.Node]
    /**
     * Next index handed out by allocateNodeIndex; it starts at 0 and only grows, so indices are
     * not reused within this manager.
     */
    protected int _nextNodeIndex;

    protected transient StreamAlignmentIfc	_alignment;
    /**
     * Kept beside the transient _alignment so getAlignment can find the same container again by
     * name once the reference is gone.
     */
    protected String														_streamAlignmentName;
    protected transient MapIdentifier	_mapId = new MapIdentifier();

    /**
    Constructor.
    */
    protected AbstractStudyIfcManager()
    {
        super();
        // Flags the identifier as belonging to a manager and shown on the map before any caller
        // reads it through getMapIdentifier.
        _mapId.setIsManager(true);
        _mapId.setMapShown(true);
    }


	public void					setCondition(Condition condition)
		{
		_condition = condition;
		if (_condition != null)
			{
			_conditionId = _condition.getId();
			// Registering as listener lets modifiedStateChanged mark this manager dirty when the
			// condition is edited.
			_condition.addModifiableListener(this);
			}
		else
			_conditionId = -1;
		}

    public void					setAlignment(StreamAlignmentIfc alignment)
    	{
    	boolean sameAlignment = true;
    	// getAlignment here may resolve and cache an alignment from the project before the new one
    	// replaces it.
    	if (alignment != getAlignment())
    		sameAlignment = false;
    	_alignment = alignment;
    	if (_alignment != null)
    		_streamAlignmentName = _alignment.getName();
    	else
    		_streamAlignmentName = null;
    	
        // The new alignment, null included, is pushed to the condition; getCondition may first
        // resolve the condition from the project.
        Condition cond = getCondition();
        if (cond != null)
        	cond.setStreamAlignment(alignment);
    	}
    	
    public ComputationPoint	addCompPt(WorldPt pt, boolean addDownstream, String name, String description)
    	{
    	// The manager is found by the model class's name; a missing list gives null, and a list of
    	// another type would fail the cast with ClassCastException.
    	ComputationPointManager cpoints = (ComputationPointManager)getCommonDataListContainer().getCommonDataList(ComputationPoint.class.getName());
		if (cpoints != null)
			return cpoints.addCompPt(pt, addDownstream, name, description);
		else
			return null;		
    	}
			
  	public Object[]			getReservoirList()
		{
		ReservoirManager reservoirs = (ReservoirManager)getCommonDataListContainer().getCommonDataList(Reservoir.class.getName());	
		if (reservoirs != null)
			return reservoirs.getObjectArray();
		else
			return null;
		}
		
  	public Reservoir		findReservoir(int streamIndex, double station)
  		{
		ReservoirManager reservoirs = (ReservoirManager)getCommonDataListContainer().getCommonDataList(Reservoir.class.getName());	
		if (reservoirs != null)
			return reservoirs.findReservoir(streamIndex, station);
		else
			return null;		
  		}
  		
    @Override
    public Diversion			createDiversion(Node headNode, Node tailNode, List<WorldPt> leftPoints, double offset, int streamIndex, String name, String description)
    	{
    	DiversionManager diversions = (DiversionManager)getCommonDataListContainer().getCommonDataList(Diversion.class.getName());
		if (diversions != null)
			{
			Diversion div = diversions.createDiversion(headNode, tailNode, leftPoints, offset, streamIndex, name, description);
			// Only a diversion that was actually created is attached to the condition, which also
			// marks this manager modified.
			if (div != null) 
				addProjectToCondition(div);
			return div;
			}
		else
			return null;    	
    	}

   public OtherProject		findOtherProject(WorldPt pt, double interactiveDistance, boolean boundaryOnly)
	   	{
    	OtherProjectManager otherProjs = (OtherProjectManager)getCommonDataListContainer().getCommonDataList(OtherProject.class.getName());
		if (otherProjs != null)
			return otherProjs.findOtherProject(pt, interactiveDistance, boundaryOnly);
		else
			return null;	   		
	   	}
    	
	@Override
	public ImpactArea		findImpactArea(WorldPt pt, double intsTol)
		{
    	ImpactAreaManager impactAreas = (ImpactAreaManager)getCommonDataListContainer().getCommonDataList(ImpactArea.class.getName());
		if (impactAreas != null)
			return impactAreas.findImpactArea(pt, intsTol);
		else
			return null;		
		}
    	
	@Override
	public Reservoir		findReservoir(WorldPt pt)
		{
    	ReservoirManager reservoirs = (ReservoirManager)getCommonDataListContainer().getCommonDataList(Reservoir.class.getName());
		if (reservoirs != null)
			return reservoirs.findReservoir(pt);
		else
			return null;		
		}
    	
 	/**
 	 * Despite the name, the list holds the objects from getObjectArray; Arrays.asList makes it
 	 * fixed-size, while a missing manager gives an empty ArrayList that can grow.
 	 */
 	public List						getObjectNamesList(String objectClass)
 		{
 		CommonDataList dataList = getCommonDataListContainer().getCommonDataList(objectClass);
 		if (dataList != null)
 			return Arrays.asList(dataList.getObjectArray());
 		else
 			return new ArrayList(0);
 		}

	@Override
	public Reservoir 		createReservoir(WorldRegion region, List<Node> nodesList, double s0, String name, String description)
		{
       	ReservoirManager reservoirs = (ReservoirManager)getCommonDataListContainer().getCommonDataList(Reservoir.class.getName());
    	if (reservoirs != null)
    		{
    		// This overload hands the current alignment to the reservoir manager; the left and
    		// right points overload below does not.
    		Reservoir reservoir = reservoirs.createReservoir(region, nodesList, s0, name, description, getAlignment());
    		if (reservoir != null) 
    			addProjectToCondition(reservoir);
    		return reservoir;
    		}
		else
			return null;    		
		}
    	
    public Reservoir			createReservoir(WorldRegion region, List leftPts, List rightPts, double s0,
															  String name, String description)
    	{
       	ReservoirManager reservoirs = (ReservoirManager)getCommonDataListContainer().getCommonDataList(Reservoir.class.getName());
    	if (reservoirs != null)
    		{
    		Reservoir reservoir = reservoirs.createReservoir(region, leftPts, rightPts, s0, name, description);
    		if (reservoir != null) 
    			addProjectToCondition(reservoir);
    		return reservoir;
    		}
		else
			return null;    		
    	}
	
	/**
	 * Does nothing, and leaves the modified flag alone, for a null project or when no condition
	 * can be resolved.
	 */
	public void		addProjectToCondition(Project project)
		{
		if (project == null)
			return;
		Condition condition = getCondition();
		if (condition == null)
			return;
		if (condition.isStudyCondition())
			{	// projects added to the study condition count as existing
			// Marked existing before it is added, so the condition receives it already flagged.
			project.setIsExisting(true);	
			condition.addProject(project, "");
			}
		else
			condition.addProject(project, "");
		setModified(true);	
		}
			
    @Override
    public StoragePool		addStoragePool(WorldRegion region, String name, String description)
    	{
    	StoragePoolManager sp = (StoragePoolManager)getCommonDataListContainer().getCommonDataList(StoragePool.class.getName());
    	if (sp != null)
    		{
    		StoragePool pool = sp.addStoragePool(region, getAlignment(), name, description);
    		if (pool != null)
    			addProjectToCondition(pool);
    		return pool;
    		}
    	return null;
    	}
    	
   /**
    * instanceof rather than a cast, so a missing list or one that is not a StudyRegionManager
    * yields null instead of an exception.
    */
   @Override
   public StudyRegion		findRegion(WorldPt pt, double s, String dataClass)
   		{
   		StudyRegion region;
       	Object obj = getCommonDataListContainer().getCommonDataList(dataClass);
		if (obj instanceof StudyRegionManager)
			{
			region = ((StudyRegionManager)obj).findRegion(pt, s);
			}
		else
			region = null;
		return region;   		
   		}    			
   		
	/**
	 * Returns an empty array when there is no manager, unlike getReservoirList, which returns
	 * null.
	 */
	public Object[]			getImpactAreaList()
		{
    	ImpactAreaManager iaMgr = (ImpactAreaManager)getCommonDataListContainer().getCommonDataList(ImpactArea.class.getName());
		if (iaMgr != null)
			{
			return iaMgr.getObjectArray();
			}
		else
			return new Object[0];
		}
		
  	public Diversion	findDiversion(WorldPt pt, double interactiveDistance)
  		{
		DiversionManager divs= (DiversionManager)getCommonDataListContainer().getCommonDataList(Diversion.class.getName());	
		if (divs != null)
			return divs.findDiversion(pt, interactiveDistance);
		else
			return null;				
  		}
 
    @Override
    public Node		createNode(WorldPt location)
    	{
    	// The node is indexed, named and listed by newNode before its location is set.
    	Node node = newNode();
		node.setLocation(location);
    	return node;
    	}
 
     public Node		newNode()
    	{
    	// The Node is built with a null first argument and the next free index; an index of 0
    	// gives the name "Node 0".
    	Node n = new Node(null, allocateNodeIndex());
    	_nodeList.add(n);
    	n.setName("Node " + Integer.toString(n.getIndex()));
    	n.setDescription("");
    	// Adding a node counts as an edit to the study even though no condition is involved.
    	setModified(true);
    	return n; 	
    	}
    	
    private int	allocateNodeIndex()
    	{
    	// Post-increment: with _nextNodeIndex at 4 this returns 4 and leaves 5 for the next call.
    	int index = _nextNodeIndex;
    	_nextNodeIndex ++;
    	return index;
    	}
 
    @Override
    public CommonDataListContainer	getCommonDataListContainer()
    	{	
    	// Assumes the owning project is a StudyProject; any other project type fails the cast.
    	return (StudyProject)getProject();
    	}
    	
	@Override
	public Condition			getCondition()
		{
		if (_condition == null)
			{
			// Only the first ConditionManager in the project is consulted.
			List condManagers = getProject().getManagerListForType(ConditionManager.class);
			if (condManagers.size() > 0)
				{
				ConditionManager condMgr = (ConditionManager)condManagers.get(0);
				_condition = (Condition)condMgr.getObject(_conditionId);
				// The name tried here is this manager's own name, not a condition name.
				if (_condition == null) // if no id found, use name
					_condition = (Condition)condMgr.getObject(getName());
				}
			// Runs on each successful lazy lookup; when nothing is found the field stays null and
			// the next call searches again.
			if (_condition != null)
				_condition.addModifiableListener(this);
			}
		return _condition;
		}    
		
	/**
	* create an ImpactArea object and add it to the ImpactAreas list.
	@param region of the desired impact area
	*/
	@Override
	public ImpactArea			addImpactArea(WorldRegion region)
    	{
		ImpactAreaManager iaMgr = (ImpactAreaManager)getCommonDataListContainer().getCommonDataList(ImpactArea.class.getName());
		if (iaMgr != null)
			{		
			// Impact areas are not attached to the condition, unlike reservoirs, levees and
			// diversions.
			return iaMgr.addImpactArea(region, getAlignment());
			}
    	return null;
    	}
    
	/**
	 * Like the single-argument form, but getnextId is first called on the manager's storage, which
	 * must be an AsciiDBFDataStorage for the cast to succeed; its result is discarded.
	 */
	public ImpactArea			addImpactArea(WorldRegion region, int index)
    	{
		ImpactAreaManager iaMgr = (ImpactAreaManager)getCommonDataListContainer().getCommonDataList(ImpactArea.class.getName());
		if (iaMgr != null)
			{
			((AsciiDBFDataStorage)iaMgr.getDataStorage()).getnextId();
			return iaMgr.addImpactArea(region, getAlignment());
			}
    	return null;
    	}
    		
	/**
	* create a Levee object and add it to the Levees list.
	@param segments list of StreamSegmentIdentifiers
	@param bank
	@param aveOffset
	@param name
	@param description
	*/
	public Levee 		addLevee(List<StreamSegmentIdentifier> segments, int bank, int aveOffset, String name, String description)
    	{
       	LeveeManager levees = (LeveeManager)getCommonDataListContainer().getCommonDataList(Levee.class.getName());
    	if (levees != null)
    		{
    		// No alignment is passed here; segments, bank and offset are handed to the levee
    		// manager unchanged.
    		Levee levee = levees.addLevee(segments, bank, aveOffset, name, description);
    		if (levee != null)
    			addProjectToCondition(levee);
    		return levee;
    		}
		else
			return null;    		
		}	
    	
    /**
    * create an ImpactArea object and add it to the ImpactAreas list.
    @param region of the desired impact area
    */
    @Override
    public ImpactArea			addImpactArea(WorldRegion region, String name, String description)
        {
        ImpactAreaManager iaMgr = (ImpactAreaManager)getCommonDataListContainer().getCommonDataList(ImpactArea.class.getName());
        if (iaMgr != null)
            {
            return iaMgr.addImpactArea(region, getAlignment(), name, description);
            }
        return null;
        }
		
    @Override
    public OtherProject 		addOtherProject(WorldPt pt, String name, String description)
    	{
    	OtherProjectManager opMgr = (OtherProjectManager)getCommonDataListContainer().getCommonDataList(OtherProject.class.getName());
    	if (opMgr != null)
    		{
    		// The current alignment is passed to the manager, and the new project is attached to
    		// the condition.
    		OtherProject op = opMgr.addOtherProject(pt, getAlignment(), name, description);
    		if (op != null)
    			addProjectToCondition(op);
    		return op;
    		}
		return null;    		
    	}
    	
    @Override
    public ChannelMod	addChannelMod(String name, int segmentIndex, int startStation, double m0, double m1, String elemName, String elemDescription)
    	{
    	ChannelModManager mgr = (ChannelModManager)getCommonDataListContainer().getCommonDataList(ChannelMod.class.getName());
    	if (mgr != null)
    		{
    		ChannelMod mod = mgr.addChannelMod(name, segmentIndex, startStation,m0, m1, elemName, elemDescription);
    		if (mod != null)
    			{
    			// Alignment is set on the new mod before it joins the condition, so the condition
    			// receives it with its alignment set.
    			mod.setStreamAlignment(getAlignment());
    			addProjectToCondition(mod);
    			}
    		return mod;
    		}
		return null;    		
    	}
    			    			    			
    @Override
    public ComputationPoint	findCompPt(WorldPt worldPt, double s)
	    {
    	ComputationPointManager cpoints = (ComputationPointManager)getCommonDataListContainer().getCommonDataList(ComputationPoint.class.getName());
		if (cpoints != null)
			return cpoints.findCompPt(worldPt, s);
		else
			return null;    	        	
	    }
	    
    /**
     * Finds a computation point on one stream between two stations, through the same manager as
     * the point-and-distance form.
     */
    public ComputationPoint	findCompPt(int streamIndex, double upstreamStation, double downstreamStation)
	    {
    	ComputationPointManager cpoints = (ComputationPointManager)getCommonDataListContainer().getCommonDataList(ComputationPoint.class.getName());
		if (cpoints != null)
			return cpoints.findCompPt(streamIndex, upstreamStation, downstreamStation);
		else
			return null;    	        	
	    }
 
	
	@Override
	public StreamAlignmentIfc	getAlignment()
		{
		// Resolution only runs while no alignment is cached; once found it is reused until
		// setAlignment changes it.
		if (_alignment == null)
			{	// no alignment set, get list of alignments
			List alignments = getProject().getManagerListForType(StreamAlignmentContainer.class);
			if (_streamAlignmentName == null)
				{
				if (alignments.size() > 0)
					{	// just use first available alignment
					// With no saved name, the first container wins and its name is recorded, so
					// later lookups pick the same one.
					_alignment = (StreamAlignmentIfc)alignments.get(0);
					_streamAlignmentName = _alignment.getName();
					}
				}
			else
				{	// alignment name is known, so use it to find the right one.
				// With containers named A and Main and a saved name of Main, the second is chosen;
				// if none match, _alignment stays null and the search repeats on the next call.
				for (int i=0; i< alignments.size(); i++) 
					{
					StreamAlignmentContainer sa = (StreamAlignmentContainer)alignments.get(i);
					if (sa.getName().equals(_streamAlignmentName))
						{
						System.out.println("getAlignment:found alignment for " + _streamAlignmentName);
						_alignment = sa;
						break;
						}
					}					
				}
			}
		return _alignment;
		}				
		
    /**************************************************************************
    * get MapToolSet
	**************************************************************************/
	public MapToolSet		getMapTools()	{		return _mapTools;		}
		
	/*****************************************************************
	* functions for ModifiableListener
	******************************************************************/
    public void modifiedStateChanged(Modifiable m, boolean dirty)
    	{
    	// Only a change reported by this study's condition counts, and only a dirty change is
    	// passed on; a clean report never clears this manager's flag.
    	if (m == getCondition())
    		{
    		if (dirty)
    			this.setModified(true);
    		}
    	}	
    
    /************************************************************************************************
    * implementation of MapObjectInterface2
    *************************************************************************************************/
	public void setMapIdentifier(MapIdentifier mapId)
		{
		// Copies into the existing identifier instead of replacing it, so the manager flags set in
		// the constructor survive.
		_mapId.setIdentifier(mapId);
		}
			
	@Override
	public void setFile(RmaFile file)
		{
		super.setFile(file);
		// A null file leaves the old path in the identifier but still clears the identifier below.
		if (file != null)
			_mapId.setPath(file.getAbsolutePath());
		setIdentifier(null);	// force identifier to new path
		}
			
	public MapIdentifier	getMapIdentifier()
		{
		// The name is refreshed on each call so the map sees renames.
		_mapId.setName(getName());
		return _mapId;
		}

	/**
	 * The extent is not stored; getExtent always returns a new, empty WorldRect.
	 */
	public void		setExtent(WorldRect extent)	{}
			
	public WorldRect	getExtent()	{return new WorldRect();		}
	
	/**
	 * Loading and unloading do nothing for this manager.
	 */
	public void 	load() throws IOException {}
	public void		unload() {}
	
    @Override
    public Object getFieldObject(Field f) 
        {
        // Reads the field through reflection on this instance; an IllegalAccessException passes
        // the field to the superclass's version.
        try	{
            return f.get(this);
            } 
        catch (IllegalAccessException x) 
        	{
        	return super.getFieldObject(f);
            }
        }

	@Override
	public boolean setFieldObject(Field f, Object obj) 
	    {
	    try	{
	        // Returns true when the value is set here; an access failure or a value of the wrong
	        // type passes the call to the superclass, whose answer is returned.
	        f.set(this, obj);
	        return true;
	        } 
	    catch (IllegalAccessException x) 
        	{
        	return super.setFieldObject(f, obj);
            } 
	    catch (IllegalArgumentException x) 
	    	{
        	return super.setFieldObject(f, obj);
            }
	    }		
	}
