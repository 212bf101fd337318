package hec2.model;

import com.rma.util.u;

import hec.io.AsciiSerializable;
import hec.lang.NamedType;
import hec.lang.WorkspaceNameFactory;
import hec.model.ModelConstants;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Icon;

import org.jdom.Attribute;
import org.jdom.DataConversionException;
import org.jdom.Element;

import rma.swing.RmaImage;

/**
 * Defines the order in which application programs should be executed and additional
 * information associated with the program.
 * Each program item includes a name, a description, whether it is a standard model,
 * an index representing its order within the ProgramOrder list 
 * and a reference to the input model that the program should receive. 
 * If _inputModelNum is not set it is NO_INPUT_SELECTED.
 */
public class ProgramOrderItem extends NamedType implements Serializable, AsciiSerializable, ModelConstants, Cloneable {
	private static final long serialVersionUID = -2836883467981409246L;
	private static final String EMPTY_ICON_NAME = "Images/empty18.gif"; 
	
	/**
	 * Shared by every instance. It holds the callers' own objects, while the lookup methods hand
	 * out clones so callers cannot change registered entries.
	 */
	static List<ProgramOrderItem> _programOrderItems = new ArrayList<>();

	public final static String PROGRAM_ORDER_ITEM_BEGIN = "ProgramOrderItemBegin";
	public final static String PROGRAM_ORDER_ITEM_END = "ProgramOrderItemEnd";
	public static final int NO_INPUT_SELECTED = -1;
	/**
	 * Register a ProgramOrderItem if it is not already registered.
	 * @param progOrderItem ProgramOrderItem to add.
	 */
	public static void addProgramOrderItem(ProgramOrderItem progOrderItem)
	{
		if (progOrderItem == null)
			return;
		
		// contains relies on equals, so a second item with an already registered name is ignored
		// even if its other fields differ.
		if (_programOrderItems.contains(progOrderItem))
			return;
		
		_programOrderItems.add(progOrderItem);
	}

	
	/**
	 * Remove a registered ProgramOrderItem.
	 * @param progOrderItem ProgramOrderItem to remove.
	 */
	public static void removeProgramOrderItem(ProgramOrderItem progOrderItem)
	{
		if (progOrderItem == null)
			return;
	
		_programOrderItems.remove(progOrderItem);
	}
	
	/**
	 * Get a copy of the list of ProgramOrderItems, each item cloned.
	 * 
	 * @return a copy of the list of ProgramOrderItems
	 */
	public static List<ProgramOrderItem> getProgramOrderItems() {
		List<ProgramOrderItem> poiList = new ArrayList<>();
		for(int i = 0, n = _programOrderItems.size(); i < n; ++i) {
			ProgramOrderItem poi = _programOrderItems.get(i);
			if (poi == null) {
				Logger.getLogger(ProgramOrderItem.class.getName())
					.log(Level.FINE, "null poi at index " + i);
				// A null slot is kept so that each position in the returned list matches the same
				// position in the registry.
				poiList.add(null);
			}
			else 
				poiList.add((ProgramOrderItem)poi.clone());
		}
		return poiList;
	}

	/**
	 * Returns a ProgramOrderItem given the name of the program item.
	 * @param name Name of the ProgramOrderItem to return.
	 * @return The ProgramOrderItem matching name or null if no program order
	 * item matches the name.
	 */
	public static ProgramOrderItem getProgramOrderItem(String name)
	{
		if (name == null)
			return null;
		
		for (int i = 0; i < _programOrderItems.size(); i++)
		{
			ProgramOrderItem item = _programOrderItems.get(i);
			// Returns a clone of the first item with this name; changes to the result do not reach
			// the registry.
			if (name.equals(item.getName()))
				return (ProgramOrderItem)item.clone();
		}
		
		return null;
	}
	
