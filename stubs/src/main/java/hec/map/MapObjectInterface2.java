// Stand-in for the host interface hec.map.MapObjectInterface2 (HEC map library): a map object that is loaded and has an extent.
package hec.map;

import java.io.IOException;

public interface MapObjectInterface2 extends MapObjectInterface
{
	void setMapIdentifier(MapIdentifier mapId);

	MapIdentifier getMapIdentifier();

	void setExtent(WorldRect extent);

	WorldRect getExtent();

	void load() throws IOException;

	void unload();
}
