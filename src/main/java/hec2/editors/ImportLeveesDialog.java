/*
 * Dialog that previews the features of a map shapefile layer as levees in a ShapeLeveeTableModel
 * table and imports them into a LeveeManager. The constructor lays out the shapefile name, a field
 * chooser, the preview table, a gap-tolerance option and a replace-existing option. It then pushes
 * the given shape glyph, stream alignment glyph and manager into the model. Menu items, the button
 * and the option controls reach public methods through reflection listeners, and each of these
 * methods forwards the choice to the model. Showing the dialog refills the model, and closing it
 * clears the model's highlights.
 */
package hec2.editors;

import com.rma.client.ClientI18n;

import hec.gui.MoverDialog;
import hec.map.MapGlyph;
import hec.map.aishape.AiShapeFieldDescriptor;
import hec.map.aishape.AiShapeGlyph;
import hec.map.streamAlignment.StreamAlignmentGlyph;
import hec.watershed.model.Levee;

import hec2.ui.ShapeLeveeTableModel;
import hec2.util.Hec2I18n;
import hec2.watershed.model.LeveeManager;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import rma.swing.RmaInsets;
import rma.swing.RmaJCheckBox;
import rma.swing.RmaJComboBox;
import rma.swing.RmaJDecimalField;
import rma.swing.RmaJDialog;
import rma.swing.RmaJTable;
import rma.swing.RmaJTextField;
import rma.swing.event.ReflectListener;
import rma.swing.event.ReflectMultiListener;

public class ImportLeveesDialog extends RmaJDialog implements ListSelectionListener
{

	private RmaJTable _table;
	private ShapeLeveeTableModel _model;

	private AiShapeGlyph _glyph;
	private RmaJComboBox _availableFieldsComboBox;
	private RmaJCheckBox _replaceExistingCheckBox;
	private RmaJCheckBox _useGapCheckBox;
	private RmaJDecimalField _gapSizeTextField;
	/**
	 * One reflective ActionListener shared by the three option controls. loadShapefile removes it
	 * from the field combo box while it swaps the combo model, so the swap does not route through
	 * it to streamNameChanged.
	 */
	private ReflectMultiListener _listener = new ReflectMultiListener();

	private RmaJTextField _shapefileNameTxt;
	private RmaJTextField _streamAlignmentFileTxt;
	private LeveeManager _leveeMgr;
	private StreamAlignmentGlyph _alignGlyph;

