// Stand-in for the host class hec.model.DataObject (HEC model library): a named, numbered object kept in a CommonDataList; tells
// its ModifiableListeners when it is modified.
package hec.model;

import hec.event.ModifiableListener;
import hec.lang.NamedType;

import java.util.ArrayList;
import java.util.List;

import rma.lang.Modifiable;

public class DataObject extends NamedType implements DataStruct, Modifiable, Comparable<Object>
{
	protected long _id = -1;
	private transient CommonDataList _dataList;
	private transient List<ModifiableListener> _modifiableListeners;
	private transient boolean _ignoreModifiedEvents;

	public long getId()
	{
		return _id;
	}

	public void setId(long id)
	{
		_id = id;
	}

	public CommonDataList getDataList()
	{
		return _dataList;
	}

	public void setDataList(CommonDataList dataList)
	{
		_dataList = dataList;
	}

	public void addModifiableListener(ModifiableListener l)
	{
		if (_modifiableListeners == null)
			_modifiableListeners = new ArrayList<ModifiableListener>();
		if (!_modifiableListeners.contains(l))
			_modifiableListeners.add(l);
	}

	public void setIgnoreModifiedEvents(boolean ignore)
	{
		_ignoreModifiedEvents = ignore;
	}

	/** sets the state; unless modified events are ignored, tells the listeners and marks the data list modified */
	@Override
	public void setModified(boolean modified)
	{
		super.setModified(modified);
		if (_ignoreModifiedEvents)
			return;
		if (modified && _dataList instanceof com.rma.model.Manager)
			((com.rma.model.Manager)_dataList).setModified(true);
		if (_modifiableListeners != null)
		{
			for (ModifiableListener l : new ArrayList<ModifiableListener>(_modifiableListeners))
				l.modifiedStateChanged(this, modified);
		}
	}

	/** reads what the object keeps beside its fields; an object made in this session has nothing more to read */
	public boolean loadData()
	{
		return true;
	}

	/** writes the object to its data list's storage */
	public boolean save()
	{
		return _dataList != null && _dataList.saveObject(this);
	}

	/** by name */
	@Override
	public int compareTo(Object o)
	{
		return String.valueOf(getName()).compareToIgnoreCase(String.valueOf(o instanceof NamedType ? ((NamedType)o).getName() : o));
	}
}
