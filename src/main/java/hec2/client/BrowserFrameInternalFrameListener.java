package hec2.client;

import java.awt.EventQueue;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * Listen for Internal Frame Events.
 */
class BrowserFrameInternalFrameListener
        extends InternalFrameAdapter
{
    final HecBrowserFrame frame;

    BrowserFrameInternalFrameListener(HecBrowserFrame hecBrowserFrame)
    {
        this.frame = hecBrowserFrame;
    }

    /**
     * Resets the computation point layers when an internal frame is opened.
     * @param ife an InternalFrameEvent object.
     */
    public void internalFrameOpened(InternalFrameEvent ife)
    {
        EventQueue.invokeLater(new LayerResetRunnable(this));
    }
}
