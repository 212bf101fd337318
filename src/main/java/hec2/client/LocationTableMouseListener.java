package hec2.client;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * LocationTableMouseListener
 */
class LocationTableMouseListener
        extends MouseAdapter
{
   final ProjectLocationsOptionsPage page;

    /**
     * Constructor
     *
     */
    LocationTableMouseListener(final ProjectLocationsOptionsPage page)
    {
        this.page = page;
    }

    /**
     * Mouse click action.
     * @param m a MouseEvent object.
     */
    public void mouseClicked (MouseEvent m)
    {
        // only if double click
        if (m.getClickCount() != 2)
            return;
        if (page._locationTable.getSelectedRow() < 0)
            return;
        page.editLocation();
    }

}
