package hec2.watershed.client;

import hec.event.FileSelectedEvent;
import hec.event.FileSelectedListener;

class ReachShapeFileSelectionListener
implements FileSelectedListener
{

    final SelectReservoirShapeFilePanel panel;

    ReachShapeFileSelectionListener(SelectReservoirShapeFilePanel selectreservoirshapefilepanel)
    {
        this.panel = selectreservoirshapefilepanel;
    }

    public void fileSelected(FileSelectedEvent de)
    {
        panel.reachShapeFileFldFocusLostAction();
    }
}
