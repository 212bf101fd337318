package hec2.map;

import hec.lang.NamedType;
import hec.map.ButtonGifStrings;
import hec.map.MapPanel;
import hec.map.WorldPt;
import hec.map.WorldRect;
import hec.map.WorldRegion;
import hec.map.crs.CoordinateReferenceSystem;
import hec.map.selection.GraphicElementSelectionEvent;

import hec2.plugin.action.GraphicElementAction;
import hec2.plugin.action.OutputElement;
import hec2.plugin.factory.EditActionFactory;
import hec2.plugin.model.ModelAlternative;

import java.awt.Graphics;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.Icon;

import rma.swing.RmaImage;

public class GraphicElement extends NamedType implements Serializable
{
	static final long serialVersionUID = 1059143290281885988L;

	private static final String TYPE = "";

	// The id of the primary element
	private String _programName = "";

	private int _priority = 10;

	private Vector _secondaryElementList = new Vector( 0 );

	private ModelAlternative _modelAlt;

	// Used for operations on a held of graphic elements
	private boolean _found;

	transient CoordinateReferenceSystem coordinateReferenceSystem = null;

	/**
	 * Sets the coordinateReferenceSystem.
	 * 
	 * @param crs
	 *            the coordinate reference system.
	 */
	public void setCoordinateReferenceSystem( CoordinateReferenceSystem crs )
	{
		coordinateReferenceSystem = crs;
	}

	/**
	 * Returns the coordinateReferenceSystem.
	 * 
	 * @return CoordinateReferenceSystem
	 */
	public CoordinateReferenceSystem getCoordinateReferenceSystem()
	{
		return coordinateReferenceSystem;
	}

	// TODO: split edit action and outputs into a composite of different action
	// types
	/*
	 * Strategy to edit this graphic element.
	 */
	private transient GraphicElementAction editAction;
	/*
	 * Strategy to output this graphic element.
	 */
	private transient List<OutputElement> outputActions = new ArrayList<OutputElement>();

	private boolean _allowsEditing = true;

	private boolean _hasSaveFlag = false;
	private boolean _hasConvergenceFlag = false;

	private ButtonGifStrings _mapTool;
	private String _iconName = "Images/TreeLeaf.gif";
	private transient Icon treeIcon;

	/**
	 * Default constructor for persistence framework.
	 */
	public GraphicElement()
	{
		super();
	}

	/**
	 * Creates a graphic element for a given program.
	 * 
	 * @param programName
	 *            the program name to associate with this element.
	 */
	public GraphicElement( String programName )
	{
		super();
		_programName = programName;
	}

	public String getElementType()
	{
		return TYPE;
	}

	/**
	 * Draws the element in the requested mode. Derived classes override this;
	 * the default draws nothing.
	 * 
	 * @param g
	 *            Graphics object to draw to.
	 * @param panel the MapPanel for the graphic.
	 * @param selected
	 *            the element is selected.
	 * @param highlight
	 *            the graphic is to be highlighted.
	 */
	public void draw( Graphics g, MapPanel panel, boolean selected, boolean highlight )
	{
	}

	public void setPriority( int p )
	{
		_priority = p;
	}

	public int getPriority()
	{
		return _priority;
	}

	/**
	 * Sets assigned program
	 * 
	 * @param assignedProgram
	 *            The assigned program id to set.
	 */
	public void setProgramName( String assignedProgram )
	{
		_programName = assignedProgram;
	}

	/**
	 * Gets assigned program
	 * 
	 * @return Returns the assigned program.
	 */
	public String getProgramName()
	{
		return _programName;
	}

	public void setModelAlternative( ModelAlternative ma )
	{
		_modelAlt = ma;
	}

	public ModelAlternative getModelAlternative()
	{
		return _modelAlt;
	}

	/**
	 * Adds a GraphicElement to this GraphicElement. The secondary list is kept
	 * sorted by priority; the element goes before the first element with a
	 * higher priority value.
	 */
	public void addSecondaryElement( GraphicElement el )
	{
		boolean inserted = false;
		int size = _secondaryElementList.size();
		for( int i = 0; i < size; i++ )
		{
			if( ( (GraphicElement)_secondaryElementList.get( i ) )
				.getPriority() > el.getPriority() )
			{
				_secondaryElementList.insertElementAt( el, i );
				inserted = true;
				break;
			}
		}

		if( !inserted )
			_secondaryElementList.add( el );
	}

