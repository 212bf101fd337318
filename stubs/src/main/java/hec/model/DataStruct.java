// Stand-in for the host interface hec.model.DataStruct (HEC model library): an element of a CommonDataList.
package hec.model;

public interface DataStruct
{
	long getId();
}
