/*
 * Runnable that, when run, reaches the frame through the stored listener and refills the frame's
 * layer menu.
 */
package hec2.client;

import javax.swing.JMenu;

/**
 * Refill the ComputationPointLayer menu.
 */
class CompPtLayerMenuRefreshRunnable
        implements Runnable
{
    final BrowserProjectLoadedListener listener;

    CompPtLayerMenuRefreshRunnable(final BrowserProjectLoadedListener listener)
    {
        this.listener=listener;
    }

    public void run()
    {
        JMenu mnu = listener.frame.getCompPtLayerMenu();
        // Does nothing when the frame has no menu.
        if (mnu != null)
            listener.frame.fillCompPtLayersMenu(true, mnu);
    }
}