	/**
	 * Content-pane rows are: shapefile name (0), titled panel with the field combo and table (1),
	 * gap option (2), replace option (3) and the import button panel (5). The option listeners are
	 * added only after the initial load, so loading does not trigger their handlers.
	 */
	public ImportLeveesDialog( Frame frame, boolean modal, AiShapeGlyph glyph, StreamAlignmentGlyph alignGlyph, LeveeManager leveeMgr)
	{
		super(frame, modal);

		this.setTitle(Hec2I18n.getI18n("ImportLeveeDialog.Title").getText() );

		buildMenuBar();

		GridBagConstraints c;

		getContentPane().setLayout( new GridBagLayout() );

		JLabel shapeFileLabel = Hec2I18n.getI18n("ImportLeveeDialog.Label.ShapeFile").createJLabel();
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.NONE;
		c.insets = RmaInsets.insets( 5, 5, 0, 0 );

		getContentPane().add( shapeFileLabel, c );

		_shapefileNameTxt = new RmaJTextField();
		// Read-only because the shapefile can only be changed through chooseShapefile.
		_shapefileNameTxt.setEditable(false);

		c = new GridBagConstraints();
		c.gridx = 1;
		c.gridy = 0;
		c.weightx = 1.0;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = RmaInsets.insets( 5, 5, 0, 5 );

		getContentPane().add( _shapefileNameTxt, c );


		// Panel
		JPanel panel = new JPanel( new GridBagLayout() );
		panel.setBorder( BorderFactory.createTitledBorder( Hec2I18n.getI18n("ImportLeveeDialog.Label.ShapeFileInfo").getText() ) );

		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 3;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.BOTH;
		c.insets = RmaInsets.insets( 5, 5, 0, 5 );

		getContentPane().add( panel, c );

		// Available Database Fields to Import
		JLabel databaseFieldLabel = Hec2I18n.getI18n("ImportLeveeDialog.Label.DatabaseField").createJLabel();

		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.NONE;
		c.insets = RmaInsets.insets( 5, 5, 0, 0 );

		panel.add( databaseFieldLabel, c );

		_availableFieldsComboBox = new RmaJComboBox();

		c = new GridBagConstraints();
		c.gridx = 1;
		c.gridy = 0;
		c.weightx = 1.0;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = RmaInsets.insets( 5, 5, 0, 5 );

		panel.add( _availableFieldsComboBox, c );

	    	// Table
		_table = new RmaJTable(this)
		{

			/**
			* Overwrite to get the tooltips to work on the cells.
			*/
			@Override
			public String getToolTipText( MouseEvent event )
			{
				Point point = event.getPoint();
				int columnIndex = this.columnAtPoint( point );
				// columnAtPoint and rowAtPoint return -1 off the grid, and those values reach the
				// model unchanged.
				int rowIndex = this.rowAtPoint( point );

				String toolTip = _model.getToolTip( columnIndex, rowIndex );

				// A null answer from the model falls back to the table's ordinary tooltip.
				if ( toolTip != null )
				{
					return toolTip;
				}

				return super.getToolTipText( event );
			}
		};

		// The model is built after the table because it takes the table. The tooltip override
		// reads _model only when a tooltip is requested, so by then the field is set.
		_model = new ShapeLeveeTableModel(_table);

		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 2;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.BOTH;
		c.insets = RmaInsets.insets( 5, 5, 5, 5 );
		c.weightx = 1.0;
		c.weighty = 1.0;

		panel.add( this._table.getScrollPane(), c );

		// Use Gap
		_useGapCheckBox = Hec2I18n.getI18n("ImportLeveeDialog.Check.Tolerance").createJCheckBox();

		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 2;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.NONE;
		c.insets = RmaInsets.insets( 5, 5, 0, 0 );

		getContentPane().add( _useGapCheckBox, c );

		// Gap Size Text Box
		_gapSizeTextField = new RmaJDecimalField(0,3);
		// The gap field starts disabled. gapSizeCheckBoxAction enables it only while the gap box
		// is ticked, and its minimum is 0.0.
		_gapSizeTextField.setEnabled(false);
		_gapSizeTextField.setMinValue(0.0);

		c = new GridBagConstraints();
		c.gridx = 1;
		c.gridy = 2;
		c.ipadx = 50;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.NONE;
		c.insets = RmaInsets.insets( 5, 5, 0, 5 );

		getContentPane().add( _gapSizeTextField, c );


		// Replace Existing Imported Levees CheckBox
		_replaceExistingCheckBox = Hec2I18n.getI18n("ImportLeveeDialog.Check.ReplaceExisting").createJCheckBox();

		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 3;
		c.gridwidth = 2;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.NONE;
		c.insets = RmaInsets.insets( 5, 5, 0, 5 );

		getContentPane().add( _replaceExistingCheckBox, c );

		// Panel
		JPanel lowerPanel = new JPanel( new GridBagLayout() );

		c = new GridBagConstraints();
		c.gridx = 0;
		// Row 4 holds nothing, and GridBagLayout gives an empty row no height, so this panel sits
		// directly under the replace check box.
		c.gridy = 5;
		c.weightx = 1.0;
		c.weighty = 0;
		c.gridwidth = 3;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = RmaInsets.INSETS0000;


		getContentPane().add( lowerPanel, c );

		// Button to start import
		JButton button  = Hec2I18n.getI18n("ImportLeveeDialog.Button.Import").createJButton();
		// Runs the same handler as the Import item in the File menu.
		button.addActionListener(new ReflectListener(this,"importShapes"));

		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 5;
		c.gridwidth = 2;
		c.weightx = 1.0;
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.NONE;
		c.insets = RmaInsets.insets( 5, 5, 5, 5 );


		lowerPanel.add( button, c );




		pack();
		// The default size is taken from the layout before any shapefile fields or rows are
		// loaded.
		Dimension dim = this.getPreferredSize();
		setDefaultSize(dim.width, dim.height);

		// The check box starts from the model's setting, rather than the model taking its value
		// from the box.
		_replaceExistingCheckBox.setSelected(_model.getReplaceExisting());

		// The shape glyph is loaded first, then the alignment glyph and the manager are passed to
		// the model. streamNameChanged then sends the field chosen by loadShapefile: Stream_ID if
		// present, otherwise the combo's first entry, or -1 when the shapefile has no fields.
		loadShapefile( glyph );
		setAlignGlyph(alignGlyph);
		setLeveeManager( leveeMgr );

		streamNameChanged();

		_availableFieldsComboBox.addActionListener(_listener.add(this,_availableFieldsComboBox,"streamNameChanged"));
		_replaceExistingCheckBox.addActionListener(_listener.add(this,_replaceExistingCheckBox,"replaceExistingChanged"));
		_useGapCheckBox.addActionListener(_listener.add(this,_useGapCheckBox,"gapSizeCheckBoxAction"));

		_table.getSelectionModel().addListSelectionListener(this);

		this.addWindowListener(new ImportLeveesWindowListener(this));
	}

