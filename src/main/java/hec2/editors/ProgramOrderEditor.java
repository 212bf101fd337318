/*
 * A modal Swing dialog for choosing one of a study project's program orders in a selector and
 * editing its ordered list of program items in a table, with an optional column that picks each
 * row's input program. Construction goes through initEditor, which builds the table, button panel
 * and menus, loads the project's program orders and then shows the dialog, so all setup has to
 * come before that call. Menu actions insert, append or remove rows through a command-backed table
 * model, then renumber the items, refresh which menu items are enabled and rebuild the input
 * choices. Deleting a whole program order only queues it: saveForm passes the queue to the
 * project's manager, writes row order and input numbers into the current program order and asks
 * the manager to save. Changing the selector saves pending edits, after a confirmation, before
 * loading the newly chosen order.
 */
package hec2.editors;

import com.rma.command.CommandManager;
import com.rma.client.ClientProperties;
import com.rma.editors.EditorDialog;

import hec.gui.SelectorPanel;
import hec.model.ModelConstants;

import hec2.model.ProgramOrder;
import hec2.model.ProgramOrderItem;
import hec2.model.ProgramOrderManager;
import hec2.util.Hec2I18n;
import hec2.watershed.model.StudyProject;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJTable;
import rma.swing.event.ReflectMultiListener;
import rma.swing.table.RmaTableModelInterface;
import rma.util.RMAIO;

