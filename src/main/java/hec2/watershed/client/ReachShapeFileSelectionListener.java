/*
 * Runs the panel's reachShapeFileFldFocusLostAction for each file-selected event; the event itself
 * is not read.
 */
package hec2.watershed.client;

import hec.event.FileSelectedEvent;
import hec.event.FileSelectedListener;

class ReachShapeFileSelectionListener
implements FileSelectedListener
{

    final SelectReservoirShapeFilePanel panel;

    ReachShapeFileSelectionListener(SelectReservoirShapeFilePanel panel)
    {
        this.panel = panel;
    }

    public void fileSelected(FileSelectedEvent de)
    {
        panel.reachShapeFileFldFocusLostAction();
    }
}
