package hec2.model;

import hec.lang.NamedType;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Attribute;
import org.jdom.DataConversionException;
import org.jdom.Element;

public class ProgramOrder extends NamedType 
{
	// List of ProgramOrderItem objects.
	private List<ProgramOrderItem> _programs = new ArrayList<>();

	/**
	 * Construct a ProgramOrder object
	 */
	public ProgramOrder() 
	{
	}
	
	/**
	 * Constructor
	 * @param name - Name of the program order.
	 * @param description - Description of the program order.
	 */
	public ProgramOrder(
		String name, 
		String description) 
	{
		super(name, description);
	}

	/**
	 * Set the list of ProgramOrderItem objects defining the program order.
	 * @param programs List of ProgramOrderItem objects.
	 */
	public void setPrograms(List<ProgramOrderItem> programs) {
		_programs.clear();
		if (programs != null) {
			_programs.addAll(programs);
		}
	}

	@Override
	public String toString() 
	{
		return getName();
	}

	/**
	 * Get the list of ProgramOrderItem objects defining the program order.
	 * @return List of ProgramOrderItem objects.
	 */
	public List<ProgramOrderItem> getProgramOrderItemList() {
		return _programs;
	}

	/**
	 * Save data for the ProgramOrder.
	 * @param el The Element parent node.
	 * @return True if the data was saved; false otherwise.
	 */
	public boolean saveData(Element el)
	{
		if (el == null) 
			return false;

		el.setAttribute("ProgramOrderName", getName());

		String description = getDescription();
		if (description != null) 
			el.setAttribute("Description", description);

		el.setAttribute("ProgramOrderItemCnt", String.valueOf(_programs.size()));
		for (int i = 0; i < _programs.size(); i++) {
			ProgramOrderItem poi = _programs.get(i);
			Element el2 = new Element("ProgramOrderItem" + i);
			poi.saveData(el2);
			el.addContent(el2);
		}

		return true;
	}

	/**
	 * Read data for the ProgramOrder.
	 * @param el The Element parent node.
	 * @return True if the data was read; false otherwise.
	 */
	public boolean readData(Element el) 
	{
		if (el == null) return false;

		String aStr = el.getAttributeValue("ProgramOrderName");
		if (aStr != null) 
			setName(aStr);
	
		aStr = el.getAttributeValue("Description");
		if (aStr != null) 
			setDescription(aStr);
		
		Attribute aCnt = el.getAttribute("ProgramOrderItemCnt");
		int cnt;
		try {
			cnt = aCnt.getIntValue();
		} catch (DataConversionException e) {
			System.out.println("readData: DataConversionException on getting ProgramOrderItem count " + e);
			return false;
		}
		
		for (int i = 0; i < cnt; i++) {
			Element elRD = el.getChild("ProgramOrderItem" + i);
			if (elRD != null) {
				ProgramOrderItem poi = new ProgramOrderItem();
				if (poi.readData(elRD)) {
					_programs.add(poi);
				}
			}
		}

		return true;
	}

	/**
	 * Get the ProgramOrderItem from this program order given the 
	 * name of a program.
	 * @param progName The name of the program.
	 * @return ProgramOrderItem
	 */
	public ProgramOrderItem getProgramOrderItem(String progName) 
	{
		if (progName == null)
			return null;

		List<?> programs = this.getProgramOrderItemList();

		ProgramOrderItem poi;

		// For each program in the program order, does it match
		// the name of the program of interest?  If so, return the
		// program order item.
		for (int i = 0; i < programs.size(); i++) {
			poi = ((ProgramOrderItem)programs.get(i));
			if (progName.equals(poi.getName()))
				return poi;
		}

		return null;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;
		
		if (obj == this) {
			return true;
		}
		
		if (!(obj instanceof ProgramOrder)) {
			return false;
		}
		ProgramOrder otherPO = (ProgramOrder)obj;
		return getName().equals(otherPO.getName()) && (this.hashCode() == otherPO.hashCode());
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		String name = getName();
		result = prime * result + (name == null ? 0 : name.hashCode());
		for(int i = 0, n = _programs.size(); i < n; ++i) {
			name = _programs.get(i).getName();
			result = prime * result + (name == null ? 0 : name.hashCode());
		}
		return result;
	}
}