public class ProgramOrderEditor
    extends EditorDialog
    implements ModelConstants, ItemListener {

  /**
   * Column indices: column 0 holds the running count, column 1 the ProgramOrderItem and column 2
   * the input choice string, which exists only when _hasInputColumn is true.
   */
  private static final int DATA_COLUMN = 1;
  private static final int INPUT_COLUMN = 2;
  private static final int COUNT_COLUMN = 0;
  /**
   * Marks a row with no input program; it matches the blank entry that rebuildInputList always
   * appends last.
   */
  private static final String NO_INPUT = "";

  private RmaJTable _modelOrderTable;
  private JCheckBoxMenuItem _debugMenuItem;

  private SelectorPanel _selectorPanel;

  private JMenuItem _saveMenuItem;
  private JMenuItem _appendMenuItem;
  private JMenuItem _insertMenuItem;
  private JMenuItem _deleteMenuItem;
  private JMenuItem _newAltMenuItem;
  private JMenuItem _editAltMenuItem;
  private JMenu _altSubMenu;

  /**
   * Backs the input column's combo box editor; each entry reads "<1-based row> <item text>" and
   * has to be rebuilt whenever rows are added, removed or reloaded.
   */
  private Vector _inputList = new Vector();
  private List _models = new ArrayList();
  private StudyProject _project;
  private CommandManager _cmdManager;
  private ProgramOrder _currentProgramOrder;
  /**
   * Only read through the static isOpenNewDialog accessor, for the helper listener classes.
   */
  private boolean _openNewDialog;
  /**
   * Read once in buildControls from a client property; it decides whether the table has two
   * columns or three and guards every input-column step.
   */
  private boolean _hasInputColumn;
  private ButtonCmdPanel _cmdPanel;

  /**
   * Program orders removed from the selector but not yet deleted from the manager;
   * deletePendingProgramOrders empties this list at the start of each real save.
   */
  private List<ProgramOrder> _programOrdersToDelete = new ArrayList<ProgramOrder>();
  /**
   * When false, buildControls disables the selector combo and hides the New and Delete items, so
   * it has to be set before initEditor runs, as the four-argument constructor does.
   */
  private boolean _allowMultipleProgramOrders = true;
  private JMenuItem _newMenuItem;

  public ProgramOrderEditor(Frame parent, StudyProject project) {
    super(parent, true);
    initEditor(project);
  }

  public ProgramOrderEditor(Dialog parent, StudyProject project) {
    this(parent, project, false);
  }

  public ProgramOrderEditor(Dialog parent, StudyProject project, boolean openNewDialog) {
    super(parent, true);
    _openNewDialog = openNewDialog;
    initEditor(project);
  }

  public ProgramOrderEditor(Window parent, StudyProject project) {
    super(parent, true);
    initEditor(project);
  }

  /**
   * With no project the selector is never filled and no program order is loaded, so the table
   * starts empty.
   */
  public ProgramOrderEditor() {
    setModal(true);
    initEditor(null);
  }

  public ProgramOrderEditor(Window parent, StudyProject project, boolean openNewDialog) {
    super(parent);
    setModal(true);
    _openNewDialog = openNewDialog;
    initEditor(project);
  }

  public ProgramOrderEditor(StudyProject project, boolean openNewDialog) {
    setModal(true);
    _openNewDialog = openNewDialog;
    initEditor(project);

  }

  public ProgramOrderEditor(Window parent, StudyProject project, boolean openNewDialog, boolean allowMultipleProgramOrders) {
    super(parent);
    setModal(true);
    _openNewDialog = openNewDialog;
    // Assigned before initEditor because buildControls reads it while building the controls.
    _allowMultipleProgramOrders = allowMultipleProgramOrders;
    initEditor(project);

  }

  /**
   * Order matters: controls must exist before fillSelectorPanel puts rows in the table, and pack
   * and placement must happen before setVisible shows the dialog.
   */
  protected void initEditor(final StudyProject project) {
    _project = project;
    buildControls();
    if (project != null) {
      fillSelectorPanel(project);
    }
    pack();
    setLocationRelativeTo(getParent());
    setVisible(true);
  }

  protected void buildControls() {
    // Edits to the table are routed through this per-dialog command manager once the table model
    // is wrapped below.
    _cmdManager = CommandManager.getInstance(this);
    // Closing the window is not handled by the default close; the window listener added below
    // handles it instead.
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    setTitle(Hec2I18n.getI18n("ProgramOrderEditor.Title").getText());
    getContentPane().setLayout(new GridBagLayout());

    // 	Create the selector Panel for the program order
    _selectorPanel = new SelectorPanel(2);

    GridBagConstraints gbConst = new GridBagConstraints();

    gbConst.gridx = 0;
    gbConst.gridy = 0;
    gbConst.fill = GridBagConstraints.HORIZONTAL;
    gbConst.anchor = GridBagConstraints.NORTHWEST;
    gbConst.insets = RmaInsets.INSETS5555;
    gbConst.weightx = 1.0;
    gbConst.weighty = 0.0;
    _selectorPanel.getComboBox().setEnabled(_allowMultipleProgramOrders);
    getContentPane().add(_selectorPanel, gbConst);

    _selectorPanel.setEnabled(true);
    // Without the input column the table has only the count and program columns, and INPUT_COLUMN
    // is never a valid index.
    _hasInputColumn = ClientProperties.getBoolean("ProgramOrderEditor.HasInputColumn");
    String[] columnHeaders = null;
    if (_hasInputColumn) {
      columnHeaders = new String[]{
          " ",
          Hec2I18n.getI18n("ProgramOrderEditor.TableHeader1").getText(),
          Hec2I18n.getI18n("ProgramOrderEditor.TableHeader2").getText()
      };
    } else {
      columnHeaders = new String[]{" ", Hec2I18n.getI18n("ProgramOrderEditor.TableHeader1").getText()};
    }

    _modelOrderTable = new RmaJTable(this, columnHeaders) {

      @Override
      public String getToolTipText(MouseEvent event) {
        // The hidden Debug check item turns on tooltips that show the program cell's paramString;
        // otherwise the normal tooltip is used.
        if (_debugMenuItem != null && _debugMenuItem.isSelected()) {
          int ci = _modelOrderTable.columnAtPoint(event.getPoint());
          if (ci == DATA_COLUMN) {
            int ri = _modelOrderTable.rowAtPoint(event.getPoint());
            ProgramOrderItem value = (ProgramOrderItem) _modelOrderTable.getValueAt(ri, ci);
            if (value != null) {
              return value.paramString();
            }
          }
        }
        return super.getToolTipText(event);
      }

      @Override
      public Dimension getPreferredScrollableViewportSize() {
        Dimension d = super.getPreferredScrollableViewportSize();
        // Fixes the initial viewport height at 300 pixels whatever the row count, so pack gives
        // the table a steady size.
        d.height = 300;
        return d;
      }

      @Override
      public boolean isCellEditable(int row, int col) {
        // Only the input column can ever be edited, and only while the editor is not read-only;
        // count and program cells are always fixed.
        if (col == INPUT_COLUMN) {
          return !ProgramOrderEditor.this.isReadOnly();
        } else {
          return false;
        }
      }
    };

    // Replaces the table's own model with a CommandTableModel wrapper tied to _cmdManager;
    // appendModel and insertModel cast the model to this type, so the swap has to stay.
    com.rma.swing.table.CommandTableModel modelOrderTableModel = new com.rma.swing.table.CommandTableModel((RmaTableModelInterface) _modelOrderTable.getModel(), _cmdManager);
    _modelOrderTable.setModel(modelOrderTableModel);
    if (_hasInputColumn) {
      // Choices in the input combo are drawn from _inputList, and each combo action is also passed
      // to ProgramOrderEditorModifiedListener.
      _modelOrderTable.setComboBoxEditor(INPUT_COLUMN, _inputList).addActionListener(new ProgramOrderEditorModifiedListener(this));
    }
    _modelOrderTable.setRowHeight(_modelOrderTable.getRowHeight() + 5);
    addWindowListener(new ProgramOrderEditorWindowListener(this));

    if (_hasInputColumn) {
      _modelOrderTable.setColumnEnabled(false, DATA_COLUMN);
      _modelOrderTable.setColumnVisible(INPUT_COLUMN, false, COUNT_COLUMN);
    }
    _modelOrderTable.setHorizontalAlignment(INPUT_COLUMN, SwingConstants.CENTER);
    _modelOrderTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    _modelOrderTable.setAutoRowHeaders(true, DATA_COLUMN);
    _modelOrderTable.setColumnWidth(COUNT_COLUMN, -1);
    _modelOrderTable.setTabToEditCell(true);
    // No popup menu for table
    _modelOrderTable.setPopupMenuEnabled(false);
    // Make multiple entry selections possible only by row
    _modelOrderTable.setCellSelectionEnabled(false);
    // not allowed to select columns
    _modelOrderTable.setColumnSelectionAllowed(false);
    // must click a row to select
    _modelOrderTable.setRowSelectionAllowed(true);
    gbConst.gridy = 1;
    gbConst.fill = GridBagConstraints.BOTH;
    gbConst.weighty = 1.0; // give all extra space to table
    getContentPane().add(_modelOrderTable.getScrollPane(), gbConst);
    // Row selection changes are passed to ProgramOrderEditorSelectionListener.
    _modelOrderTable.getSelectionModel().addListSelectionListener(new ProgramOrderEditorSelectionListener(this));

    _cmdPanel = new ButtonCmdPanel(14);
    gbConst.gridy++;
    gbConst.weighty = 0.0;
    gbConst.weightx = 1.0;
    gbConst.gridwidth = 1;
    gbConst.fill = GridBagConstraints.HORIZONTAL;
    gbConst.anchor = GridBagConstraints.SOUTHWEST;
    getContentPane().add(_cmdPanel, gbConst);

    _cmdPanel.addCmdPanelListener(new ProgramOrderEditorButtonListener(this));


    // Each add call names the method of this editor that handles the menu item, so those strings
    // must stay in step with the method names.
    ReflectMultiListener multiListener = new ReflectMultiListener();
    JMenuBar menuBar = new JMenuBar();
    JMenu menu = Hec2I18n.getI18n("ProgramOrderEditor.ProgramMenu").createMenu();
    // In read-only mode none of the editing items are built, leaving _newMenuItem,
    // _deleteMenuItem, _saveMenuItem, _insertMenuItem, _appendMenuItem, _altSubMenu and
    // _debugMenuItem null; later code checks for null.
    if (!isReadOnly()) {
      _newMenuItem = Hec2I18n.getI18n("ProgramOrderEditor.NewMenu").createMenuItem();
      _newMenuItem.addActionListener(multiListener.add(this, _newMenuItem, "newProgramOrder"));
      menu.add(_newMenuItem);
      JMenuItem defineMenuItem = Hec2I18n.getI18n("ProgramOrderEditor.DefineMenu").createMenuItem();
      defineMenuItem.addActionListener(multiListener.add(this, defineMenuItem, "defineModel"));

      // This field is assigned again below to the Edit menu's Remove item, so after buildControls
      // it refers to that item; the hiding step that follows still acts on this Program menu
      // Delete item because it runs first.
      _deleteMenuItem = Hec2I18n.getI18n("ProgramOrderEditor.DeleteMenu").createMenuItem();
      _deleteMenuItem.addActionListener(multiListener.add(this, _deleteMenuItem, "deleteProgramOrder"));
      menu.add(_deleteMenuItem);

      _saveMenuItem = Hec2I18n.getI18n("ProgramOrderEditor.SaveMenu").createMenuItem();
      // Stays disabled until setModified(true) turns it on.
      _saveMenuItem.setEnabled(false);
      _saveMenuItem.addActionListener(multiListener.add(this, _saveMenuItem, "saveForm"));
      menu.add(_saveMenuItem);
    }

    if (!_allowMultipleProgramOrders) {
      if (_newMenuItem != null) {
        _newMenuItem.setVisible(false);
      }
      if (_deleteMenuItem != null) {
        _deleteMenuItem.setVisible(false);
      }

    }

    // The separator is added only when New is visible, so a single-order editor does not begin its
    // menu with a separator.
    if (_newMenuItem != null && _newMenuItem.isVisible()) {
      menu.addSeparator();
    }

    JMenuItem closeMenuItem = Hec2I18n.getI18n("ProgramOrderEditor.CloseMenu").createMenuItem();
    closeMenuItem.addActionListener(new ProgramOrderEditorCloseListener(this));
    menu.add(closeMenuItem);
    menuBar.add(menu);
    JMenu editMenu = Hec2I18n.getI18n("ProgramOrderEditor.EditMenu").createMenu();
    if (!isReadOnly()) {
      _insertMenuItem = Hec2I18n.getI18n("ProgramOrderEditor.InsertBeforeMenu").createMenuItem();
      _insertMenuItem.addActionListener(multiListener.add(this, _insertMenuItem, "insertModel"));
      editMenu.add(_insertMenuItem);

      _appendMenuItem = Hec2I18n.getI18n("ProgramOrderEditor.InsertAfterMenu").createMenuItem();
      // Disabled until a row is selected; updateMenuState enables it.
      _appendMenuItem.setEnabled(false);
      _appendMenuItem.addActionListener(multiListener.add(this, _appendMenuItem, "appendModel"));
      editMenu.add(_appendMenuItem);

      editMenu.addSeparator();

      _deleteMenuItem = Hec2I18n.getI18n("ProgramOrderEditor.RemoveProgramMenu").createMenuItem();
      _deleteMenuItem.setEnabled(false);
      _deleteMenuItem.addActionListener(multiListener.add(this, _deleteMenuItem, "removeModelFromList"));
      editMenu.add(_deleteMenuItem);
      _altSubMenu = (Hec2I18n.getI18n("ProgramOrderEditor.AlternativeMenu").createMenu());
      _altSubMenu.setMnemonic('A');
      _altSubMenu.setEnabled(false);
      _newAltMenuItem = Hec2I18n.getI18n("ProgramOrderEditor.NewAlternativeMenu").createMenuItem();
      _newAltMenuItem.addActionListener(multiListener.add(this, _newAltMenuItem, "newAlternative"));
      _altSubMenu.add(_newAltMenuItem);
      _editAltMenuItem = Hec2I18n.getI18n("ProgramOrderEditor.EditAlternativeMenu").createMenuItem();
      _editAltMenuItem.addActionListener(multiListener.add(this, _editAltMenuItem, "editAlternatives"));
      _altSubMenu.add(_editAltMenuItem);

      menuBar.add(editMenu);

      // Hidden debug option; enables item details in the table tooltips
      _debugMenuItem = new JCheckBoxMenuItem("Debug");
      _debugMenuItem.setVisible(false);
      _debugMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_MASK, false));
      _altSubMenu.add(_debugMenuItem);
    }
    setJMenuBar(menuBar);
  }

  /**
   * The item listener is detached while the list is replaced so that filling the selector does not
   * fire itemStateChanged, which could save or reload; the selected order is then loaded directly.
   */
  protected void fillSelectorPanel(StudyProject project) {
    _selectorPanel.removeItemListener(this);
    List programOrderList = project.getProgramOrderManager().getProgramOrderList();
    _selectorPanel.setSelectionList(programOrderList);
    _selectorPanel.addItemListener(this);
    fillForm((ProgramOrder) _selectorPanel.getSelectedItem());
  }

  /**
   * Asks for confirmation and then checks with the manager; an order that can be deleted is only
   * removed from the selector and queued, and the manager deletes it at the next saveForm.
   */
  public void deleteProgramOrder() {
    //make sure the user really wants to delete this program order
    ProgramOrder programOrder = (ProgramOrder) _selectorPanel.getSelectedItem();
    //no program order or program order already deleted
    if (programOrder == null) {
      return;
    }
    int confirmed = JOptionPane.showConfirmDialog(ProgramOrderEditor.this,
        Hec2I18n.getI18n("ProgramOrderEditor.Msg.DeleteProgramOrder").format(programOrder.getName()),
        Hec2I18n.getI18n("ProgramOrderEditor.Msg.DeleteProgramOrder.Title").getText(),
        JOptionPane.YES_NO_OPTION);
    if (confirmed != JOptionPane.YES_OPTION) {
      return;
    }

    //queue the program order for deletion on save
    if (_project.getProgramOrderManager().canDeleteProgramOrder(programOrder)) {
      // Setting the modified flag enables Save, which is what eventually flushes this queue.
      _programOrdersToDelete.add(programOrder);
      _selectorPanel.removeSelectionItem(programOrder);
      setModified(true);
    } else {
      JOptionPane.showMessageDialog(ProgramOrderEditor.this,
          Hec2I18n.getI18n("ProgramOrderEditor.Msg.ProgramOrderInUse").format(programOrder.getName()),
          Hec2I18n.getI18n("ProgramOrderEditor.Msg.ProgramOrderInUse.Title").getText(),
          JOptionPane.INFORMATION_MESSAGE);
    }



  }

  /**
   * Returns without change if the dialog is canceled; otherwise the new order is added to the
   * selector and saveForm runs at once, without confirmation, which also flushes any queued
   * deletions.
   */
  public void newProgramOrder() {
    NewProgramOrderEditor editor = new NewProgramOrderEditor(this, _project);
    if (editor.isCanceled()) {
      return;
    }
    ProgramOrder newProgramOrder = editor.getProgramOrder();
    _selectorPanel.addSelectionItem(newProgramOrder, true);
    setModified(true);
    saveForm(false);
  }

  /**
   * Needs a selected row and inserts the chosen program just below it; for example, with row 2
   * selected the new row goes in at index 3.
   */
  public void appendModel() {
    // Find out where to place it relative to currently selected row
    int currentRow = _modelOrderTable.getSelectedRow();
    if (currentRow < 0) {
      return;
    }
    ProgramOrderItem model = getUserSelectedModel();
    if (model == null) {
      return;
    }
    // Element 0 is a placeholder for the count column and element 1 the program item, matching
    // DATA_COLUMN.
    Vector newEntry = new Vector(DATA_COLUMN + 1);
    newEntry.addElement("");
    newEntry.addElement(model);
    com.rma.swing.table.CommandTableModel theModel = (com.rma.swing.table.CommandTableModel) _modelOrderTable.getModel();
    theModel.insertRow((currentRow + 1), newEntry);
    setModified(true);
    // Renumbering, menu refresh and input-list rebuild have to follow every row change so that
    // item indices and combo choices match the new row positions.
    renumberModels();
    updateMenuState();
    rebuildInputList();
  }

  /**
   * Unlike appendModel, a missing selection is not an error here: the program is inserted at the
   * top, row 0.
   */
  public void insertModel() {
    // Find out where to place it relative to currently selected row
    int currentRow = _modelOrderTable.getSelectedRow();
    if (currentRow < 0) {
      currentRow = 0;
    }
    ProgramOrderItem model = getUserSelectedModel();
    if (model == null) {
      return;
    }
    Vector newEntry = new Vector(DATA_COLUMN + 2);
    newEntry.addElement("");
    newEntry.addElement(model);
    com.rma.swing.table.CommandTableModel theModel = (com.rma.swing.table.CommandTableModel) _modelOrderTable.getModel();
    theModel.insertRow(currentRow, newEntry);
    setModified(true);
    renumberModels();
    updateMenuState();
    rebuildInputList();
  }


  /**
   * Offers every known item from ProgramOrderItem.getProgramOrderItems in a modal chooser and
   * returns the choice, or null when the user cancels.
   */
  protected ProgramOrderItem getUserSelectedModel() {
    List allModels = ProgramOrderItem.getProgramOrderItems();
    // show user dialog with choices
    SelectProgramOrderItemDialog userSelectDialog = new SelectProgramOrderItemDialog(this, true); // modal
    userSelectDialog.fillForm(allModels);
    userSelectDialog.setVisible(true);
    repaint();

    if (userSelectDialog.isCanceled()) {
      return null;
    }// user canceled
    // user didn't cancel so get selected item
    return userSelectDialog.getModel();
  }


  /**
   * Removes the selected row after confirmation; without a selection, or with a row lacking a
   * program item, nothing happens.
   */
  public void removeModelFromList() {
    int row = _modelOrderTable.getSelectedRow();
    if (row < 0) {
      return;// nothing selected
    }
    Vector dataRow = _modelOrderTable.getRow(row);
    if ((dataRow == null) || (dataRow.size() < DATA_COLUMN + 1)) {
      return;// nothing selected
    }
    // The model item is in the second column since the count column comes first.
    ProgramOrderItem model = (ProgramOrderItem) dataRow.elementAt(DATA_COLUMN);
    if (model == null) {
      return;// something weird!
    }
    String rmName = model.getName();
    // Only the name shown in the confirmation message changes; the item itself keeps its name.
    if ("RSS".equals(rmName)) {
      rmName = "ResSim";// correct names for user
    }
    int response = JOptionPane.showConfirmDialog(this,
        "Ok to remove " + rmName + " from program list?",
        "Confirm Removal", JOptionPane.YES_NO_OPTION);
    if (response == JOptionPane.YES_OPTION) {
      RmaTableModelInterface theModel = (RmaTableModelInterface) _modelOrderTable.getModel();
      // Exactly one delete happens either way: here when there is no input column, otherwise
      // inside removeInputEntry.
      if (!_hasInputColumn) {
        theModel.deleteRow(row); // else removeInputEntry deletes it
      }
      removeInputEntry(row);
      // Rebuild input list since model list is now shorter
      rebuildInputList();
      // Update the menu states since maybe none are left...
      updateMenuState();
      setModified(true);
      _modelOrderTable.repaint();
    }
  }

  /**
   * Does nothing without the input column; with it, the row at modelDeleted is deleted from the
   * table model, which removeModelFromList counts on.
   */
  private void removeInputEntry(int modelDeleted) {
    if (!_hasInputColumn) {
      return;
    }
    Vector newModel = new Vector(_modelOrderTable.getRowCount() - 1);
    // Record model serial number
    ProgramOrderItem removedModel = (ProgramOrderItem) _modelOrderTable.getValueAt(modelDeleted, DATA_COLUMN);
    int count = 1;
    for (int iii = 0; iii < _modelOrderTable.getRowCount(); iii++) {
      if (modelDeleted != iii) {
        Vector adjustedRow = new Vector(DATA_COLUMN + 1);
        adjustedRow.add(count + ""); // new input (model) row
        count++;
        adjustedRow.add(_modelOrderTable.getValueAt(iii, DATA_COLUMN));
        newModel.add(adjustedRow);
      }
    }
    RmaTableModelInterface theModel = (RmaTableModelInterface) _modelOrderTable.getModel();
    theModel.deleteRow(modelDeleted);
  }

  // Call this after adding or deleting a row
  void renumberModels() {
    for (int row = 0; row < _modelOrderTable.getRowCount(); row++) {
      ProgramOrderItem poi = (ProgramOrderItem) _modelOrderTable.getValueAt(row,
          DATA_COLUMN);
      poi.setIndex(row + 1);// (row is a 0-based index)
    }
  }

  /**
   * The zero-argument form is the one the Save menu item calls; it never asks for confirmation.
   */
  public boolean saveForm() {
    return saveForm(false);
  }

  /**
   * Returns true when nothing changed or when the user declines the confirmation, since nothing is
   * written then; returns false when an input position is invalid or no program order is current;
   * otherwise returns the manager's save result.
   */
  public boolean saveForm(boolean confirm) {
    // Don't do anything if no changes
    if (!isModified()) {
      return true;
    }
    if (confirm) {
      int result = JOptionPane.showConfirmDialog(this,
          "Changing the Program Order once it has been set\n" +
              "can affect existing setup. Continue?",
          "Confirm Save", JOptionPane.YES_NO_OPTION);
      if (result != JOptionPane.YES_OPTION) {
        // User clicked no or closed the dialog, return
        return true;
      }
    }

    // Queued deletions go to the manager before the rows are checked, so they take effect even
    // when the checks below reject the save.
    deletePendingProgramOrders();
    // Commits any open cell edit first so that a combo choice still being edited is part of what
    // is saved.
    _modelOrderTable.commitEdit(true);
    List programOrderItemList = new ArrayList();
    int inputModelNumber;
    int lastInputPosition = -1;
    String tmp = null;
    ProgramOrderItem poi = null;
    int numRows = _modelOrderTable.getNumRows();
    for (int row = 0; row < numRows; row++) {
      poi = (ProgramOrderItem) _modelOrderTable.getValueAt(row, DATA_COLUMN);
      if (_hasInputColumn) {
        String inputPosition = (String) _modelOrderTable.getValueAt(row, INPUT_COLUMN);
        // The input text, such as "3 HMS", is resolved to the item in that row and then to its
        // 1-based row number, 3 here; null text or a text that does not match a row gives -1.
        inputModelNumber = getPoiIndex(findModelFromInputString(inputPosition));
        if (inputPosition == null) {
          inputPosition = NO_INPUT; // remove leftover null comboBox entry (for rebuild)
        }
        poi.setInputModelNumber(inputModelNumber);
        // An input may not come from a later row: at row index 1 (position 2) an input of 3 gives
        // 3 - 1 = 2 > 1 and is rejected, while an input of 2 gives 1 > 1 and passes.
        if ((inputPosition.trim().length() > 0)
            && ((inputModelNumber - 1) > row)) {
          System.out.println("saveForm: input position " + inputPosition + " is before model Position " +
              _modelOrderTable.getCell(row, DATA_COLUMN) +
              " pos=" + row);
          JOptionPane.showMessageDialog(this,
              "Input position(" + inputPosition + ") " +
                  "cannot be before model position (" +
                  _modelOrderTable.getCell(row, DATA_COLUMN) + ")");
          // highlight the row then return false
          _modelOrderTable.updateSelection(row, 0,
              false, false);
          return false;
        }
      }
      // Indices are written again from row order, so the saved order is exactly what the table
      // shows.
      poi.setIndex(row + 1);
      programOrderItemList.add(poi); // save to list
    }

    //finally, set the program order items (none to set them in when the project has no program order)
    if (_currentProgramOrder == null) {
      return false;
    }
    _currentProgramOrder.setPrograms(programOrderItemList);
    // The manager is flagged as modified before saveData so that it writes the changes.
    _project.getProgramOrderManager().setModified(true);

    //have the manager save the data
    boolean dataSaved = _project.getProgramOrderManager().saveData();
    if (dataSaved) {
      //if the manager successfully saved the data reset the editors modified flag
      setModified(false);
    }

    return dataSaved;
  }

  /**
   * Each queued order goes to the manager's deleteProgramOrder and the queue is then cleared, so a
   * later save does not delete them again.
   */
  private void deletePendingProgramOrders() {
    ProgramOrderManager programOrderManager = _project.getProgramOrderManager();
    for (int i = 0; i < _programOrdersToDelete.size(); i++) {
      programOrderManager.deleteProgramOrder(_programOrdersToDelete.get(i));
    }//end for
    _programOrdersToDelete.clear();
  }

  /**
   * Matches by object identity, not by name, and returns the 1-based row or -1 when the item is
   * null or not in the table.
   */
  protected int getPoiIndex(ProgramOrderItem poi) {
    if (poi == null) {
      return -1;
    }
    // Find model in the list
    int numRows = _modelOrderTable.getRowCount();
    ProgramOrderItem item;

    for (int index = 0; index < numRows; index++) {
      item = (ProgramOrderItem) _modelOrderTable.getValueAt(index, DATA_COLUMN);
      if (item == poi) {
        return index + 1;
      }
    }
    return -1;
  }

  /**
   * Records the order that saveForm will write into; a null order shows an empty table.
   */
  public void fillForm(ProgramOrder programOrder) {
    _currentProgramOrder = programOrder;
    if (programOrder == null) {
      fillForm(new ArrayList());
    } else {
      fillForm(programOrder.getProgramOrderItemList());
    }
  }

  /**
   * Sizes the table to the list, copies the list into _models and fills each row; a stored input
   * number n shows as "n " followed by the item at position n, so input 2 shows the second item's
   * text.
   */
  public void fillForm(List<ProgramOrderItem> models) {
    // Set up model list
    int numModels = models.size();
    _modelOrderTable.setNumRows(numModels);

    _models.clear();
    _models.addAll(models);

    // Add data from models
    for (int i = 0; i < numModels; i++) {
      _modelOrderTable.setValueAt(models.get(i), i, DATA_COLUMN);
      if (_hasInputColumn) {
        int input = models.get(i).getInputModelNumber();
        // Input numbers are 1-based positions in this list, so any positive value must be no
        // larger than the list size.
        _modelOrderTable.setValueAt(input > 0 ? input + " " + models.get(input - 1) : NO_INPUT, i, INPUT_COLUMN);
      }
    }
    // Rebuild the input string vector
    rebuildInputList();
    _modelOrderTable.repaint();
  }







  ///////////////////////////////////////////////////////
  //	Set and get methods for fields and properties
  ///////////////////////////////////////////////////////

  @Override
  public void setModified(boolean modified) {
    // Keeps the Save item's enabled state in step with the modified flag; in read-only mode there
    // is no Save item.
    if (_saveMenuItem != null) {
      _saveMenuItem.setEnabled(modified);
    }
    super.setModified(modified);
  }

  RmaJTable getModelOrderTable() {
    return _modelOrderTable;
  }

  JMenuItem getDeleteMenuItem() {
    return _deleteMenuItem;
  }

  JMenuItem getAppendMenuItem() {
    return _appendMenuItem;
  }

  JMenu getAltSubMenu() {
    return _altSubMenu;
  }

  static boolean isOpenNewDialog(ProgramOrderEditor editor) {
    return editor._openNewDialog;
  }

  // the Define item and the Alternative sub-menu are built but never added to a menu
  public void defineModel() {
  }

  public void editAlternatives() {
  }

  /**
   * Remove and Insert After are enabled only while the selected row holds a program item.
   */
  void updateMenuState() {
    int index = _modelOrderTable.getSelectedRow();
    ProgramOrderItem poi = null;
    if (index > -1) {
      poi = (ProgramOrderItem) _modelOrderTable.getCell(index, DATA_COLUMN);
    }

    boolean modelListEmpty = true;
    boolean selectedItemInTable = true;
    if (poi == null) {
      selectedItemInTable = false;
    }
    // Both items are built in the same non-read-only branch, so checking one of them covers the
    // other.
    if (_deleteMenuItem != null) // is null if read-only
    {
      _deleteMenuItem.setEnabled(selectedItemInTable);
      _appendMenuItem.setEnabled(selectedItemInTable);
    }
  }

  /**
   * Turns an input combo string back into an item: the text before the space is read as the
   * 1-based row and the rest as the name, so "3 HMS" returns the item in row index 2 only if that
   * item's name is HMS.
   */
  private ProgramOrderItem findModelFromInputString(String inputPosition) {
    if (inputPosition == null) {
      return null;
    }
    int index = RMAIO.parseInt(RMAIO.getType(inputPosition, " "));
    String name = RMAIO.getParam(inputPosition, " ");
    if (index < 1 || index > _modelOrderTable.getRowCount()) {
      return null; // the blank entry, or a program no longer in the table
    }
    ProgramOrderItem item = (ProgramOrderItem) _modelOrderTable.getCell(index - 1, DATA_COLUMN);
    if ((item != null) && item.getName().equals(name)) {
      return item;
    }
    return null;
  }

  // Call this after the model in the main table has been changed
  private void rebuildInputList() {
    // Rebuilt from the current rows: two rows A and B give "1 A", "2 B" and then the blank entry
    // that lets the user clear a row's input.
    _inputList.removeAllElements();
    int numRows = _modelOrderTable.getNumRows();
    ProgramOrderItem modelItem;
    for (int index = 0; index < numRows; index++) {
      modelItem = (ProgramOrderItem) _modelOrderTable.getValueAt(index, DATA_COLUMN);
      _inputList.addElement("" + (index + 1) + " " + modelItem.toString());
    }
    // add one blank entry at end of list
    _inputList.addElement("");
  }

  /**
   Check the validity of the input column table data
   @return Returns true if input column is valid, else false
   */
  private boolean validateInputPositions() {
    // Model index is (row + 1) because we start counting from 1
    int numRows = _modelOrderTable.getNumRows();
    int listSize = _inputList.size();
    if (_hasInputColumn) {
      for (int row = 0; row < numRows; row++) {
        int inputModelIndex = ((ProgramOrderItem) _modelOrderTable.getValueAt(row, DATA_COLUMN)).getInputModelNumber();
        if (inputModelIndex != -1 && inputModelIndex > -1) {
          for (int inputIndex = 0; inputIndex < listSize; inputIndex++) {
            ProgramOrderItem item = (ProgramOrderItem) _modelOrderTable.getValueAt(inputIndex, DATA_COLUMN);
            if (item != null) {
              if (item.getIndex() == inputModelIndex) {
                break;
              }
            }
          }
        }
      }
      int invalidCount = 0;
      for (int index = 0; index < numRows; index++) {

      }
      if (invalidCount == 0) {
        return true;
      }
    }
    return false;
  }

  public void newAlternative() {
    int currentRow = _modelOrderTable.getSelectedRow();
    if (currentRow == -1) {
      return;
    }
    ProgramOrderItem poi = (ProgramOrderItem) _modelOrderTable.getValueAt(currentRow, DATA_COLUMN);
    String modelName = poi.getName();

  }

  @Override
  public void itemStateChanged(ItemEvent e) {

    // The selector reports the old order as DESELECTED before the new one as SELECTED; saving on
    // the first event, with confirmation, writes pending edits into the old order while it is
    // still current.
    if (e.getStateChange() == ItemEvent.DESELECTED) {
      //save the form before changing the program order
      if (_currentProgramOrder != null) {
        if (isModified()) {
          saveForm(true);
        }
      }

      //only take action on the newly selected item
      return;
    }//end if

    // On the SELECTED event the newly chosen order becomes current and its items are loaded into
    // the table.
    ProgramOrder programOrder = (ProgramOrder) _selectorPanel.getSelectedItem();
    _currentProgramOrder = programOrder;
    fillForm(_currentProgramOrder);


  }


}
