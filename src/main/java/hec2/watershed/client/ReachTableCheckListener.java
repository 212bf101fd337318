/*
 * Forwards every action event to the panel's reachTableCheckAction without reading the event.
 */
package hec2.watershed.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReachTableCheckListener
implements ActionListener
{

    final SelectReachPoolPanel panel;

    ReachTableCheckListener(SelectReachPoolPanel panel)
    {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent ae)
    {
        panel.reachTableCheckAction();
    }
}