	/**
	 * Return boolean as to whether the program with the name progName
	 * is a standard program (model) or a user program (model) added 
	 * later.
	 * @param progName name of the program.
	 * @return boolean to indicate whether the program with the name progName
	 * is a standard program (model).
	 */
	public static boolean isStandardModel(String progName)
	{
		// Case-insensitive match against a fixed set of workspace names. This is independent of
		// the per-instance _standardModel flag.
		String workspaceName = WorkspaceNameFactory.getWorkspaceName(progName);

        if (workspaceName.equalsIgnoreCase("MFP")  ||
        	workspaceName.equalsIgnoreCase("HMS") ||
        	workspaceName.equalsIgnoreCase("ResSim")||
        	workspaceName.equalsIgnoreCase("RAS")||         
        	workspaceName.equalsIgnoreCase("FIA")||
        	workspaceName.equalsIgnoreCase("ResPRM")||
        	workspaceName.equalsIgnoreCase("rma"))
        	
        {
			return true;
		}
		else
			return false;
	}
	
	private boolean _standardModel; // default - false
	private String _script; // default - null
	private int _inputModelNum = NO_INPUT_SELECTED; // default - no input selected
	private String _shortName; // default - null
	/**
	 * Transient, so it is rebuilt lazily by getIcon after deserialization.
	 */
	private transient Icon icon;
	private static transient Icon emptyIcon;
	private String _iconName;
	private String _dirName;
	
	/**
	 * Construct a ProgramOrderItem object.
	 */
	public ProgramOrderItem()
	{
	}

	/**
	 * Construct a ProgramOrderItem object.
	 * @param programName the program name.
	 * @param standardModel whether this is a built in model.
	 */
	public ProgramOrderItem(String programName, boolean standardModel)
	{
		super(programName);
		_standardModel = standardModel;
	}

	 /**
     * Constructor that sets the members of ProgramOrderItem from the Parameters given.
     *
     * @param programName program (model) name.
     * @param description description of the program.
     * @param standardModel program is part of the standard list of programs.
     * @param modelPosition index (position) of the program that the program should receive input from.
     * @param shortName an abbreviated name for the program.
     *
     */
	public ProgramOrderItem(
			String programName,
			String description,
			boolean standardModel,
			int modelPosition,
			String shortName)
		{
			super(programName, description);
			_standardModel = standardModel;
			// modelPosition becomes the input model number, not this item's own index; the index
			// is set separately through setIndex.
			_inputModelNum = modelPosition;
			_shortName = shortName;
		}

    /**
     * Constructor that sets the members of ProgramOrderItem from the Parameters given.
     *
     * @param programName program (model) name.
     * @param description description of the program.
     * @param standardModel program is part of the standard list of programs.
     * @param modelPosition index (position) of the program that the program should receive input from.
     * @param shortName an abbreviated name for the program.
     * @param iconName name of the image to use to represent the program in lists, diagrams, etc.
     *
     */
	public ProgramOrderItem(
		String programName, 
		String description, 
		boolean standardModel, 
		int modelPosition, 
		String shortName,
		String iconName)
	{
		this(programName, description, standardModel, modelPosition, shortName);
		_iconName = iconName;
	}
	
	/**
	 * Construct a new ProgramOrderItem that is a copy of another.
	 * @param poi ProgramOrderItem to copy.
	 */
	public ProgramOrderItem(ProgramOrderItem poi)
	{
		// super must come first, so the null check follows it. A null source leaves this item's
		// own fields at their defaults.
		super(poi);
		if (poi == null)
			return;
		
		_standardModel = poi._standardModel;
		_script = poi._script;
		_inputModelNum = poi._inputModelNum;
		_shortName = poi._shortName;
		_iconName = poi._iconName;
		_dirName = poi._dirName;
	}
	
	@Override
	public String toString()
	{
		return getName();
	}
	
	/**
	 * Create a String representation of the fields of this ProgramOrderItem object.
	 * @return String.
	 */
	public String paramString()
	{
		// ModelPosition reports this item's own index, and inputPosition reports the program it
		// takes input from.
		String str = "Name=" + getName() + 
			" description=" + getDescription() + 
			" standardModel=" + _standardModel + 
			" ModelPosition=" + getIndex() + 
			" inputPosition=" + _inputModelNum;
		
		return str;
	}
	
