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

    CompPtLayerMenuItemListener(HecBrowserFrame d)
    {
        frame = d;
    }

    public void actionPerformed(ActionEvent evt)
    {
        Object oo = evt.getSource();
        if (oo instanceof RmaJObjectCheckBoxMenuItem)
            {
            RmaJObjectCheckBoxMenuItem mi = (RmaJObjectCheckBoxMenuItem) oo;
            frame.compPtLayerMenuAction((ComputationPointLayer) mi.getObject(),
                    mi.isSelected());
            }
    }
}
