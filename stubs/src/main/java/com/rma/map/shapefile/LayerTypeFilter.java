// Stand-in for the host class com.rma.map.shapefile.LayerTypeFilter (RMA map library): accepts the shapefile layers of
// the given shape type codes.
package com.rma.map.shapefile;

import hec.map.aishape.stream.ShapeFileSelector;
import hec.map.importer.ShapeSource;

public class LayerTypeFilter implements ShapeFileSelector
{
	private int[] _types;

	public LayerTypeFilter(int[] types)
	{
		_types = types;
	}

	public boolean accept(Object layer)
	{
		if (layer instanceof ShapeSource)
		{
			for (int type : _types)
			{
				if (((ShapeSource)layer).getType() == type)
				{
					return true;
				}
			}
		}
		return false;
	}
}
