/*
 * Extends the base stream element rename so that, after a successful rename and the user's
 * consent, the old stream name is replaced by the new one across the current study project. The
 * superclass does the rename itself. renameStreamElement then asks a yes/no question, and on yes
 * updates computation points and impact areas through two helpers. It then walks the projects of
 * the condition keyed "Study", changing stream names on reservoirs, levees, diversions and channel
 * modifications. Node updates go through updateNodeStreamName, which reports whether anything
 * changed so the caller can mark the project modified.
 */
package hec2.map;

import com.rma.client.Browser;
import com.rma.client.StreamElementRenameHandler;
import com.rma.model.Project;

import hec.map.MapPanel;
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
import hec.watershed.model.Reservoir;
import hec.watershed.model.StoragePool;
import hec.watershed.model.StreamSegmentIdentifier;

import hec2.util.Hec2I18n;
import hec2.watershed.model.ConditionManager;
import hec2.watershed.model.ImpactAreaManager;
import hec2.watershed.model.StudyProject;

import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;

public class StreamElementRenamer extends StreamElementRenameHandler {

	public StreamElementRenamer(MapPanel mapPanel) {
		super(mapPanel);
	}

	//-------------------------------------------------
	// rename the stream and any projects using it as well.
	//-------------------------------------------------
	@Override
	public boolean renameStreamElement(StreamElement se) {
		// The old name is captured before the superclass rename, because the new name is read back
		// from se afterward.
		String origName = se.getName();
		boolean ok = super.renameStreamElement(se);
		// If the base rename does not succeed, nothing else is touched and false is returned.
		if( !ok )
			return false;
		
		String msg = Hec2I18n.getI18n("UpdateMeasureStreams.Msg").format(origName);
		String title = Hec2I18n.getI18n("UpdateMeasureStreams.Msg.Title").getText();
		int res = JOptionPane.showConfirmDialog(Browser.getBrowserFrame(), msg, title, JOptionPane.YES_NO_OPTION);
	
		// Any answer but Yes, including closing the dialog, leaves dependent data under the old
		// name but still reports success.
		if( res != JOptionPane.YES_OPTION )
			return true; // stream was renamed, but the user did not request update to measure streams
		
		String newName = se.getName();
		
		//get the current project
		Project prj = Browser.getBrowserFrame().getCurrentProject();
		if( !  (prj instanceof StudyProject))
			return true; // stream was renamed, but can't do anything else
		
		StudyProject pr = (StudyProject)prj;
		//update computationPoints
		updateComputationPointStreamNames( pr, origName, newName);
		//update impactAreas
		updateImpactAreaStreamNames( pr, origName, newName );
		
		// Only the first ConditionManager in the list is consulted, and only its condition keyed
		// "Study", so other conditions keep the old name.
		List condMgrs = pr.getManagerListForType( ConditionManager.class );
		if(condMgrs.size() == 0)
			return true; // stream was renamed, but there are no conditions
		
		ConditionManager cmgr = (ConditionManager)condMgrs.get(0);
		Condition cond = (Condition) cmgr.getObject( "Study" );
		if (cond == null )
			return true; // stream was renamed, but there is no study condition
		
		List projList = cond.getProjects();
		// Matching is exact, case-sensitive equality with the old name, and the loops continue
		// after a match, so every segment or node naming the old stream is updated.
		for (int i = 0; i < projList.size(); i++) {
			hec.watershed.model.Project p = (hec.watershed.model.Project) projList.get( i );
			boolean projChanged = false;
			
			// A reservoir can reference the stream through both its segment vector and its node
			// vector; either one is skipped when null.
			if (p instanceof Reservoir ) {
				Reservoir r = (Reservoir)p;
				Vector sVect = r.getStreamSegmentVector();
				if( sVect != null ) {
					for (int s = 0; s < sVect.size(); s++) {
						StreamSegment streamSeg = (StreamSegment) sVect.get( s );
						if( origName.equals( streamSeg.streamName ) ) {
							streamSeg.streamName = newName;
							projChanged = true;
						}
					}
				}
				Vector nodeVect = r.getNodeVector();
				if( nodeVect != null) {
					for (int n = 0; n < nodeVect.size(); n++) {
						Node node = (Node)nodeVect.get( n );
						if( updateNodeStreamName( node, origName, newName ))
							projChanged = true;
					}
				}
			} else if(p instanceof Levee ) {
				List segList = ((Levee)p).getStreamSegmentList();
				if( segList != null ) {
					for (int s = 0; s < segList.size(); s++) {
						StreamSegmentIdentifier sid = (StreamSegmentIdentifier)segList.get( s );
						if(origName.equals( sid.streamName)) {
							sid.streamName = newName;
							projChanged = true;
						}
					}
				}
			} else if( p instanceof Diversion ) {
				Diversion diversion = (Diversion)p;
				if( updateNodeStreamName( diversion.getUpstreamNode(), origName, newName ))
					projChanged = true;
				if( updateNodeStreamName( diversion.getDownstreamNode(), origName, newName ))
					projChanged = true;
				
			} else if( p instanceof ChannelMod ) {
				ChannelMod channelMod = (ChannelMod)p;
				if( origName.equals( channelMod.getStreamName() )) {
					channelMod.setStreamName( newName );
					projChanged = true;
				}
			} else if (p instanceof OtherProject ) {
				
			} else if (p instanceof StoragePool ) {
				
			}
			// Any change marks the whole current project modified, not the individual project
			// object.
			if( projChanged )
				prj.setModified( true );
		}
		return true;
	}

	/**
	 * Impact areas are read from the common data list keyed by the ImpactArea class name; when no
	 * list exists they are left alone. Each renamed area is marked modified itself.
	 */
	private void updateImpactAreaStreamNames(StudyProject pr,String origName, String newName) {
		ImpactAreaManager iam = 
			(ImpactAreaManager) pr.getCommonDataList( ImpactArea.class.getName() );
		if( iam == null)
			return;
		DataStruct[] dArray = iam.getObjectArray();
		for (int d = 0; d < dArray.length; d++) {
			ImpactArea ia = (ImpactArea)dArray[d];
			if (origName.equals( ia.getStreamName() )) {
				ia.setStreamName( newName );
				ia.setModified( true );
			}
		}		
	}
	
	/**
	 * Same pattern as the impact-area update, but the list is looked up by a literal class-name
	 * string.
	 */
	private void updateComputationPointStreamNames(StudyProject pr,String origName, String newName) {
		CommonDataList cdl = 
			pr.getCommonDataList( "hec.watershed.model.ComputationPoint" );
		if( cdl == null)
			return;
		
		DataStruct[] dArray = cdl.getObjectArray();
		for (int d = 0; d < dArray.length; d++) {
			ComputationPoint cp = (ComputationPoint)dArray[d];
			if (origName.equals( cp.getStreamName() )) {
				cp.setStreamName( newName );
				cp.setModified( true );
			}
		}
	}
	
	/**
	 * Returns true only when n is non-null and its stream name equals origName, in which case it
	 * is renamed; a null node counts as unchanged.
	 */
	private boolean updateNodeStreamName(Node n, String origName, String newName) {
		if( n == null)
			return false;
		if( origName.equals( n.getStreamName() )) {
			n.setStreamName( newName );
			return true;
		}
		return false;
	}
	
	
}
