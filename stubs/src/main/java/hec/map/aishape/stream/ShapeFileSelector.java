// Stand-in for the host interface hec.map.aishape.stream.ShapeFileSelector (HEC map library): says which shapefile layers
// an import dialog offers.
package hec.map.aishape.stream;

public interface ShapeFileSelector
{
	boolean accept(Object layer);
}
