/*
 * Fills in blank stream names on watershed elements by looking up each element's stream id or
 * index in the first stream alignment container and copying that reach's name. fixProjectStreams
 * handles computation points first. It then walks the projects of the "Study" condition in the
 * first condition manager, covering reservoirs, levees, diversions and channel mods. Impact areas
 * are handled last. A name that is already non-empty is never overwritten, and an element whose
 * reach is not found stays blank.
 */
package hec2.model;

import com.rma.model.StreamAlignmentContainer;

import hec.model.CommonDataList;
import hec.model.DataStruct;
import hec.model.Node;
import hec.model.StreamElement;
import hec.model.StreamSegment;
import hec.watershed.model.ChannelMod;
import hec.watershed.model.ComputationPoint;
import hec.watershed.model.Condition;
import hec.watershed.model.Diversion;
import hec.watershed.model.ImpactArea;
import hec.watershed.model.Levee;
import hec.watershed.model.OtherProject;
import hec.watershed.model.Project;
import hec.watershed.model.Reservoir;
import hec.watershed.model.StoragePool;
import hec.watershed.model.StreamSegmentIdentifier;

import hec2.watershed.model.ConditionManager;
import hec2.watershed.model.ImpactAreaManager;
import hec2.watershed.model.StudyProject;

import java.util.List;
import java.util.Vector;

public class ProjectStreamFixer
{
	private StudyProject project;

	public ProjectStreamFixer(StudyProject project)
	{
		super();
		this.project = project;
	}
	
	/**
	 * Returns false when there is no condition manager, no stream alignment container, a null
	 * first manager or no "Study" condition. Otherwise it returns true, even when no name was
	 * changed. Only the first entry of each manager list is used.
	 */
	public boolean fixProjectStreams()
	{
		List conditionManagers = project.getManagerListForType(ConditionManager.class);
		List sacList = project.getManagerListForType(StreamAlignmentContainer.class);

		if (conditionManagers.size() == 0)
		{
			return false;
		}
		if (sacList.size() == 0)
		{
			return false;
		}
		
		StreamAlignmentContainer sac = (StreamAlignmentContainer)sacList.get(0);
		// This runs before the manager and Study checks, so computation points are named and saved
		// even when the method later returns false.
		attachComputationPointStreamNames(sac);
		
		ConditionManager cm = (ConditionManager)conditionManagers.get(0);
		if (cm == null)
		{
			return false;
		}
		
		Condition study = (Condition)cm.getObject("Study");
		if (study == null)
		{
			return false;
		}
		
		List projectList = study.getProjects();
		for (int projectIndex = 0; projectIndex < projectList.size(); projectIndex++)
		{
			Project p = (Project)projectList.get(projectIndex);

			// Gathers changes from all segments and nodes of one project, so that the project is
			// saved at most once.
			boolean fixed = false;

			if (p instanceof Reservoir)
			{
				Reservoir res = (Reservoir)p;

				// check stream segments.
				Vector segVector = res.getStreamSegmentVector();
				if (segVector != null)
				{
					for (int segIndex = 0; segIndex < segVector.size(); segIndex++)
					{
						StreamSegment segment = (StreamSegment)segVector.get(segIndex);
						// A name counts as blank only when it is null or has length 0; a name made
						// of spaces is kept as it is.
						if ((segment.streamName == null) || (segment.streamName.length() == 0))
						{
							// Reservoir segments and nodes are looked up by streamIndex, while
							// levee segments and channel mods use streamId.
							StreamElement element = sac.findReach(segment.streamIndex);
							if (element != null)
							{
								segment.streamName = element.getName();
								fixed = true;
							}
						}
					}
				}

				// check nodes.
				Vector nodeVector = res.getNodeVector();
				if (nodeVector != null)
				{
					for (int nodeIndex = 0; nodeIndex < nodeVector.size(); nodeIndex++)
					{
						Node node = (Node)nodeVector.get(nodeIndex);
						if (fixNodeStreamName(node, sac))
						{
							fixed = true;
						}
					}
				}
			}
			else if (p instanceof Levee)
			{
				Levee levee = (Levee)p;

				// check stream segments.
				List segList = levee.getStreamSegmentList();
				if (segList != null)
				{
					for (int segIndex = 0; segIndex < segList.size(); segIndex++)
					{
						StreamSegmentIdentifier segId = (StreamSegmentIdentifier)(segList.get(segIndex));
						if ((segId.streamName == null) || (segId.streamName.length() == 0))
						{
							StreamElement streamElement = sac.findReach(segId.streamId);
							if (streamElement != null)
							{
								segId.streamName = streamElement.getName();
								fixed = true;
							}
						}
					}
				}
			}
			else if (p instanceof Diversion)
			{
				Diversion diversion = (Diversion)p;
				if (fixNodeStreamName(diversion.getUpstreamNode(), sac))
				{
					fixed = true;
				}
				if (fixNodeStreamName(diversion.getDownstreamNode(), sac))
				{
					fixed = true;
				}
			}
			else if (p instanceof ChannelMod)
			{
				ChannelMod cm1 = (ChannelMod)p;
				if ((cm1.getStreamName() == null) || (cm1.getStreamName().length() == 0))
				{
					StreamElement streamElement = sac.findReach(cm1.getStreamId());
					if (streamElement != null)
					{
						cm1.setStreamName(streamElement.getName());
						fixed = true;
					}
				}
			}
			else if (p instanceof OtherProject)
			{
				// no stream segment or node info.
			}
			else if (p instanceof StoragePool)
			{
				// no stream segment or node info.
			}

			// A project is saved only when at least one name was written into it; lookups that
			// find no reach do not trigger a save.
			if (fixed)
			{
				p.save();
			}
		}
		
		// Impact areas are reached only after every early check has passed and all projects have
		// been processed.
		attachImpactAreaStreamNames(sac);
		
		return true;
	}
	
