package hec2.plugin.action;

import hec2.map.GraphicElement;

import javax.swing.AbstractAction;

/**
 * An action done on one graphic element (its edit strategy).
 */
public abstract class GraphicElementAction extends AbstractAction
{
	private final GraphicElement _element;

	protected GraphicElementAction(String name, GraphicElement element)
	{
		super(name);
		_element = element;
	}

	public GraphicElement getGraphicElement()
	{
		return _element;
	}
}
