// Stand-in for the host interface com.rma.map.MapToolsGlyph (RMA map framework): a glyph whose map object puts tool buttons on the map window's toolbar.
package com.rma.map;

import hec.map.MapToolSet;

public interface MapToolsGlyph
{
	MapToolSet getMapTools();
}
