/*
 * Forwards every action event it receives to the panel's importReachesCheckAction without reading
 * the event; the panel given at construction is its only state.
 */
package hec2.watershed.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ImportReachesListener
implements ActionListener
{

    final SelectReservoirShapeFilePanel panel;

    ImportReachesListener(SelectReservoirShapeFilePanel panel)
    {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e)
    {
        panel.importReachesCheckAction();
    }
}
