// Stand-in for the host interface hec.map.MapObjectInterface (HEC map library): the data object behind a map glyph (a layer).
package hec.map;

public interface MapObjectInterface
{
	String getName();
}
