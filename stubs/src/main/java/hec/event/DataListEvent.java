// Stand-in for the host class hec.event.DataListEvent (HEC event library): a change of the data list that is its source.
package hec.event;

import java.util.EventObject;

public class DataListEvent extends EventObject
{
	public DataListEvent(Object dataList)
	{
		super(dataList);
	}
}
