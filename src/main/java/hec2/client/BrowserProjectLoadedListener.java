package hec2.client;

import java.awt.EventQueue;

/**
 * Watch for loaded projects so that the ComputationPointLayer menu can be
 * updated when a new project is loaded.
 */
class BrowserProjectLoadedListener
        extends com.rma.event.ProjectAdapter
{
    final HecBrowserFrame frame;

    /**
     * A constructor
     * @param browserFrame a owner hec2.client.HecBrowserFrame object
     */
    BrowserProjectLoadedListener(final HecBrowserFrame browserFrame)
    {
        this.frame = browserFrame;
    }


    /**
     * Respond to project loaded event
     * @param projectLoadedEvent a com.rma.event.ProjectEvent object
     */
    public void projectLoaded(com.rma.event.ProjectEvent projectLoadedEvent)
    {
        EventQueue.invokeLater(new CompPtLayerMenuRefreshRunnable(this));
    }

    /** the next project's layers fill the menu afresh, its default layer ticked */
    public void projectClosed(com.rma.event.ProjectEvent projectClosedEvent)
    {
        frame.getCompPtLayerMenu().removeAll();
    }
}
