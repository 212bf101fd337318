// Stand-in for the host class hec.map.selection.GraphicElementSelectionEvent (HEC map library): a selection of graphic elements changed.
package hec.map.selection;

import java.util.EventObject;

public class GraphicElementSelectionEvent extends EventObject
{
	public GraphicElementSelectionEvent(Object source)
	{
		super(source);
	}
}
