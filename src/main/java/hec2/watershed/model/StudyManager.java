package hec2.watershed.model;

import com.rma.io.RmaFile;

import hec.event.DataListEvent;
import hec.event.DataListListener;
import hec.io.AsciiDBFDataStorage;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.model.CommonDataList;
import hec.model.CommonDataListContainer;
import hec.model.DataObject;
import hec.model.DataStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * The base of the study managers: the list of one class of study data objects, kept by an AsciiDBFDataStorage in a file
 * beside the project file.
 */
public abstract class StudyManager extends com.rma.model.AbstractManager implements CommonDataList
{
	protected Vector<DataObject> _objects = new Vector<DataObject>();
	private transient AsciiDBFDataStorage _storage;
	private transient List<DataListListener> _dataListListeners = new ArrayList<DataListListener>();

	public StudyManager(String displayName)
	{
		setName(displayName);
	}

	/** the class name of the objects in the list */
	public abstract String getObjectClass();

	@Override
	public void setFile(RmaFile file)
	{
		super.setFile(file);
		_storage = new AsciiDBFDataStorage(file);
	}

	public AsciiDBFDataStorage getDataStorage()
	{
		return _storage;
	}

	@Override
	public boolean loadData()
	{
		_objects.clear();
		for (DataObject obj : _storage.readObjects())
		{
			obj.setDataList(this);
			_objects.add(obj);
		}
		fireDataListChanged();
		return true;
	}

	@Override
	public boolean saveData()
	{
		if (_storage == null || !_storage.writeObjects(getObjects()))
			return false;
		for (DataObject obj : _objects)
			obj.setModified(false);
		setModified(false);
		return true;
	}

	public boolean saveObject(DataObject obj)
	{
		return saveData();
	}

	/**
	 * A new object of the list's class, not yet in the list.
	 * @return null if the class can't be made
	 */
	public DataObject newDataObject(String name, String desc)
	{
		try
		{
			DataObject obj = (DataObject)Class.forName(getObjectClass()).getDeclaredConstructor().newInstance();
			obj.setName(name);
			obj.setDescription(desc);
			obj.setDataList(this);
			return obj;
		}
		catch (ReflectiveOperationException e)
		{
			System.out.println("newDataObject: can't make " + getObjectClass() + ": " + e);
			return null;
		}
	}

	/** puts the object in the list with a new id */
	public void addNewObject(DataObject obj)
	{
		obj.setId(_storage.getnextId());
		obj.setDataList(this);
		_objects.add(obj);
		setModified(true);
		fireDataListChanged();
	}

	/** as addNewObject; returns the object as stored */
	public DataObject addNewObject2(DataObject obj)
	{
		addNewObject(obj);
		return obj;
	}

	public DataObject getObject(long id)
	{
		for (DataObject obj : _objects)
		{
			if (obj.getId() == id)
				return obj;
		}
		return null;
	}

	public DataObject getObject(String name)
	{
		for (DataObject obj : _objects)
		{
			if (obj.getName() != null && obj.getName().equals(name))
				return obj;
		}
		return null;
	}

	public DataObject[] getObjects()
	{
		return _objects.toArray(new DataObject[0]);
	}

	public DataStruct[] getObjectArray()
	{
		return getObjects();
	}

	public int getObjectCount()
	{
		return _objects.size();
	}

	public void removeObject(long id)
	{
		DataObject obj = getObject(id);
		if (obj == null)
			return;
		_objects.remove(obj);
		setModified(true);
		fireDataListChanged();
	}

	/** empties the list; its projects leave the conditions, as a delete takes them out */
	public void removeAll()
	{
		CommonDataListContainer container = getCommonDataListContainer();
		CommonDataList conditions = container == null ? null : container.getCommonDataList(ConditionManager.CONDITION_CLASS);
		if (conditions instanceof ConditionManager)
		{
			for (DataObject obj : _objects)
			{
				if (obj instanceof hec.watershed.model.Project)
					((ConditionManager)conditions).deleteProject((hec.watershed.model.Project)obj);
			}
		}
		_objects.clear();
		setModified(true);
		fireDataListChanged();
	}

	public CommonDataListContainer getCommonDataListContainer()
	{
		return getProject() instanceof CommonDataListContainer ? (CommonDataListContainer)getProject() : null;
	}

	/** the study's stream alignment */
	public StreamAlignmentIfc getAlignment()
	{
		return getProject() instanceof StudyProject ? ((StudyProject)getProject()).getStudy().getAlignment() : null;
	}

	public void addDataListListener(DataListListener l)
	{
		if (!_dataListListeners.contains(l))
			_dataListListeners.add(l);
	}

	protected void fireDataListChanged()
	{
		DataListEvent e = new DataListEvent(this);
		for (DataListListener l : new ArrayList<DataListListener>(_dataListListeners))
			l.dataListChanged(e);
	}
}