	/**
	 * Set whether the model is a built in model... e.g., MFP, HEC-HMS, RAS, etc.
	 * @param isStandard
	 */
	public void setStandardModel(boolean isStandard)
	{
		_standardModel = isStandard;
	}
	
	/**
	 * Get whether the model is a built in model... e.g., MFP, HEC-HMS, RAS, etc.
	 * @return
	 */
	public boolean isStandardModel()
	{
		return _standardModel;
	}

	/**
	 * Set the name of the script that should execute the model.
	 * @param script
	 */
	public void setScript(String script) 
	{
		_script = script;
	}

	/**
	 * Get the name of the script that should execute the model.
	 * @return
	 */
	public String getScript() 
	{
		return _script;
	}

	/**
	 * Get the "short name" of the model.
	 * @return
	 */
	public String getShortName() 
	{
		return _shortName;
	}

	/**
	 * Are two ProgramOrderItem objects equal?
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) 
	{
		if (obj instanceof ProgramOrderItem)
			return equals((ProgramOrderItem)obj);
		else
			return false;
	}
	
	/**
	 * Are two ProgramOrderItem objects equal?
	 * 
	 * @param curr ProgramOrderItem to compare with this ProgramOrderItem.
	 * @return true if the two objects are equal; false otherwise.
	 */
	public boolean equals(ProgramOrderItem curr)
	{
		if (curr == this)
			return true;
		else
		{
			// Equality uses the name only, so two items with the same name are equal whatever
			// their other fields hold. Both curr and this item's name must be non-null here.
			if (curr._name.equals(_name))
				return true;
			else
				return false;
		}
	}

	/**
	 * Get the index of the program that provides input to the program or -1 if none is selected.
	 * @return
	 */
	public int getInputModelNumber()
	{
		return _inputModelNum;
	}
	
	/**
	 * Set the index of the program that provides input to the program.
	 * @param ipm
	 */
	public void setInputModelNumber(int ipm)
	{
		_inputModelNum = ipm;
	}

	/**
	 * Create a shallow copy of this object; returns null if cloning fails.
	 * 
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Object clone() 
	{
		try {
			// Shallow copy: the clone shares the cached icon and all string fields with this item.
			return (ProgramOrderItem) super.clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}

	public boolean saveData(Element el) 
	{
		// Optional attributes are written only when non-null. On reading, a missing attribute
		// leaves the current value unchanged.
		el.setAttribute("ProgramOrderName", getName());

		String description = getDescription();
		if (description != null)
			el.setAttribute("Description", getDescription());

		el.setAttribute("Index", String.valueOf(getIndex()));

		el.setAttribute("StandardModel", String.valueOf(isStandardModel()));

		el.setAttribute("InputPosition",String.valueOf(getInputModelNumber()));
		
		if (_iconName != null)
			el.setAttribute("IconName", _iconName);
		String aStr = getShortName();
		if (aStr != null)
			el.setAttribute("ShortName", aStr);
		
		aStr = getScript();
		if (aStr != null)
			el.setAttribute("Script", aStr);
		
		// setAttribute replaces the attribute of the same name, so the element carries only one
		// InputPosition.
		el.setAttribute("InputPosition", String.valueOf(getInputModelNumber()));
		
		return true;
	}

	public boolean readData(Element el)
	{
		int inputPosition = NO_INPUT_SELECTED;

		if (el == null) {
			return false;
		}	
		
		// A missing ProgramOrderName attribute passes null to setName.
		setName(el.getAttributeValue("ProgramOrderName"));
		
		String aStr = el.getAttributeValue("Description");
		if (aStr != null) 
			setDescription(aStr);

		// An unparsable number or boolean is printed and skipped, and the field keeps its value.
		// Reading goes on, so the method returns false only for a null element.
		Attribute attr = el.getAttribute("Index");
		if (attr != null) {
			try {
				setIndex(attr.getIntValue());
			} catch (DataConversionException e) {
				System.out.println("DataConversionException on setIndex() " + e);
			}
		}
		attr = el.getAttribute("StandardModel");
		if (attr != null) {
			try {
				setStandardModel(attr.getBooleanValue());
			} catch (DataConversionException e) {
				System.out.println("DataConversionException on setStandardModel() " + e);
			}
		}
		attr = el.getAttribute("InputPosition");
		{
			if (attr != null) {
				try {
					inputPosition = attr.getIntValue();
					setInputModelNumber(inputPosition);
				} catch (DataConversionException e) {
					System.out.println("DataConversionException on setInputModelNumber() " + e);
				}
			}
		}
		aStr = el.getAttributeValue("ShortName");
		if (aStr != null) 
			_shortName = aStr;

		aStr = el.getAttributeValue("IconName");
		if (aStr != null) 
			_iconName = aStr;

		aStr = el.getAttributeValue("Script");
		if (aStr != null) 
			setScript(aStr);
		
		_inputModelNum = u.getAttributeValueAsInt(el, "InputPosition", _inputModelNum);
		
		return true;
	}

	/**
	 * Get the icon representing this model.
	 * @return Icon
	 */
	public Icon getIcon() 
	{
		if (icon == null) {
			if(_iconName == null) {
				// Once getIcon has run, getIconName returns the empty icon name rather than null,
				// and saveData will then write it.
				_iconName = EMPTY_ICON_NAME;
			}
			// All items without their own image share one cached empty icon instead of each
			// loading it.
			if(EMPTY_ICON_NAME.equals(_iconName)) {
				icon = getEmptyIcon();
			} else {
				icon = RmaImage.getImageIcon(_iconName);
			}
		}
		return icon;
	}
	
