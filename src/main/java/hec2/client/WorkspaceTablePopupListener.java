package hec2.client;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * WorkspaceTablePopupListener is used to display a popup
 * for the workspace table.
 *
 */
class WorkspaceTablePopupListener
        extends MouseAdapter
{
    final OpenProjectDialog dialog;

    /**
     * Constructor
     *
     */
    WorkspaceTablePopupListener(final OpenProjectDialog dialog)
    {
        this.dialog = dialog;
    }


    /**
     * Show the popup on mouse release.
     * @param m a MouseEvent object.
     */
    public void mouseReleased(MouseEvent m)
    {
        if (m.isPopupTrigger() || SwingUtilities.isRightMouseButton(m)) // Mac or Windows Control Click.
            dialog.displayWorkspaceTablePopup(m.getPoint());
    }
}
