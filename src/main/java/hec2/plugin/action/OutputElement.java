package hec2.plugin.action;

import hec2.map.GraphicElement;
import hec2.plugin.model.ModelAlternative;

import javax.swing.AbstractAction;

/**
 * An output strategy of a graphic element: a program's plug-in subclasses it
 * to show the results of the element for its model alternative.
 */
public abstract class OutputElement extends AbstractAction
{
	private GraphicElement _element;
	private ModelAlternative _modelAlt;

	protected OutputElement(String name)
	{
		super(name);
	}

	public void setGraphicElement(GraphicElement element)
	{
		_element = element;
	}

	public GraphicElement getGraphicElement()
	{
		return _element;
	}

	public void setModelAlternative(ModelAlternative modelAlt)
	{
		_modelAlt = modelAlt;
	}

	public ModelAlternative getModelAlternative()
	{
		return _modelAlt;
	}
}
