/*
 * Runnable that resets the listener's frame's computation-point layers, handing over the frame's
 * layer menu.
 */
package hec2.client;

class LayerResetRunnable
        implements Runnable
{
    final BrowserFrameInternalFrameListener listener;

    LayerResetRunnable(BrowserFrameInternalFrameListener listener)
    {
        this.listener = listener;
    }

    /** Called by EventQueue invokeLater. */
    public void run()
    {
        // Reads the menu when run, not when built.
        listener.frame.resetComputationPointLayers(listener.frame.getCompPtLayerMenu());
    }
}