	/**
	 * Returns (creating it if it isn't already created) the empty icon
	 * @return Icon
	 */
	public static Icon getEmptyIcon() {
		if(emptyIcon == null) {
			emptyIcon = RmaImage.getImageIcon(EMPTY_ICON_NAME);
		}
		return emptyIcon;
	}
	
	/**
	 * Get the name of the icon image for the model.
	 * @return Name of the icon image for the model.
	 */
	public String getIconName()
	{
		return _iconName;
	}
	
	/**
	 * Set the name of the icon image for the model.
	 * @param iconName to set
	 */
	public void setIconName(String iconName) 
	{
		_iconName = iconName;
		// Drops the cached icon so the next getIcon loads the new image.
		icon = null;
	}
	
	/**
	 * Get the directory name for the model.
	 * @return Directory name for the model.
	 */
	public String getDirectoryName()
	{
		return _dirName;
	}

	
	/**
	 * Access a field of this object by reference.
	 * 
	 * @see hec.lang.NamedType#getFieldObject(java.lang.reflect.Field)
	 */
	@Override
	public Object getFieldObject(Field f)
	{
		try 
		{
			// Reads the field reflectively from this object and falls back to NamedType when
			// access is denied.
			return f.get(this);
		} catch (IllegalAccessException e) {
			return super.getFieldObject(f);
		}
	}

	/**
	 * Sets a field of this object by reference.
	 * 
	 * @see hec.lang.NamedType#setFieldObject(java.lang.reflect.Field,
	 *      java.lang.Object)
	 */
	@Override
	public boolean setFieldObject(Field f, Object o)
	{
		try 
		{
			// A field of the wrong class or a value of the wrong type raises
			// IllegalArgumentException, which is also passed to NamedType.
			f.set(this, o);
			return true;
		} catch (IllegalAccessException e) {

			return super.setFieldObject(f, o);
		}
		catch (IllegalArgumentException e) {

			return super.setFieldObject(f, o);
		}
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashes only _name so it stays consistent with equals; if equals ever compares more
		// fields, this must change with it.
		result = prime * result + ((_name == null) ? 0 : _name.hashCode());
		return result;
	}	
}
