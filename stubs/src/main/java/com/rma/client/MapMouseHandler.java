// Stand-in for the host interface com.rma.client.MapMouseHandler (RMA browser framework): what a map window asks when an object of a registered class is right-clicked or double-clicked; true stops the search.
package com.rma.client;

import hec.lang.NamedType;
import hec.map.LocalPt;

public interface MapMouseHandler
{
	boolean objectPopupMenu(NamedType mapObject, LocalPt localPt);

	boolean objectDoubleClick(NamedType mapObject, LocalPt localPt);
}
