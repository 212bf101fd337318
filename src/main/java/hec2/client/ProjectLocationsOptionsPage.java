/*
 * Shows a list of named directories in a single-selection table and lets the user add, edit and
 * remove entries through a modal dialog. The entries are project locations, or shortcuts when the
 * NO_PREDEFINED_WKSP system property is true. fillPanel loads the table from
 * ProjectLocationManager, and the table is then the only working copy until savePanel reads it
 * back. On save, savePanel creates any missing standard subfolders under each directory and hands
 * the whole list to the manager. The inner dialog builds the form, checks that it is filled in,
 * and can create a missing directory before the page accepts the entry.
 */
package hec2.client;

import com.rma.client.Browser;
import com.rma.client.PropertiesPage;
import com.rma.io.FileManagerImpl;
import com.rma.model.Project;
import com.rma.model.ProjectLocation;
import com.rma.model.ProjectLocationManager;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;
import rma.swing.RmaJTable;
import rma.swing.RmaJTextField;
import rma.swing.event.ReflectMultiListener;
import rma.util.RMAIO;

/**
 * Options page for specifying the list of project locations
 */
public class ProjectLocationsOptionsPage extends PropertiesPage {

    /**
     * Static, so one value is shared by every instance of the page; the dialog copies it into an
     * empty Location field, but only while the table has no rows.
     */
    private static String _defaultDirectoryLocation = null;

    // GUI
    protected RmaJTable _locationTable;
    protected JButton _removeButton, _addButton, _editButton;
    /**
     * Read by the inner dialog's isCanceled, so the dialog's result is held on the page and not on
     * the dialog.
     */
    protected boolean _canceled;
    protected JPanel _topPanel;
    /**
     * Routes each button's action to the page method named in the add call, such as addLocation or
     * deleteLocation.
     */
    ReflectMultiListener _listener;

    /*
     * Keep a variable handy to determine whether we display the options with
     * respect to shortcuts (as opposed to project locations)
     */
    private boolean _useShortCuts = false;

    public ProjectLocationsOptionsPage() {
        // The whole UI is built here, so the table and buttons exist before fillPanel or any add,
        // edit or delete call.
        buildLayout();
    }

    private void buildLayout() {
        _listener = new ReflectMultiListener();
        setLayout(new GridBagLayout());
        _topPanel = new JPanel(new GridBagLayout());

        // Boolean.getBoolean is true only when the system property is the string "true", ignoring
        // case, so an absent or other value keeps the project-location wording.
        _useShortCuts = Boolean.getBoolean("NO_PREDEFINED_WKSP");

        String border_text;
        if (_useShortCuts) {
            border_text = "Shortcuts";
        } else {
            border_text = Browser.getBrowser().getProjectLabel() + " Locations";
        }
        _topPanel.setBorder(new TitledBorder(border_text));
        GridBagConstraints c = new GridBagConstraints();

        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.BOTH;
        c.insets = RmaInsets.insets(5, 5, 0, 5);

        add(_topPanel, c);

        // The two columns are read by index everywhere: column 0 holds the name and column 1 the
        // directory.
        _locationTable = new RmaJTable(this, new String[] { "Name", "Location" }) {
            @Override
            public Dimension getPreferredScrollableViewportSize() {
                Dimension dim = super.getPreferredScrollableViewportSize();
                // Fixes the visible height at eleven rows whatever the row count; for example,
                // with a row height of 16 pixels the viewport asks for 176 pixels.
                dim.height = 11 * getRowHeight();
                return dim;
            }
        };
        // With these settings only whole rows can be selected, and only one at a time, which
        // editLocation relies on when it reads getSelectedRow.
        _locationTable.setCellSelectionEnabled(false);
        _locationTable.setColumnSelectionAllowed(false);
        _locationTable.setRowSelectionAllowed(true);
        _locationTable.setEditable(false);
        _locationTable.setPopupMenuEnabled(false);
        _locationTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.BOTH;
        c.insets = RmaInsets.insets(5, 5, 0, 5);
        _topPanel.add(_locationTable.getScrollPane(), c);

        JPanel buttonPanel = new JPanel(new GridBagLayout());
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
        c.gridwidth = 1;
        c.weightx = 1.0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = RmaInsets.insets(0, 0, 0, 0);
        _topPanel.add(buttonPanel, c);

        // -----------------Add button----------------------------------
        _addButton = new JButton(_useShortCuts ? "Add Shortcut" : "Add Location ...");
        _addButton.setMnemonic('A');
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        c.weightx = 1.0;
        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.NONE;
        c.insets = RmaInsets.insets(5, 5, 5, 5);
        buttonPanel.add(_addButton, c);

        // -----------------Remove button----------------------------------
        _removeButton = new JButton(_useShortCuts ? "Remove Shortcut" : "Remove Location");
        _removeButton.setMnemonic('R');
        c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = 0;
        c.gridwidth = 1;
        c.weightx = 1.0;
        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.NONE;
        c.insets = RmaInsets.insets(5, 5, 5, 5);
        buttonPanel.add(_removeButton, c);

        // ----------------Edit Button------------------------------------
        _editButton = new JButton(_useShortCuts ? "Edit Shortcut" : "Edit Location ...");
        _editButton.setMnemonic('E');
        c = new GridBagConstraints();
        c.gridx = 2;
        c.gridy = 0;
        c.gridwidth = 1;
        c.weightx = 1.0;
        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.NONE;
        c.insets = RmaInsets.insets(5, 5, 5, 5);
        buttonPanel.add(_editButton, c);

        // The method names in these strings are resolved through the listener, so renaming
        // addLocation, deleteLocation or editLocation breaks the buttons without a compile error.
        _addButton.addActionListener(_listener.add(this, _addButton, "addLocation"));
        _removeButton.addActionListener(_listener.add(this, _removeButton, "deleteLocation"));
        _editButton.addActionListener(_listener.add(this, _editButton, "editLocation"));
        _locationTable.addMouseListener(new LocationTableMouseListener(this));
    }

