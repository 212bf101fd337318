/*
 * Imports the levee shapes chosen in a ShapeLeveeTableModel on a SwingWorker background thread.
 * doInBackground turns each selected shape into a Levee, builds stream segments for shapes that
 * follow the stream, and counts the levees the manager accepts. done then refreshes the model,
 * reports the count with any cancellation or failure note, and closes the window holding the
 * table.
 */
package hec2.ui;

import hec.map.WorldPt;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.model.StreamElement;
import hec.model.StreamPolyLine;
import hec.watershed.model.Levee;
import hec.watershed.model.StreamSegmentIdentifier;

import hec2.editors.ImportLeveesDialog;
import hec2.model.FollowingOrderedShapeStream;
import hec2.util.Hec2I18n;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

/**
 * Imports levee shapes in a worker thread
 *
 */
public class ShapeLeveeImportWorker extends SwingWorker {
	/**
	 * Last text sent as the "note" property, kept as the old value for the next change event.
	 */
	private String lastNote;
	final ShapeLeveeTableModel model;
	
	public ShapeLeveeImportWorker(ShapeLeveeTableModel model) {
		this.model = model;
	}

	protected Object doInBackground() throws Exception {
        List<String> shapeNames = this.model.getShapeImportNames();
		List<StreamSegmentIdentifier> segments = new ArrayList<StreamSegmentIdentifier>();
        StreamAlignmentIfc alignment = (StreamAlignmentIfc)model.getAlignGlyph().getMap();
		WorldPt near_node = new WorldPt();
		WorldPt pt1;
        double z = 0.0, station, new_station;
        StreamElement reach, new_reach;
        StreamPolyLine poly_line;
		FollowingOrderedShapeStream levee_import;
        Levee levee;
        String newLeveeName;
        int bank;
        int p = 0;
        
		// loop through all the levees that need to be imported
        try {
        	// The count is reset so that done reports only this run's additions.
        	model.clearImportCount();
            for (int k=0; k<shapeNames.size(); ++k) {
            	// Cancellation is checked once per shape, so a shape already in progress finishes
            	// before the loop stops.
            	if (isCancelled())
            		break;
                newLeveeName =  shapeNames.get(k);
                levee_import = (FollowingOrderedShapeStream)this.model.getShapeImport(newLeveeName);
                String su = levee_import.getUserName();
            	if (su != null && su.length()>0) {
            		newLeveeName = su;
            	}
    
                if (levee_import.getImportShapes()) {
                	// Progress rises by one per imported shape and stays at 100 from the hundredth
                	// shape on.
                	this.setProgress(Math.min(p++, 100));
    				System.out.println("importShapes:importing " + newLeveeName);
    				updateNote(newLeveeName);
    				poly_line = levee_import.getStreamPolyLine();
    				pt1 = (WorldPt)poly_line.pts.get(0);
    				if (levee_import.followsStream() == true  ) {
    					segments = new ArrayList<StreamSegmentIdentifier>();
    					reach = alignment.findNearestReach(
    						pt1, near_node
    					);
    					station = reach.getStationByLocation(pt1);
    					new_station = station;
    					reach.getCoordByStation(station);
    					// Consecutive points nearest the same reach extend that reach's segment,
    					// and a change of reach closes it; for points on reaches A, A, B, one
    					// segment spans A from point 0's station to point 1's, and B starts and
    					// ends at point 2's station.
    					for (int i=1; i<poly_line.pts.size(); ++i) {
    						pt1 = (WorldPt)poly_line.pts.get(i);
    						new_reach = alignment.findNearestReach(pt1, near_node);
    						if (new_reach != reach) {
    							segments.add(
    								new StreamSegmentIdentifier(
    									reach.getName(),
    									reach.getIndex(),
    									station,
    									new_station
    								)
    							);
    							station = new_reach.getStationByLocation(pt1);
    							new_station = station;
    							reach = new_reach;
    						}
    						else {
    							new_station = reach.getStationByLocation(pt1);
    						}
    					}
    					segments.add(
    						new StreamSegmentIdentifier(
    							reach.getName(), 
    							reach.getIndex(),
    							station,
    							new_station
    						)
    					);
    					// z is the signed distance of the last point from its reach line; only its
    					// sign is used below.
    					z = reach.getLine().getNearestLocationSigned(pt1, new WorldPt());
    				}
    
    				// make a levee and fill in information.
    				levee = (Levee)this.model.getLeveeManager().newDataObject(newLeveeName, "");
    				if (levee_import.followsStream() == true) {
    					// A negative z such as -12.5 gives bank 1; zero or a positive z gives -1.
    					bank = z < 0 ? 1 : -1;
    					levee.setFollowsStream(true);
    					levee.setAveOffset(50);
    					levee.setBank(bank);
    					levee.setStreamSegmentList(segments);
    				}
    				levee.setStreamAlignment(alignment);
    				levee.setLine(poly_line);
    			           
    				// Only levees the manager accepts, shown by a non-null return, are recorded
    				// and counted.
    				if (this.model.getLeveeManager().addNewObject2(levee) != null) {
    		            this.model.getImportedLevees().add(levee);
    		            model.incrementImportCount();
    				}
                }
            }
        }
        catch (Exception e) {
        	throw e;
        }
		return null;
	}

	/**
	 * Under PropertyChangeSupport rules no event fires when the new note equals the previous
	 * non-null one.
	 */
	private void updateNote(String msg) {
		firePropertyChange("note", lastNote, msg);
		lastNote = msg;
	}

	/**
	 * Import is complete: tell the user how many levees were imported
	 */
	public void done() {
		// The model is refilled before the count is read and the message built.
		model.fillModel();
		int importCount = this.model.getImportCount();
		String msg;
		if (importCount == 1)
			msg = Hec2I18n.getI18n("ImportLeveeDialog.Msg.OneImportSuccessfully").format(String.valueOf(importCount));
		else 
			msg = Hec2I18n.getI18n("ImportLeveeDialog.Msg.ManyImportSuccessfully").format(String.valueOf(importCount));
		// get rethrows the background outcome, so cancellation or an exception from doInBackground
		// is put in front of the count message.
		try {
			get();
		}
		catch (CancellationException | InterruptedException e) {
			msg = "Import cancelled. " + msg;
		}
		catch (ExecutionException e) {
			msg = "Import failed: " + e.getCause() + "\n" + msg;
		}
		JOptionPane.showMessageDialog(model.getTable(), msg);		
		
		// The window holding the table view is closed through closeDialog when it is an
		// ImportLeveesDialog, and otherwise just hidden.
		Window win = SwingUtilities.windowForComponent(model.getTableView());
		if (win instanceof ImportLeveesDialog) {
			ImportLeveesDialog dlg = (ImportLeveesDialog)win;
			dlg.closeDialog();
		}
		else {
			win.setVisible(false);
		}
	}

}
