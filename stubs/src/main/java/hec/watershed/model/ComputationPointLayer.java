// Stand-in for the host class hec.watershed.model.ComputationPointLayer (HEC watershed model library): a named group of
// computation points; the default layer holds every point.
package hec.watershed.model;

import hec.model.DataObject;

import java.util.ArrayList;
import java.util.List;

public class ComputationPointLayer extends DataObject
{
	private boolean _isDefaultLayer;
	private List<Long> _pointIds = new ArrayList<Long>();

	public boolean isDefaultLayer()
	{
		return _isDefaultLayer;
	}

	public void setIsDefaultLayer(boolean isDefault)
	{
		_isDefaultLayer = isDefault;
	}

	public boolean contains(ComputationPoint cp)
	{
		return _isDefaultLayer || _pointIds.contains(cp.getId());
	}

	public void addComputationPoint(ComputationPoint cp)
	{
		if (!_pointIds.contains(cp.getId()))
		{
			_pointIds.add(cp.getId());
			setModified(true);
		}
	}

	public void removeComputationPoint(ComputationPoint cp)
	{
		if (_pointIds.remove(cp.getId()))
			setModified(true);
	}
}
