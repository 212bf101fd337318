package hec2.client;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse Listener for the available workspaces list
 */
class AvailableWorkspacesMouseListener
        extends MouseAdapter
{
    final OpenProjectDialog dialog;

    /**
     * Constructor
     *
     */
    AvailableWorkspacesMouseListener(final OpenProjectDialog dialog)
    {
        this.dialog = dialog;
    }

    /**
     * MouseClicked listener for open from the list.
     * @param mouseEvent a MouseEvent object.
     */
    public void mouseClicked(MouseEvent mouseEvent)
    {
        if (mouseEvent.getSource() == OpenProjectDialog.getAvailableWorkspacesTable(dialog))
        {
            dialog.jListAvailableWorkspaces_mouseClicked(mouseEvent);
        }
    }
}
