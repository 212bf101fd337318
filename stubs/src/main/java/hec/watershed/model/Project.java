// Stand-in for the host class hec.watershed.model.Project (HEC watershed model library): a study element that changes the system
// (reservoir, levee, diversion, channel mod, storage pool, other project). It lies on one stream of the alignment and is linked to
// the computation point at its station.
package hec.watershed.model;

import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.model.DataObject;

public abstract class Project extends DataObject
{
	protected boolean _isExisting;
	protected int _streamId = -1;
	protected String _streamName;
	protected transient StreamAlignmentIfc _streamAlignment;

	/** the element's kind as the user reads it, e.g. "Reservoir" */
	public abstract String getLabelName();

	/** the station at which the project's computation point lies (NaN: none) */
	protected abstract double getComputationStation();

	public String getUserDisplayedType()
	{
		return getLabelName();
	}

	/** the key conditions group projects by */
	public String getType()
	{
		return getClass().getName();
	}

	public boolean isExisting()
	{
		return _isExisting;
	}

	public void setIsExisting(boolean existing)
	{
		_isExisting = existing;
	}

	public int getStreamId()
	{
		return _streamId;
	}

	public void setStreamId(int streamId)
	{
		_streamId = streamId;
	}

	public String getStreamName()
	{
		return _streamName;
	}

	public void setStreamName(String streamName)
	{
		_streamName = streamName;
	}

	public void setStreamAlignment(StreamAlignmentIfc alignment)
	{
		_streamAlignment = alignment;
	}

	public StreamAlignmentIfc getStreamAlignment()
	{
		return ComputationPoint.alignment(this, _streamAlignment);
	}

	/** links the project to the computation point at its station */
	public ComputationPoint updateComputationPoint()
	{
		return ComputationPoint.linkComputationPoint(this, getStreamAlignment(), _streamId, getComputationStation());
	}
}
