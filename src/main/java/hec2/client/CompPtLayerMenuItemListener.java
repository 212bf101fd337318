package hec2.client;

import hec.watershed.model.ComputationPointLayer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import rma.swing.RmaJObjectCheckBoxMenuItem;

/**
 * ComputationPointLayers add toggling of individual Layers.
 * Listen for ComputationPointLayer menu item actions.  This listener
 * was created to cause individual ComputationPointLayers to be hidden
 * or shown when the corresponding menu item is selected.
 */
class CompPtLayerMenuItemListener
        implements ActionListener
{
    final HecBrowserFrame frame;

    CompPtLayerMenuItemListener(HecBrowserFrame frame)
    {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent evt)
    {
        Object source = evt.getSource();
        // Events from any other source are ignored, since only the check box item carries the
        // layer object.
        if (source instanceof RmaJObjectCheckBoxMenuItem)
            {
            RmaJObjectCheckBoxMenuItem mi = (RmaJObjectCheckBoxMenuItem) source;
            // The item's attached object must be a ComputationPointLayer or the cast throws;
            // isSelected gives the item's new checked state.
            frame.compPtLayerMenuAction((ComputationPointLayer) mi.getObject(),
                    mi.isSelected());
            }
    }
}