	/**
	 * The common data list for ImpactArea is cast to ImpactAreaManager, which throws
	 * ClassCastException if it is some other type. Each impact area that gains a name is saved on
	 * its own.
	 */
	private void attachImpactAreaStreamNames(StreamAlignmentContainer sac)
	{
		ImpactAreaManager manager = (ImpactAreaManager)project.getCommonDataList(ImpactArea.class.getName());
		if (manager == null)
		{
			return;
		}
		
		DataStruct[] list = manager.getObjectArray();
		for (int i = 0; i < list.length; i++)
		{
			ImpactArea ia = (ImpactArea)list[i];
			if (ia.getStreamName() == null||
					ia.getStreamName().length()==0)
			{
				StreamElement streamElement = sac.findReach(ia.getStreamId());
				if (streamElement != null)
				{
					ia.setStreamName(streamElement.getName());
					ia.save();
				}
			}		
		}
	}
	/**
	 * Works the same way as the impact area pass, but keeps the plain CommonDataList type, so no
	 * cast is needed.
	 */
	private void attachComputationPointStreamNames(StreamAlignmentContainer sac)
	{
		CommonDataList manager = project.getCommonDataList(ComputationPoint.class.getName());
		if (manager == null)
		{
			return;
		}
		
		DataStruct[] list = manager.getObjectArray();
		for (int i = 0; i < list.length; i++)
		{
			ComputationPoint cp = (ComputationPoint)list[i];
			if (cp.getStreamName() == null ||
					cp.getStreamName().length() == 0    )
			{
				StreamElement streamElement = sac.findReach(cp.getStreamId());
				if (streamElement != null)
				{
					cp.setStreamName(streamElement.getName());
					cp.save();
				}
			}		
		}
	}

	/**
	 * Returns true only when it writes a name; a null node, an existing name or a reach that is
	 * not found all give false. It does not save; the caller saves the project that owns the node.
	 */
	private boolean fixNodeStreamName(Node node, StreamAlignmentContainer sac)
	{
		if (node == null)
		{
			return false;
		}
		if ((node.getStreamName() == null) || (node.getStreamName().length() == 0))
		{
			StreamElement streamElement = sac.findReach(node.getStreamIndex());
			if (streamElement != null)
			{
				node.setStreamName(streamElement.getName());
				return true;
			}
		}
		return false;
	}
}
