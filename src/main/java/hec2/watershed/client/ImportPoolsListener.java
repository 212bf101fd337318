/*
 * Forwards every action event it receives to the panel's importPoolsCheckAction without reading
 * the event; the panel given at construction is its only state.
 */
package hec2.watershed.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ImportPoolsListener
implements ActionListener
{

    final SelectReservoirShapeFilePanel panel;

    ImportPoolsListener(SelectReservoirShapeFilePanel panel)
    {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e)
    {
        panel.importPoolsCheckAction();
    }
}
