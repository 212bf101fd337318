package hec2.client;

import hec.event.DataListEvent;
import hec.event.DataListListener;

/**
 * Listener for changes in data in the data list.
 */
class DataListChangedListener
        implements DataListListener
{
    final HecBrowserFrame frame;

    /**
     * Constructor
     * @param frame the owning frame
     */
    DataListChangedListener(HecBrowserFrame frame)
    {
        this.frame=frame;
    }

    /**
     * A data List Event.
     * @param e a DataListEvent object
     */
    public void dataListChanged(DataListEvent e)
    {
        // Any data list change rebuilds the whole computation point layer menu, whatever the event
        // says changed.
        frame.resetComputationPointLayers(frame.getCompPtLayerMenu());
    }
}
