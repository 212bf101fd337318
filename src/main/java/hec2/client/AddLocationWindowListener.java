package hec2.client;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Listener for the Add Location Dialog Window.
 */
class AddLocationWindowListener
        extends WindowAdapter
{
    final ProjectLocationsOptionsPage.AddLocationDialog dialog;

    /**Constructor. */
    AddLocationWindowListener(final ProjectLocationsOptionsPage.AddLocationDialog dialog)
    {
        this.dialog = dialog;
    }

    /**
     * Called when the window is closing.
     * @param e a WindowEvent object.
     */
    public void windowClosing(WindowEvent e)
    {
        dialog.page._canceled = true;
    }

}
