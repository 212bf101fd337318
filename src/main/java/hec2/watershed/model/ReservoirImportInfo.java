package hec2.watershed.model;

import hec.map.aishape.Field;

import java.util.List;

/**
 * One pool to import as a reservoir: the shapefile field naming it, the reservoir's name and the reaches to import with it.
 */
public class ReservoirImportInfo
{
	private Field _poolMapField;
	private String _reservoirName;
	private boolean _importReaches;
	private List _reachList;

	public Field getPoolMapField()
	{
		return _poolMapField;
	}

	public void setPoolMapField(Field field)
	{
		_poolMapField = field;
	}

	public String getReservoirName()
	{
		return _reservoirName;
	}

	public void setReservoirName(String name)
	{
		_reservoirName = name;
	}

	public boolean isImportReaches()
	{
		return _importReaches;
	}

	public void setImportReaches(boolean importReaches)
	{
		_importReaches = importReaches;
	}

	/** the reach shapefile's fields (hec.map.aishape.Field) of the reaches to import */
	public List getReachList()
	{
		return _reachList;
	}

	public void setReachList(List reachList)
	{
		_reachList = reachList;
	}
}
