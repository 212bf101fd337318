/*
 * Relays property-change events to the monitor of a ShapeLeveeTableModel: "progress" values set
 * the monitor's progress and "note" values set its text.
 */
package hec2.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ImportPropertyListener implements PropertyChangeListener
{
	final ShapeLeveeTableModel model;

	ImportPropertyListener(ShapeLeveeTableModel model)
	{
		this.model = model;
	}

    public void propertyChange(PropertyChangeEvent evt) {
        // Cancellation is checked before the property name, so once the monitor is canceled, every
        // later event cancels the importer instead of updating the monitor.
        if (ShapeLeveeTableModel.getMonitor(model).isCanceled()) {
        	ShapeLeveeTableModel.getImporter(model).cancel(true);
        } else if ("progress".equals(evt.getPropertyName())) {
            int progress = (Integer)evt.getNewValue();
            ShapeLeveeTableModel.getMonitor(model).setProgress(progress);
        } else if ("note".equals(evt.getPropertyName())) {
            String note = evt.getNewValue().toString();
            ShapeLeveeTableModel.getMonitor(model).setNote(note);
        }
    }

}