	private void buildMenuBar() {

		JMenuBar menuBar = new JMenuBar();

		JMenu fileMenu = ClientI18n.getI18n("BrowserFrame.FileMenu").createMenu();
		menuBar.add(fileMenu);

		JMenuItem chooseShapefile = Hec2I18n.getI18n("ImportLeveeDialog.Menu.ChooseShapeFile").createMenuItem();
		chooseShapefile.addActionListener(new ReflectListener(this,"chooseShapefile"));
		fileMenu.add(chooseShapefile);

		JMenuItem importMenuItem = ClientI18n.getI18n("BrowserFrame.ImportMenu").createMenuItem();
		importMenuItem.addActionListener(new ReflectListener(this,"importShapes"));
		fileMenu.add(importMenuItem);

		JMenuItem closeMenuItem = Hec2I18n.getI18n("Menu.Close").createMenuItem();
		closeMenuItem.addActionListener(new ReflectListener(this,"closeDialog"));
		// Ctrl+C closes the dialog through closeDialog, which also clears highlights.
		closeMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK, false));
		fileMenu.add(closeMenuItem);

		JMenu editMenu = ClientI18n.getI18n("BrowserFrame.EditMenu").createMenu();
		menuBar.add(editMenu);

		JMenuItem flagAllItem = Hec2I18n.getI18n("ImportLeveeDialog.Menu.FlagAllLevees").createMenuItem();
		flagAllItem.addActionListener(new ReflectListener(this,"selectAllImport"));
		editMenu.add(flagAllItem);

		JMenuItem clearAllItem = Hec2I18n.getI18n("ImportLeveeDialog.Menu.ClearAllLevees").createMenuItem();
		clearAllItem.addActionListener(new ReflectListener(this,"clearAllImport"));
		editMenu.add(clearAllItem);


		getRootPane().setJMenuBar(menuBar);
	}

	public void gapSizeCheckBoxAction()
	{
		// Keeps the gap field usable only while the box is ticked; importShapes reads the field
		// only in that case.
		if(_useGapCheckBox.isSelected())
			_gapSizeTextField.setEnabled(true);
		else
			_gapSizeTextField.setEnabled(false);
	}

	public void reverseAllAction()
	{
		// Sets the on-stream column to true in every row, then sends one update event covering
		// rows 0 to numRows-1.
		int numRows = _table.getNumRows();
		for(int row=0; row<numRows; row++)
		{
			_table.setValueAt(true,row,ShapeLeveeTableModel.ONSTREAM_COLUMN);
		}
		_model.fireTableRowsUpdated(0,numRows-1);
	}

	public void replaceExistingChanged()
	{
		_model.setReplaceExisting( _replaceExistingCheckBox.isSelected() );
	}

	public void chooseShapefile() {

		// setAlignGlyph must have run first, because the candidate layers come from the alignment
		// glyph's map panel.
		List allGlyphs = _alignGlyph.getMapPanel().glyphList();
		Vector list = new Vector(allGlyphs.size());

		for ( int i=0; i<allGlyphs.size(); i++ )
		{
			MapGlyph glyph = (MapGlyph) allGlyphs.get(i);

			if ( glyph instanceof AiShapeGlyph )
			{

				AiShapeGlyph shape = (AiShapeGlyph) glyph;

				// map types 3 and 13
				if ( shape.isShown() && (shape.getMapType() == 3 || shape.getMapType() == 13) )
				{
					list.add(shape);
				}
			}
		}

		// The currently loaded glyph is passed as the preselected entry of the single-selection
		// mover.
		Vector selectedOne = new Vector(1);
		selectedOne.add(_glyph);

		MoverDialog dialog = new MoverDialog(this,true,"Choose Shapefile");
		dialog.setSelectionType(MoverDialog.SINGLE_SELECTION);
		dialog.setData(list,selectedOne);
		dialog.setVisible(true);

		// Cancel or an empty selection keeps the current shapefile. Choosing the glyph that is
		// already loaded also changes nothing, because loadShapefile returns early for an equal
		// glyph.
		if ( dialog.isCanceled() ) return;

		Vector selectedObjects = dialog.getSelectedObjectsVector();

		if ( selectedObjects.size() < 1 ) return;

		AiShapeGlyph shape = (AiShapeGlyph)selectedObjects.get(0);

		loadShapefile(shape);

	}

	public void importShapes()  {

		int dbIndex = 0;

		// With the gap box ticked, the entered gap value goes to the model's one-argument import;
		// otherwise the no-argument import runs.
		if (this._useGapCheckBox.isSelected()) {
                    _model.importShapes(this._gapSizeTextField.getValue());
                } else {
                    _model.importShapes();
		}

	}

	public void selectAllImport() {
		// Marks every row for import through the model; clearAllImport unmarks every row the same
		// way.
		_model.setImportAll(true);
	}

	public void clearAllImport() {
		_model.setImportAll(false);
	}

	public void setLeveeManager(LeveeManager mgr) {
		// The field holds the same manager the model was given.
		_leveeMgr = mgr;
		_model.setLeveeManager(_leveeMgr);
	}


	/**
	 * The glyph must be non-null, since its name and field descriptors are read. If it equals the
	 * loaded glyph, the method returns at once, keeping the current rows and field choice.
	 * Otherwise it clears the form, points the model at the new source, rebuilds the field combo
	 * and preselects a Stream_ID field.
	 */
	private void loadShapefile(AiShapeGlyph glyph) {

		if (_glyph != null && _glyph.equals(glyph)) return;

		clearForm();

		_glyph = glyph;

		_shapefileNameTxt.setText(_glyph.getName());

		_model.setShapeSource(glyph);

		Vector field_vec = this._glyph.getFieldDescriptors();
		AiShapeFieldDescriptor selectField = null;

		for ( int ii = 0; ii < field_vec.size(); ii++ )
		{
			AiShapeFieldDescriptor fd = (AiShapeFieldDescriptor) field_vec.get(ii);

			// The match ignores case, and a later match replaces an earlier one. For example, with
			// fields [NAME, stream_id], stream_id is chosen.
			if ( fd.toString().equalsIgnoreCase("Stream_ID") ) {
				selectField = fd;
			}
		}

		// Removing the listener before setModel and re-adding it afterwards keeps the model swap
		// from calling streamNameChanged. On the first call from the constructor the listener is
		// not attached yet, so the removal has no effect.
		_availableFieldsComboBox.removeActionListener(_listener);
		// DefaultComboBoxModel selects its first item when the vector is non-empty. So without a
		// Stream_ID match, index 0 is selected, or none when there are no fields.
		_availableFieldsComboBox.setModel(new DefaultComboBoxModel(_glyph.getFieldDescriptors()));
		_availableFieldsComboBox.addActionListener(_listener);

		if ( selectField != null ) {
			_availableFieldsComboBox.setSelectedItem(selectField);
		}
	}

	private void setAlignGlyph(StreamAlignmentGlyph alignGlyph) {

		_alignGlyph = alignGlyph;

		_model.setStreamAlignmentGlyph(_alignGlyph);
	}

	public void streamNameChanged() {

		// The index is -1 when nothing is selected. Otherwise it matches the position in the
		// glyph's field descriptors, since the combo model is built from that vector.
		int index = _availableFieldsComboBox.getSelectedIndex();
		_model.setNameFieldIndex(index);
	}

	public void valueChanged(javax.swing.event.ListSelectionEvent e) {

		// getValueIsAdjusting is not checked, so the model also receives the rows during drag
		// selections.
		int[] rows = _table.getSelectedRows();

		_model.rowSelected(rows);
	}

	public void setVisible(boolean visible) {

		// The model is refilled each time the dialog is shown, so state changed while it was
		// hidden is picked up; hiding does not refill.
		if (visible) {
			_model.fillModel();
		}

		super.setVisible(visible);
	}

	public List<Levee> getImportedLevees() {
		// Delegates to the model's list of levees it has imported.
		return _model.getImportedLevees();
	}

	public boolean closeDialog() {
		// Hides the dialog first, then clears the model's highlights with the flag true. Always
		// returns true.
		setVisible(false);
		_model.clearHighlights(true);
		return true;
	}

}
