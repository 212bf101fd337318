/*
 * Passes edits in the reach table's user-name column to the panel's tableValueChanged; changes in
 * other columns are ignored.
 */
package hec2.watershed.client;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class ReachTableChangeListener
implements TableModelListener
{

    final SelectReachPoolPanel panel;

    ReachTableChangeListener(SelectReachPoolPanel panel)
    {
        this.panel = panel;
    }

    public void tableChanged(TableModelEvent tme)
    {
        if(tme.getColumn() == SelectReachPoolPanel.USER_NAME_COL)
        {
            // Only the event's first row is read, so a change spanning several rows passes one
            // name.
            String name = (String)SelectReachPoolPanel.getReachTable(panel).getValueAt(tme.getFirstRow(), tme.getColumn());
            SelectReachPoolPanel.tableValueChanged(panel, name);
        }
    }
}
