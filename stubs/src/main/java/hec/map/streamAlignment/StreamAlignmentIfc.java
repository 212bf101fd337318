// Stand-in for the host interface hec.map.streamAlignment.StreamAlignmentIfc (HEC map library): a stream alignment, the set of stream reaches of a project.
package hec.map.streamAlignment;

import hec.map.MapObjectInterface;
import hec.map.WorldPt;
import hec.model.StreamElement;

import java.util.Vector;

public interface StreamAlignmentIfc extends MapObjectInterface
{
	String getName();

	/** the reaches (hec.model.StreamElement) */
	Vector getElementVector();

	StreamElement findReach(int index);

	/** the reach nearest pt; its nearest point goes in snapOut */
	StreamElement findNearestReach(WorldPt pt, WorldPt snapOut);
}
