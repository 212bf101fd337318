package hec2.watershed.client;

import hec.event.FileSelectedEvent;
import hec.event.FileSelectedListener;

/**
 *
 * 
 * Listener class to monitor when the pool file component has completed selection.
 * 
 * 
 */
class PoolShapeFileSelectionListener implements FileSelectedListener {

    final SelectReservoirShapeFilePanel panel;

    PoolShapeFileSelectionListener(SelectReservoirShapeFilePanel p) {
        panel = p;
    }

    @Override
    public void fileSelected(FileSelectedEvent fse) {
        panel.poolShapeFileFldFocusLostAction();
    }
}
