package hec2.plugin.factory;

import hec2.map.GraphicElement;
import hec2.plugin.action.GraphicElementAction;

/**
 * Makes the edit action of a graphic element.
 */
public class EditActionFactory
{
	/**
	 * @return the action that edits the element's name and description
	 */
	public static GraphicElementAction createEditAction(GraphicElement element)
	{
		return new EditElementAction(element);
	}
}
