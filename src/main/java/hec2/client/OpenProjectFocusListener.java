package hec2.client;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * FocusListener for the open project dialog.
 */
class OpenProjectFocusListener
        extends FocusAdapter
{
    final OpenProjectDialog dialog;

    /**
     * Constructor
     *
     */
    OpenProjectFocusListener(final OpenProjectDialog dialog)
    {
        this.dialog = dialog;
    }


    /**
     * Called when focus is gained.
     * @param fe a FocusEvent object.
     */
    public void focusGained(FocusEvent fe)
    {
        // The table must be non-empty and have a selection; getSelectedRow returns -1 when no row
        // is selected.
        if ((OpenProjectDialog.getAvailableWorkspacesTable(dialog).getRowCount() > 0) && (OpenProjectDialog.getAvailableWorkspacesTable(dialog).getSelectedRow() > -1))
        {
        }
    }
}