	/**
	 * Returns a List of all secondary elements of this GraphicElement in order
	 * of priority (low order means higher priority)
	 */
	public List getSecondaryElementList()
	{
		return _secondaryElementList;
	}

	/**
	 * Removes all secondary elements.
	 */
	public void clearSecondaryElementList()
	{
		_secondaryElementList.clear();
	}

	/**
	 * Used for doing lists of operations on GraphicElements.
	 * 
	 * @param f
	 *            the true/false state.
	 */
	public void setFound( boolean f )
	{
		_found = f;
	}

	/**
	 * Returns the found state. This is used for doing lists of operations on
	 * GraphicElements. When setFound has been used on a selected list of
	 * GraphicElements in a child/parent relationship, this method will return
	 * true for each parent that had selected children. It would be used to do
	 * things like removed the parent, but only if the child was in the list.
	 * 
	 * @return the found state.
	 */
	public boolean isFound()
	{
		return _found;
	}

	public boolean intersects( WorldRegion region )
	{
		return false;
	}

	public boolean contains( WorldPt pt, double distanceTolerance )
	{
		return false;
	}

	public WorldRect getExtents()
	{
		return new WorldRect();
	}

	/**
	 * Strategy method to create this elements edit action.
	 */
	protected void createAction()
	{
		editAction = EditActionFactory.createEditAction( this );
	}

	/**
	 * Returns this elements edit action, creating it on first use if editing
	 * is allowed.
	 */
	public GraphicElementAction getEditAction()
	{
		if( editAction == null && allowsEditing() ) createAction();

		return editAction;
	}

	/**
	 * Adds a strategy to the list of output types that are processed for this
	 * plugin.
	 * 
	 * @param outputElement
	 *            the output strategy to add; ignored if null.
	 */
	public void addOutputAction( OutputElement outputElement )
	{
		if( outputElement != null )
		{
			outputElement.setGraphicElement( this );

			outputElement.setModelAlternative( getModelAlternative() );
			outputActions.add( outputElement );
		}
	}

	/**
	 * Returns the list of output strategies.
	 */
	public List<OutputElement> getOutputActions()
	{
		return this.outputActions;
	}

	public boolean allowsEditing()
	{
		return _allowsEditing;
	}

	public void setAllowsEditing( boolean b )
	{
		_allowsEditing = b;
	}

	private void readObject( java.io.ObjectInputStream in )
		throws IOException, ClassNotFoundException
	{
		in.defaultReadObject();
		outputActions = new ArrayList<OutputElement>();
	}

	public String toString()
	{
		return getName();
	}
	
	public void setHasSaveFlag( boolean b )
	{
		_hasSaveFlag = b;
	}
	
	public boolean hasSaveFlag()
	{
		return _hasSaveFlag;
	}
	
	public void setHasConvergenceFlag( boolean b )
	{
		_hasConvergenceFlag = b;
	}
	
	public boolean hasConvergenceFlag()
	{
		return _hasConvergenceFlag;
	}
	
	/**
	 * Sets enum used to specify custom map tool 
	 * @param tool
	 */
	public void setMapTool( ButtonGifStrings tool ) {
		_mapTool = tool;
	}
	
	/**
	 * @return getter for custom map tool.
	 */
	public ButtonGifStrings getMapTool(){
		return _mapTool;
	}
	
	public void handleSelectionEvent(GraphicElementSelectionEvent selectionEvent) 
	{
		// Default does nothing
	}
	
	
	/**
	 * @return the tree icon, loaded from the icon filename on first use
	 */
	public Icon getTreeIcon(){
		if (treeIcon==null){
			String filename = getIconFilename();
			if(filename!=null) {
				treeIcon = RmaImage.getImageIcon(filename);
			}
		}
		return treeIcon;
	}
	
	/**
	 * Sets the tree icon.
	 */
	public void setTreeIcon ( Icon icon ){
		treeIcon = icon;
	}
	
	/**
	 * @return Jtree icon filename specified by program. Default is "Images/TreeLeaf.gif"
	 */
	public String getIconFilename(){
		return _iconName;
	}
	
	/**
	 * Sets the icon filename specified by program and clears the cached icon.
	 */
	public void setIconFilename(String filename){
		this._iconName = filename;
		this.treeIcon=null;		
	}
	
}