    /**
     * Appends a row only when no row already holds the same name. A null location or a duplicate
     * name returns false; for a duplicate, the existing row is selected and the user is warned.
     */
    public boolean addLocation(ProjectLocation location) {
        if (location == null) {
            return false;
        }
        String name = location.getName();

        // check for duplicate first
        int duplicateRow = findDuplicateName(name, -1);
        if (duplicateRow >= 0) {
            _locationTable.updateSelection(duplicateRow, 0, false, false);

            return false;
        }

        Vector v = new Vector(2);
        v.add(name);
        v.add(location.getDirectory());
        _locationTable.appendRow(v);
        return true;
    }

    /**
     * Warns of a name that another row already holds.
     * @return that row, or -1 when no row but skipRow holds the name
     */
    private int findDuplicateName(String name, int skipRow) {
        // The name match uses equals and is case-sensitive, so "Main" and "main" count as
        // different names. The warning is shown only for the first match.
        for (int i = 0; i < _locationTable.getRowCount(); i++) {
            // skipRow lets editLocation keep an entry's own name; for example, editing row 2 and
            // leaving its name unchanged finds no duplicate.
            if (i != skipRow && _locationTable.getCell(i, 0).equals(name)) {
                JOptionPane.showMessageDialog(this, (_useShortCuts ? "Shortcut " : "Location ") + name
                    + " already exists.", "Duplicate Name", JOptionPane.WARNING_MESSAGE);
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean savePanel(Project project) {
        // A disabled page reports success without writing anything.
        if (!isEnabled()) {
            return true;
        }

        // Ends any cell edit in progress, so the rows read next hold committed values.
        _locationTable.commitEdit(true);
        boolean errFlag = false;
        StringBuilder errMsg = new StringBuilder();
        errMsg.append("<html>The following Errors occured creating the folder structures:");
        // getProjectLocations builds fresh objects from the table rows, so the list handed to the
        // manager reflects the table at this moment.
        List list = getProjectLocations();
        for (int i = 0; i < list.size(); i++) {
            // Each failed location adds its own HTML fragment, each starting with a line break, to
            // one combined message; locations that succeed add nothing.
            String err = createFolders((ProjectLocation) list.get(i));
            if (err != null) {
                errFlag = true;
                errMsg.append(err);
            }
        }
        if (errFlag) {
            errMsg.append("<br>");
            errMsg.append("Some " + Browser.getBrowser().getProjectLabel() + "Locations may not be configured correctly.");
            JOptionPane.showMessageDialog(this, errMsg.toString(), "Error", JOptionPane.ERROR_MESSAGE);
        }
        // The list is stored even when some folders could not be created; the dialog above only
        // reports the failures.
        ProjectLocationManager.setProjectLocations(list);
        // Always returns true, so folder errors never block the save.
        return true;
    }

    /*
     * Private method to construct the well-known directories corresponding to the specified project
     * location. The require subfolders (if missing) are forecast, watershed, data.
     */
    private String createFolders(ProjectLocation location) {
        StringBuilder errorMsg = new StringBuilder();

        // Each subdirectory name from the manager is joined onto this directory; a null name means
        // that folder is not required and is skipped.
        String projectLocation = location.getDirectory();
        String subdir;

        // get the watershed folder and create it
        if ((subdir = ProjectLocationManager.getProjectSubdirectory()) != null) {
            subdir = RMAIO.concatPath(projectLocation, subdir);
            // An existing folder is left alone; createDirectory is tried only when the path is
            // missing.
            if (!FileManagerImpl.getFileManager().fileExists(subdir)) {
                if (!FileManagerImpl.getFileManager().createDirectory(subdir)) {
                    errorMsg.append("<br>");
                    errorMsg.append("Failed to create watershed folder " + subdir);
                }
            }
        }
        if ((subdir = ProjectLocationManager.getForecastSubdirectory()) != null) {
            subdir = RMAIO.concatPath(projectLocation, subdir);
            if (!FileManagerImpl.getFileManager().fileExists(subdir)) {
                if (!FileManagerImpl.getFileManager().createDirectory(subdir)) {
                    errorMsg.append("<br>");
                    errorMsg.append("Failed to create forecast folder " + subdir);
                }
            }
        }
        if ((subdir = ProjectLocationManager.getDataSubdirectory()) != null) {
            subdir = RMAIO.concatPath(projectLocation, subdir);
            if (!FileManagerImpl.getFileManager().fileExists(subdir)) {
                if (!FileManagerImpl.getFileManager().createDirectory(subdir)) {
                    errorMsg.append("<br>");
                    errorMsg.append("Failed to create data folder " + subdir);
                }
            }
        }
        // Returns null when nothing failed, which is how savePanel tells success from an error
        // fragment.
        return (errorMsg.length() > 0) ? errorMsg.toString() : null;
    }

    public Vector getProjectLocations() {
        // Rows are read in table order, so the returned Vector keeps the order shown to the user.
        int numRows = _locationTable.getRowCount();
        Vector locationList = new Vector(numRows);
        for (int i = 0; i < numRows; i++) {
            // Both casts assume every cell holds a String, which holds for rows added through
            // addLocation(ProjectLocation), since both values come from ProjectLocation accessors.
            String name = (String) _locationTable.getCell(i, 0);
            String dir = (String) _locationTable.getCell(i, 1);
            locationList.add(new ProjectLocation(name, dir));
        }
        return locationList;
    }

    public boolean addLocation() {
        // The cast requires the page to sit inside a Dialog window; any other window type throws
        // ClassCastException.
        AddLocationDialog addDlg = new AddLocationDialog((Dialog) SwingUtilities.windowForComponent(this));
        addDlg.setVisible(true);
        // Cancel returns false and leaves the table unchanged; otherwise the duplicate check in
        // addLocation(ProjectLocation) decides.
        if (addDlg.isCanceled()) {
            return false;
        }

        return addLocation(addDlg.getProjectLocation());
    }

    /**
     * Opens the dialog with the name filled in and the directory empty, and returns the entered
     * location without adding it to the table; returns null on cancel.
     */
    public ProjectLocation newLocation(String locationName) {
        AddLocationDialog addDlg = new AddLocationDialog((Dialog) SwingUtilities.windowForComponent(this));
        // fillForm also changes the title to "Edit", and it runs after the constructor, so it
        // replaces the constructor's default directory with the empty string.
        addDlg.fillForm(locationName, "");
        addDlg.setVisible(true);
        if (addDlg.isCanceled()) {
            return null;
        }

        return addDlg.getProjectLocation();
    }

    public void editLocation() {
        // With single selection this is the one selected row, or -1 when nothing is selected.
        int rowNum = _locationTable.getSelectedRow();
        if (rowNum < 0) {
            JOptionPane.showMessageDialog(this,
                "Please Select a " + (_useShortCuts ? "Shortcut" : "Location") + " to Edit"
                , "No Row Selected", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        AddLocationDialog addDlg = new AddLocationDialog((Dialog) SwingUtilities.windowForComponent(this));
        addDlg.fillForm((String) _locationTable.getCell(rowNum, 0), (String) _locationTable.getCell(rowNum, 1));
        addDlg.setVisible(true);
        if (addDlg.isCanceled()) {
            return;
        }

        ProjectLocation location = addDlg.getProjectLocation();
        // The edited row is skipped in the duplicate check. On a clash, the warning is shown and
        // the user's changes are dropped, with both cells left as they were.
        if (findDuplicateName(location.getName(), rowNum) >= 0) {
            return;
        }
        // Name and directory are written separately into column 0 and column 1 of the same row.
        _locationTable.setCell(location.getName(), rowNum, 0);
        _locationTable.setCell(location.getDirectory(), rowNum, 1);
    }

    public void deleteLocation() {
        // An empty array means nothing is selected, so the user is told to pick rows and nothing
        // is removed.
        int[] rowIndexes = _locationTable.getSelectedRows();
        if (rowIndexes.length == 0) {
            JOptionPane.showMessageDialog(this,
                "Please select the rows in the table that you want to remove",
                "No rows selected", JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        // Joins the selected names with newlines; for example, rows "A" and "B" give "A\nB", with
        // no trailing newline after the last name.
        StringBuffer projectNames = new StringBuffer();
        for (int i = 0; i < rowIndexes.length; i++) {
            projectNames.append(_locationTable.getCell(rowIndexes[i], 0));
            if (i != (rowIndexes.length - 1)) {
                projectNames.append("\n");
            }
        }
        String message=
                                  "Confirm remove of the following "
                                      + (_useShortCuts ? "Shortcuts:" : "Locations:") + "\n"
                                      + projectNames.toString();
        int choice = JOptionPane.showConfirmDialog(this, message
            , "Confirm Removal",JOptionPane.YES_NO_OPTION);
        // Any answer other than Yes, including closing the dialog, leaves the table untouched.
        if(choice!=JOptionPane.YES_OPTION){
            return;
        }

        _locationTable.deleteRow();
        // Marks the page as changed after a confirmed removal.
        setModified(true);
    }

    @Override
    public String getTabName() {
        // Tab title follows the same system property as the rest of the wording.
        return _useShortCuts ? "Shortcuts" : "Model Directories";
    }

    @Override
    public void fillPanel(Project project) {
        // Clears the table first, so reloading never stacks a second copy of the list.
        _locationTable.deleteCells();
        List locationList = ProjectLocationManager.getProjectLocations(false);
        // A null list from the manager leaves the table empty.
        if (locationList == null) {
            return;
        }
        int n_locations = locationList.size();
        for (int i = 0; i < n_locations; i++) {
            Object pr = locationList.get(i);
            // Entries that are not ProjectLocation objects are skipped silently.
            if (!(pr instanceof ProjectLocation)) {
                continue;
            }
            // Goes through the duplicate check, so a repeated name in the stored list shows a
            // warning and only its first entry appears.
            addLocation((ProjectLocation) pr);

        }
    }

    /**
     * Changes the default for every page instance, and takes effect the next time a dialog is
     * opened on an empty table.
     */
    public static void setDefaultDirectoryLocation(String directory) {
        _defaultDirectoryLocation = directory;
    }

    class AddLocationDialog extends RmaJDialog {
        /**
         * Exposes the enclosing page as a field of the dialog.
         */
        final ProjectLocationsOptionsPage page = ProjectLocationsOptionsPage.this;
        private RmaJTextField _nameTxt, _dirTxt;
        private ButtonCmdPanel _cmdPanel;
        private JButton _browseButton;

        /**
         * Modal, so setVisible(true) in the page methods blocks until the dialog closes, and the
         * page reads the result only after that.
         */
        AddLocationDialog(Dialog parent) {
            super(parent, true);
            buildControls();
            addListeners();
            // Runs before pack so the dialog is sized with any default text already in place.
            setDefaultLocationIfEmpty();
            pack();
            setLocation();
            setResizable(false);
        }

        protected void buildControls() {
            // The constructor always sets an "Add" title; fillForm replaces it with "Edit".
            setTitle("Add " + (_useShortCuts ? "Shortcut" : Browser.getBrowser().getProjectLabel() + " Location"));
            getContentPane().setLayout(new GridBagLayout());
            GridBagConstraints c;
            JLabel label = new JLabel("Name:", SwingConstants.LEFT);
            label.setDisplayedMnemonic('N');
            c = new GridBagConstraints();
            c.gridx = 0;
            c.gridy = 0;
            c.gridwidth = 1;
            c.weightx = 0.0;
            c.anchor = GridBagConstraints.NORTHWEST;
            c.fill = GridBagConstraints.HORIZONTAL;
            c.insets = RmaInsets.insets(5, 5, 0, 5);
            getContentPane().add(label, c);

            _nameTxt = new RmaJTextField(10);
            label.setLabelFor(_nameTxt);
            _nameTxt.setTrimWhiteSpace(true);
            c = new GridBagConstraints();
            c.gridx = 1;
            c.gridy = 0;
            c.gridwidth = 1;
            c.weightx = 1.0;
            c.anchor = GridBagConstraints.NORTHWEST;
            c.fill = GridBagConstraints.HORIZONTAL;
            c.insets = RmaInsets.insets(5, 5, 0, 5);
            getContentPane().add(_nameTxt, c);

            // A blank spacer in column 2 that shares the spare width with the name field, keeping
            // the name field narrower than the Location field below it.
            label = new JLabel("                     ", SwingConstants.RIGHT);
            c = new GridBagConstraints();
            c.gridx = 2;
            c.gridy = 0;
            c.gridwidth = 1;
            c.weightx = 1.0;
            c.anchor = GridBagConstraints.NORTHWEST;
            c.fill = GridBagConstraints.HORIZONTAL;
            c.insets = RmaInsets.insets(5, 5, 0, 5);
            getContentPane().add(label, c);

            label = new JLabel("Location:", SwingConstants.LEFT);
            label.setDisplayedMnemonic('L');
            c = new GridBagConstraints();
            c.gridx = 0;
            c.gridy = 1;
            c.gridwidth = 1;
            c.anchor = GridBagConstraints.NORTHWEST;
            c.fill = GridBagConstraints.HORIZONTAL;
            c.insets = RmaInsets.insets(5, 5, 0, 5);
            getContentPane().add(label, c);

            _dirTxt = new RmaJTextField(30);
            label.setLabelFor(_dirTxt);
            _dirTxt.setTrimWhiteSpace(true);
            c = new GridBagConstraints();
            c.gridx = 1;
            c.gridy = 1;
            // The Location field spans columns 1 and 2, under both the name field and the spacer,
            // with the Browse button in column 3.
            c.gridwidth = 2;
            c.weightx = 1.0;
            c.anchor = GridBagConstraints.NORTHWEST;
            c.fill = GridBagConstraints.HORIZONTAL;
            c.insets = RmaInsets.insets(5, 5, 0, 5);
            getContentPane().add(_dirTxt, c);

            _browseButton = new JButton("Browse ...");
            _browseButton.setMnemonic('B');
            c = new GridBagConstraints();
            c.gridx = 3;
            c.gridy = 1;
            c.gridwidth = 1;
            c.anchor = GridBagConstraints.NORTHWEST;
            c.fill = GridBagConstraints.NONE;
            c.insets = RmaInsets.insets(3, 5, 0, 5);
            getContentPane().add(_browseButton, c);

            _cmdPanel = new ButtonCmdPanel(ButtonCmdPanel.OK_CANCEL_BUTTONS);
            c = new GridBagConstraints();
            c.gridx = 0;
            c.gridy = 2;
            // OK and Cancel span all four columns of the grid.
            c.gridwidth = 4;
            c.anchor = GridBagConstraints.SOUTHWEST;
            c.fill = GridBagConstraints.HORIZONTAL;
            c.insets = RmaInsets.insets(5, 5, 0, 5);
            getContentPane().add(_cmdPanel, c);
        }

        protected void addListeners() {
            // OK, Cancel, Browse and window closing are handled by separate listener classes that
            // receive this dialog.
            _cmdPanel.addCmdPanelListener(new AddLocationButtonListener(this));
            _browseButton.addActionListener(new AddLocationActionListener(this));
            addWindowListener(new AddLocationWindowListener(this));
        }

        private void setDefaultLocationIfEmpty() {
            // Only fills in the default for the first entry, while the page's table is still
            // empty.
            if (_locationTable.getRowCount() == 0 &&
                getDefaultDirectoryLocation() != null) {
                _dirTxt.setText(getDefaultDirectoryLocation());
            }
        }

        public void fillForm(String name, String location) {
            _nameTxt.setText(name);
            _dirTxt.setText(location);
            setTitle("Edit " + (_useShortCuts ? "Shortcut" : Browser.getBrowser().getProjectLabel() + " Location"));
        }

        public boolean validForm() {
            // An empty name or location returns false and puts focus back on the field that needs
            // fixing.
            if (_nameTxt.getText().length() <= 0) {
                JOptionPane.showMessageDialog(this, "Please enter a name");
                _nameTxt.requestFocus();
                return false;
            }

            if (_dirTxt.getText().length() <= 0) {
                JOptionPane.showMessageDialog(this, "Please enter or select a location");
                _dirTxt.requestFocus();
                return false;
            }
            // Backslashes become forward slashes before the check; for example, C:\models\a is
            // tested as C:/models/a, matching the value that getProjectLocation returns.
            String dir = _dirTxt.getText().replace('\\', '/');

            // a path that changes when parsed is accepted as is; otherwise make sure the directory exists
            String parsedDir = RMAIO.parsePathName(dir);
            if (parsedDir.equals(dir) == false)
            {
                return true;
            }
            // A missing directory asks whether to create it. Returns false if the user says No or
            // if creation fails, and true once the directory exists.
            if (FileManagerImpl.getFileManager().fileExists(parsedDir) == false) {
                String message = "<html>Directory " + parsedDir + " does not exist.<br>" +
                    "Do you want to create it now?";
                int yn = JOptionPane.showConfirmDialog(this, message, "Warning", JOptionPane.YES_NO_OPTION);
                if (yn == JOptionPane.YES_OPTION) {
                    if (FileManagerImpl.getFileManager().createDirectory(parsedDir) == false) {
                        message = "Failed to create " + parsedDir;
                        JOptionPane.showMessageDialog(this, message, "Error", JOptionPane.ERROR_MESSAGE);
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }

        /**
         * Reads the enclosing page's _canceled field, not a field of the dialog.
         */
        boolean isCanceled() {
            return _canceled;
        }

        ProjectLocation getProjectLocation() {
            // Builds a new location from the current field text each time it is called, with
            // backslashes converted to forward slashes.
            return new ProjectLocation(_nameTxt.getText(), _dirTxt.getText().replace('\\', '/'));
        }

        void browseDirectory() {
            // The wait cursor is reset in the finally block, so it is restored on every exit,
            // including cancel and no selection.
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            try {
                String directory = _dirTxt.getText();
                // The chooser opens at whatever is in the Location field.
                JFileChooser fc = Browser.getBrowserFrame().getFileChooser(directory);
                fc.setDialogTitle("Select " + Browser.getBrowser().getProjectLabel() + " Location");
                // Only directories can be chosen.
                fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

                int returnVal = fc.showOpenDialog(this);
                if (returnVal != JFileChooser.APPROVE_OPTION) {
                    return;
                }
                File dir = fc.getSelectedFile();
                if (dir == null)
                {
                    return;  // No file selected
                }
                // Stores the absolute path as chosen, with its native separators; backslashes are
                // converted later by validForm and getProjectLocation.
                _dirTxt.setText(dir.getAbsolutePath());
            } finally {
                setCursor(Cursor.getDefaultCursor());
            }
        }
    }// ----------------- End AddLocationDialog-----------------------------------------------------------------

    /**
     * Static access to one page's shortcut flag, read from the given instance.
     */
    static boolean isUseShortCuts(ProjectLocationsOptionsPage parent) {
        return parent._useShortCuts;
    }

    /**
     * Returns the shared default directory, or null when none has been set, in which case the
     * dialog leaves the Location field empty.
     */
    static String getDefaultDirectoryLocation() {
        return _defaultDirectoryLocation;
    }

}
