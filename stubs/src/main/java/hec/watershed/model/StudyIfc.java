// Stand-in for the host interface hec.watershed.model.StudyIfc (HEC watershed model library): the study as the map tools use it —
// creates and finds the study elements.
package hec.watershed.model;

import hec.map.WorldPt;
import hec.map.WorldRegion;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.model.CommonDataListContainer;
import hec.model.Node;

import java.util.List;

public interface StudyIfc
{
	StreamAlignmentIfc getAlignment();

	CommonDataListContainer getCommonDataListContainer();

	Condition getCondition();

	Node createNode(WorldPt location);

	Diversion createDiversion(Node headNode, Node tailNode, List<WorldPt> points, double offset, int streamIndex, String name, String description);

	Reservoir createReservoir(WorldRegion region, List<Node> nodes, double s0, String name, String description);

	Reservoir findReservoir(WorldPt pt);

	ImpactArea addImpactArea(WorldRegion region);

	ImpactArea addImpactArea(WorldRegion region, String name, String description);

	ImpactArea findImpactArea(WorldPt pt, double tolerance);

	StoragePool addStoragePool(WorldRegion region, String name, String description);

	StudyRegion findRegion(WorldPt pt, double tolerance, String dataClass);

	OtherProject addOtherProject(WorldPt pt, String name, String description);

	ChannelMod addChannelMod(String name, int segmentIndex, int startStation, double m0, double m1, String elemName, String elemDescription);

	ComputationPoint findCompPt(WorldPt pt, double tolerance);
}
