// Stand-in for the host class hec.model.StreamPolyLine (HEC model library): the polyline of a stream, drawn upstream to downstream.
package hec.model;

import hec.map.WorldLine;

public class StreamPolyLine extends WorldLine
{
}
