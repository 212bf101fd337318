// Stand-in for the host interface hec.model.ModelConstants (HEC model library): implemented as a marker; no constant of it is used.
package hec.model;

public interface ModelConstants
{
}
