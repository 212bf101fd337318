/*
 * Forwards every action event to the panel's selectReachesAction without reading the event.
 */
package hec2.watershed.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectReachesActionListener
implements ActionListener
{

    final SelectReachPoolPanel panel;

    SelectReachesActionListener(SelectReachPoolPanel panel)
    {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e)
    {
        panel.selectReachesAction();
    }
}
