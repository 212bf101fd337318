/*
 * On each selection in a combo box, refills the reach/pool panel's table from its pool map, keyed
 * by the field descriptor selected in the panel's field combo.
 */
package hec2.watershed.client;

import hec.map.aishape.AiShapeFieldDescriptor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PoolComboItemListener
implements ItemListener
{

    final SelectReachPoolPanel panel;

    PoolComboItemListener(SelectReachPoolPanel panel)
    {
        this.panel = panel;
    }

    public void itemStateChanged(ItemEvent e)
    {
        // ignore deselection events
        if(e.getStateChange() == ItemEvent.DESELECTED)
            return;
        // Reads the field combo's current selection, so the table follows the newly chosen field.
        panel.fillTable(SelectReachPoolPanel.getPoolMap(panel), (AiShapeFieldDescriptor)SelectReachPoolPanel.getFieldCombo(panel).getSelectedItem(), 1);
    }
}
