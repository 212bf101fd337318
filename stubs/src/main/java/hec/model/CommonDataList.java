// Stand-in for the host interface hec.model.CommonDataList (HEC model library): a list of DataObjects of one class, by id and name.
package hec.model;

import hec.event.DataListListener;

public interface CommonDataList
{
	DataStruct[] getObjectArray();

	Object getObject(String name);

	DataObject getObject(long id);

	void removeObject(long id);

	CommonDataListContainer getCommonDataListContainer();

	void addDataListListener(DataListListener l);

	/** writes one object of the list to the list's storage */
	boolean saveObject(DataObject obj);
}
