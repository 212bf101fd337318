/*
 * Runs the panel's reachComboAction for each selection event in the reach combo box, ignoring
 * deselections.
 */
package hec2.watershed.client;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ReachComboItemListener
implements ItemListener
{

    final SelectReachPoolPanel panel;

    ReachComboItemListener(SelectReachPoolPanel panel)
    {
        this.panel = panel;
    }

    public void itemStateChanged(ItemEvent e)
    {
        // ignore deselection events
        if(e.getStateChange() == ItemEvent.DESELECTED)
            return;
        panel.reachComboAction();
    }
}
