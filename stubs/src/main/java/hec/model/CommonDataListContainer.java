// Stand-in for the host interface hec.model.CommonDataListContainer (HEC model library): finds the data list of a data class.
package hec.model;

public interface CommonDataListContainer
{
	/** the list holding objects of the class of that name, null if none */
	CommonDataList getCommonDataList(String className);
}
