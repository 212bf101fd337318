package hec2.plugin.model;

import hec.lang.NamedType;

/**
 * An alternative of a plug-in model: the named set of inputs a program runs
 * with. Graphic elements and data locations belong to one.
 */
public class ModelAlternative extends NamedType
{
	private static final long serialVersionUID = 4046510125364385236L;
}
