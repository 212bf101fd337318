package hec2.client;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Mouse listener for the list of available workspaces.  Shows its popup.
 *
 */
class OpenProjectAvailableListPopupListener
        extends MouseAdapter
{
    final OpenProjectDialog dialog;

    /**
     * Constructor
     *
     */
    OpenProjectAvailableListPopupListener(final OpenProjectDialog dialog)
    {
        this.dialog = dialog;
    }


    /**
     * Show the popup on mouse click.
     */
    public void mouseClicked(MouseEvent evt)
    {
        if (evt.isPopupTrigger() || SwingUtilities.isRightMouseButton(evt)) // Mac or Windows Control Click.
            dialog.displayAvailableListPopupAction(evt.getPoint());
    }
}
