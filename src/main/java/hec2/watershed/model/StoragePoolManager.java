/*
 * Keeps the study's storage pools: findRegion returns the pool whose region holds a point, and
 * addStoragePool makes a pool, ties it to the reach nearest its reference point and adds it with a
 * new id.
 */
package hec2.watershed.model;

import hec.map.WorldPt;
import hec.map.WorldRegion;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.model.StreamElement;
import hec.watershed.model.StoragePool;
import hec.watershed.model.StudyRegion;
import hec2.watershed.support.WatershedI18n;

/**
 * The list of off-channel storage pools. A pool lies beside the stream nearest its centre.
 */
public class StoragePoolManager extends StudyManager implements StudyRegionManager
{
	public static final String STORAGE_POOL_CLASS = "hec.watershed.model.StoragePool";

	public StoragePoolManager()
	{
		super(WatershedI18n.getI18n("Watershed.StoragePoolManager.Name").getText());
	}

	@Override
	public String getObjectClass()
	{
		return STORAGE_POOL_CLASS;
	}

	public StudyRegion findRegion(WorldPt pt, double tolerance)
	{
		return StudyRegionManager.regionAt(getObjects(), pt);
	}

	/**
	 * Add a storage pool.
	 * @param name the name, if null "StoragePool" plus the id
	 */
	public StoragePool addStoragePool(WorldRegion region, StreamAlignmentIfc alignment, String name, String description)
	{
		// When no name is given, the description is dropped as well.
		StoragePool pool = (StoragePool)newDataObject(name != null ? name : "StoragePool", name != null ? description : "");
		if (pool == null)
			return null;
		pool.setRegion(region);
		pool.setStreamAlignment(alignment);
		// The pool is linked to a stream only when there is an alignment and a region with points;
		// otherwise it is added without a stream id, name or station.
		if (alignment != null && region != null && !region.pts.isEmpty())
		{
			WorldPt center = pool.getReferencePt();
			StreamElement reach = alignment.findNearestReach(center, new WorldPt());
			if (reach != null)
			{
				pool.setStreamId(reach.getIndex());
				pool.setStreamName(reach.getName());
				pool.setStreamStation(reach.getStationByLocation(center));
			}
		}
		addNewObject(pool);
		// The id suffix is added only after addNewObject, because that call assigns the id; for
		// example, id 7 gives "StoragePool7".
		if (name == null)
			pool.setName(pool.getName() + pool.getId());
		pool.updateComputationPoint();
		pool.setModified(true);
		return pool;
	}
}
