// Stand-in for the host interface hec.watershed.model.ComputationPointLayerContainer (HEC watershed model library): the list of computation point layers.
package hec.watershed.model;

import java.util.List;

public interface ComputationPointLayerContainer
{
	List<ComputationPointLayer> getCompPointLayers(boolean includeDefault);

	ComputationPointLayer getDefaultLayer();
}
