// Stand-in for the host class hec.model.StreamNode (HEC model library): a node of the stream network (a map object of its own).
package hec.model;

public class StreamNode extends Node
{
}
