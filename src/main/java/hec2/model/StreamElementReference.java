/*
 * Holds a stream element's stream name and index as a serializable pair. It is built from a live
 * element or by parsing comma-separated text, and written out as one keyed line.
 */
package hec2.model;

import hec.model.StreamElement;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Serializable;

import rma.util.RMAIO;

public class StreamElementReference implements Serializable 
{
	private String _streamName;
	private int _streamIndex;
	
	public StreamElementReference(StreamElement se)
	{
		_streamName = se.getName();
		_streamIndex = se.getIndex();
	}
	
	private StreamElementReference(String streamName, int streamIndex)
	{
		_streamName = streamName;
		_streamIndex = streamIndex;
	}
	
	public String getStreamName()
	{
		return _streamName;
	}
	
	public int getStreamIndex()
	{
		return _streamIndex;
	}
	
	/**
	 * Returns null rather than throwing when the text is empty, has no comma, has an empty part or
	 * gives an index of -1, so -1 never becomes a stored index.
	 */
	public static StreamElementReference parse(String ref)
	{
		if (ref == null || ref.length() == 0)
			return null;
		
		int ind = ref.indexOf(",");
		if (ind == -1)
			return null;
		
		String name = RMAIO.getType(ref, ",");
		String t = RMAIO.getParam(ref, ",");
		
		if (name.length() == 0 || t.length() == 0)
			return null;
		
		int index = RMAIO.parseInt(t, -1);
		if (index == -1)
			return null;
		
		return new StreamElementReference(name, index);
	}
	
	public void write(BufferedWriter out)
		throws IOException
	{
		// For example, name Reach1 and index 3 give the line StreamReference=Reach1,3.
		out.write("StreamReference=" + _streamName + "," + _streamIndex);
		out.newLine();
	}

}
