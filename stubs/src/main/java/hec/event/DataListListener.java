// Stand-in for the host interface hec.event.DataListListener (HEC event library): told when a data list's contents change.
package hec.event;

public interface DataListListener
{
	void dataListChanged(DataListEvent e);
}
