/*
 * Builds a non-modal dialog listing user ids in a read-only two-column table above a close button.
 * The constructor lays out the components, wires the close listener, fills the table from UserId,
 * then sizes and places the window. The title doubles as the key under which the browser frame's
 * preferences store this window's size and location. That stored size and location is restored at
 * construction and saved whenever the dialog is hidden, which is what the close button does.
 */
package hec2.client;

import com.rma.client.Browser;

import hec.lang.UserId;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;
import rma.swing.RmaJTable;

/**
 * UserIdInfoDialog shows the user ids known to the application.
 */
public class UserIdInfoDialog
        extends RmaJDialog
{
    // Instance Members
    private RmaJTable _userIdTable;
    private ButtonCmdPanel _cmdPanel;
    private String _title;


    /**
     * Constructor.
     * @param owner a Frame object.
     */
    public UserIdInfoDialog(Frame owner)
    {
        super(owner, false);
        // Components must exist before addListeners and fillForm run, since both use _cmdPanel or
        // _userIdTable.
        initComponents();
        addListeners();
        fillForm();
        // Pack and center first so that any stored size and location applied afterwards overrides
        // them.
        pack();
        setLocationRelativeTo(getParent());
        restoreWindowLocation();
    }

    private void initComponents()
    {
        // Also the preferences key used by restoreWindowLocation and setVisible; changing it
        // orphans previously saved window geometry.
        _title = "User Id Information";
        setTitle(_title);
        getContentPane().setLayout(new GridBagLayout());

        String[] colHeads = {"App", "User ID"};
        _userIdTable = new RmaJTable(this, colHeads);
        _userIdTable.setEditable(false);

        GridBagConstraints con = new GridBagConstraints();

        con.gridx = GridBagConstraints.RELATIVE;
        con.gridy = GridBagConstraints.RELATIVE;
        con.gridwidth = GridBagConstraints.REMAINDER;
        con.weightx = 1;
        // The table takes all extra vertical space, while the button row below uses weighty 0 to
        // keep its height.
        con.weighty = 1;
        con.anchor = GridBagConstraints.NORTHWEST;
        con.fill = GridBagConstraints.BOTH;
        con.insets = RmaInsets.INSETS5505;

        getContentPane().add(_userIdTable.getScrollPane(), con);

        // close button only
        _cmdPanel = new ButtonCmdPanel(ButtonCmdPanel.CLOSE_BUTTON);

        con.gridx = GridBagConstraints.RELATIVE;
        con.gridy = GridBagConstraints.RELATIVE;
        con.gridwidth = GridBagConstraints.REMAINDER;
        con.weightx = 1;
        con.weighty = 0;
        con.anchor = GridBagConstraints.SOUTHWEST;
        con.fill = GridBagConstraints.HORIZONTAL;
        con.insets = RmaInsets.INSETS5555;
        getContentPane().add(_cmdPanel, con);
    }


    /** Add Listeners for the Buttons and other controls. */
    private void addListeners()
    {
        // close button listener
        _cmdPanel.addCmdPanelListener(new UserIdInfoButtonListener(this));
    }


    /** Fill or Refill the form controls with defaults. */
    public void fillForm()
    {
        // User id table
        _userIdTable.deleteCells();
        // Rows were cleared just above, so repeated calls rebuild rather than append; the current
        // user's id gets an empty App cell.
        String uid = UserId.getUserId();
        if (uid != null)
        {
            Vector row = new Vector(2);
            row.add("");
            row.add(uid);
            _userIdTable.appendRow(row);
        }
        Map idMap = UserId.getUserIdMap();
        if (idMap != null)
        {
            Object key;
            Object value;
            // Each map entry becomes one row, key under App and value under User ID, in the map's
            // key iteration order.
            for (Iterator it = idMap.keySet().iterator(); it.hasNext();)
            {
                key = it.next();
                value = idMap.get(key);
                Vector row = new Vector(2);
                row.add(key);
                row.add(value);
                _userIdTable.appendRow(row);
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////
    // Private Methods
    ///////////////////////////////////////////////////////////////////////

    /** Restore Window Size & Location. */
    private void restoreWindowLocation()
    {
        Browser.getBrowserFrame().getPreferences().setWindowSizeLocation(this, _title);
    }


    /** Override setVisible to save the window size and location when hidden. */
    public void setVisible(boolean show)
    {
        if (!show)
        {
            // Saved only on hide, so geometry changes are kept only if the dialog is hidden
            // through setVisible(false).
            Browser.getBrowserFrame().getPreferences().saveWindowSizeLocation(this, _title);
        }
        super.setVisible(show);
    }

}
