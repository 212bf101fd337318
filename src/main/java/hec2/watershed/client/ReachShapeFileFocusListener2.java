package hec2.watershed.client;

import hec.event.FileSelectedEvent;
import hec.event.FileSelectedListener;

class ReachShapeFileFocusListener2
implements FileSelectedListener
{

    final SelectReservoirShapeFilePanel panel;

    ReachShapeFileFocusListener2(SelectReservoirShapeFilePanel selectreservoirshapefilepanel)
    {
        this.panel = selectreservoirshapefilepanel;
    }

    public void fileSelected(FileSelectedEvent de)
    {
        panel.reachShapeFileFldFocusLostAction();
    }
}
