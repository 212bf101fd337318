// Stand-in for the host interface hec.model.StreamAlignment (HEC model library): streams found by index.
package hec.model;

public interface StreamAlignment
{
	StreamElement findReach(int index);
}
