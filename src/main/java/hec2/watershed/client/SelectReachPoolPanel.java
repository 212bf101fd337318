/*
 * Builds a wizard step that lists one import row per shape of a pool shape map, with a reservoir
 * name, the nearest stream element, pool and reach import flags, and a list of reach attribute
 * values. setPoolMap loads the pool field combo, and selecting a field there drives fillTable,
 * which creates the rows on the first fill and afterwards only rewrites the pool field column.
 * setStreamAlignment and setReachMap have to be called before the pool field is chosen, because
 * fillTable reads both to pre-fill the stream and reach columns and leaves them unfilled when
 * either is null. Reach lists are edited through a mover dialog. Reservoir names are checked
 * against existing reservoirs on edit and in isValidPanel, and getImportInfo turns the checked
 * rows into ReservoirImportInfo objects.
 */
package hec2.watershed.client;

import com.rma.client.Browser;

import hec.gui.MoverDialog;
import hec.gui.WizardPanel;
import hec.map.WorldLine;
import hec.map.WorldPt;
import hec.map.WorldRect;
import hec.map.aishape.AiShapeArc;
import hec.map.aishape.AiShapeFieldDescriptor;
import hec.map.aishape.AiShapeMap;
import hec.map.aishape.AiShapeObject;
import hec.map.aishape.AiShapePolygon;
import hec.map.aishape.Field;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.model.CommonDataList;
import hec.model.StreamElement;
import hec.model.StreamPolyLine;
import hec.watershed.model.Reservoir;
import hec.watershed.model.Study;
import hec.watershed.model.StudyIfc;

import hec2.watershed.model.ReservoirImportInfo;
import hec2.watershed.model.StudyProject;
import hec2.watershed.model.StudyStudyManager;
import hec2.watershed.support.WatershedI18n;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import rma.swing.RmaInsets;
import rma.swing.RmaJComboBox;
import rma.swing.RmaJTable;
import rma.swing.list.RmaListModel;
import rma.swing.table.RmaTableModel;

public class SelectReachPoolPanel  extends WizardPanel{
    private RmaJTable _importTable;
    private RmaJComboBox _reachDbFieldCombo,_poolDbFieldCombo;
    private AiShapeMap _reachMap, _poolMap;
    private JButton _selectButton;
    private JCheckBox _selectReachCheck;
    private String[] _headers;
    private CommonDataList _resDataList;
    private StudyIfc _study;
    private JComboBox _streamCombo;
    private StreamAlignmentIfc _streamAlignment;
    
    /**
     * Column indices shared by the cell editors, ImportTableModel and the getters; they must stay
     * in the same order as the header array built in buildControls.
     */
    public static final int POOL_FIELD_COL=0;
    public static final int USER_NAME_COL=1;
    public static final int STREAM_NAME_COL=2;
    public static final int IMPORT_POOL_COL=3;
    public static final int IMPORT_REACH_COL=4;
    public static final int REACHES_COL=5;
       
    public SelectReachPoolPanel() {
        super(new GridBagLayout());
        buildControls();
        addListeners();
        // The controls are built before this lookup, so the table and combos exist even if the
        // project lookup fails; the reservoir list is needed later by fillTable and
        // isNameAvailable for name collisions.
        StudyProject project = (StudyProject) Browser.getBrowserFrame().getCurrentProject();
        _resDataList = project.getCommonDataList(Reservoir.class.getName());
        _study = ((StudyStudyManager) project.getCommonDataList(Study.class.getName())).getOpenStudy();    
    }
    
    protected void buildControls() {
        setWindowTitle(WatershedI18n.getI18n("ReservoirImportDlg.Title").getText());
        _headers = new String[]{WatershedI18n.getI18n("SelectReachPoolPanel.Header.FieldName").getText(),
                                //reservoirs name
                                WatershedI18n.getI18n("SelectReachPoolPanel.Header.UserName").getText(),
                                //stream name
                                WatershedI18n.getI18n("SelectReachPoolPanel.Header.Stream").getText() ,
                                //import
                                WatershedI18n.getI18n("SelectReachPoolPanel.Header.Pool").getText() ,
                                //import Reach
                                WatershedI18n.getI18n("SelectReachPoolPanel.Header.Reach").getText() ,
                                //select reaches
                                WatershedI18n.getI18n("SelectReachPoolPanel.Header.SelectReaches").getText() };
        JLabel comboLabel = WatershedI18n.getI18n("SelectResShapeFilePanel.Label.PoolDbField").createJLabel();
        // The grid holds the pool label and combo on row 0, the reach label and combo on row 1,
        // and the table on row 3 spanning both columns and taking all spare space.
        GridBagConstraints con = new GridBagConstraints();
        con.gridx = 0;
        con.gridy = 0;
        con.weightx = 0.0; //reset
        con.weighty = 0.0;
        con.gridwidth = 1;
        con.anchor = GridBagConstraints.NORTHWEST;
        con.fill = GridBagConstraints.NONE;
        con.insets = RmaInsets.insets(5, 20, 5, 0);
        this.add(comboLabel,con);
        _poolDbFieldCombo = new RmaJComboBox();
        comboLabel.setLabelFor(_poolDbFieldCombo);

        con.gridx = 1;
        con.gridy = 0;
        con.weightx = 1.0; //reset
        con.weighty = 0.0;
        con.anchor = GridBagConstraints.NORTHWEST;
        con.fill = GridBagConstraints.HORIZONTAL;
        con.insets = RmaInsets.INSETS5505;
        this.add(_poolDbFieldCombo,con);
        
        
        comboLabel = WatershedI18n.getI18n("SelectResShapeFilePanel.Label.ReachDbField").createJLabel();
        con.gridx = 0;
        con.gridy = 1;
        con.weightx = 0.0; //reset
        con.weighty = 0.0;
        con.gridwidth = 1;
        con.anchor = GridBagConstraints.NORTHWEST;
        con.fill = GridBagConstraints.NONE;
        con.insets = RmaInsets.insets(5, 20, 5, 0);
        this.add(comboLabel,con);
        _reachDbFieldCombo = new RmaJComboBox();
        comboLabel.setLabelFor(_reachDbFieldCombo);

        con.gridx = 1;
        con.gridy = 1;
        con.weightx = 1.0; //reset
        con.weighty = 0.0;
        con.anchor = GridBagConstraints.NORTHWEST;
        con.fill = GridBagConstraints.HORIZONTAL;
        con.insets = RmaInsets.INSETS5505;
        this.add(_reachDbFieldCombo,con);

        // The pool field column is never editable, and the reaches button cell is editable only
        // while the row's import-reach cell parses as true; parsing toString lets the check work
        // whether the cell holds a Boolean or a String.
        _importTable = new RmaJTable(this,_headers){
            public boolean isCellEditable(int row, int column) {
                if (column == POOL_FIELD_COL) return false;
                if (column == REACHES_COL) {
                    Object obj = getValueAt(row, IMPORT_REACH_COL);
                    if (obj == null || !Boolean.parseBoolean((obj.toString()))) {
                        return false;
                    }
                }
                return true;
            }
        };
        _importTable.setModel(new ImportTableModel());
        
        
        _importTable.setCheckBoxCellEditor(IMPORT_POOL_COL);
        // The returned check box is kept so that toggling it repaints the table, which redraws the
        // reaches cell with its new editable state.
        _selectReachCheck = _importTable.setCheckBoxCellEditor(IMPORT_REACH_COL);
        _importTable.setColumnEnabled(false,POOL_FIELD_COL);  //attribute name
        _selectButton = _importTable.setButtonCellEditor(REACHES_COL);
        // Starts with an empty list of choices; setStreamAlignment later swaps in a model holding
        // the alignment's elements.
        _streamCombo =  _importTable.setComboBoxEditor(STREAM_NAME_COL,new Vector<String>());
        con.gridx = 0;
        con.gridy = 3; //row 3
        con.weightx = 1.0;
        con.weighty = 1.0;
        con.gridwidth = 2;
        con.anchor = GridBagConstraints.NORTHWEST;
        con.fill = GridBagConstraints.BOTH;
        con.insets = RmaInsets.INSETS5505;
        this.add(_importTable.getScrollPane(),con);
        // The table is emptied here because fillTable builds new rows only when the row count is
        // zero.
        _importTable.deleteCells();
    }

    protected void addListeners() {
        _poolDbFieldCombo.addItemListener(new PoolComboItemListener());
        _reachDbFieldCombo.addItemListener(new ReachComboItemListener());
        _selectButton.addActionListener(new SelectReachesActionListener());
        _selectReachCheck.addActionListener(new ReachTableCheckListener());
        _importTable.getModel().addTableModelListener(new ReachTableChangeListener());
        
    }
    /**
     * Only SELECTED events refill the table, so the deselection that accompanies a field change
     * does not trigger a second pass.
     */
    class PoolComboItemListener implements ItemListener {
        public void itemStateChanged(ItemEvent evt) {
            if (evt.getStateChange()== ItemEvent.SELECTED) {
                AiShapeFieldDescriptor desc =(AiShapeFieldDescriptor) _poolDbFieldCombo.getSelectedItem();
                fillTable(_poolMap, desc,POOL_FIELD_COL);
            }
        }
    }
    
    class ReachComboItemListener implements ItemListener {
        public void itemStateChanged(ItemEvent evt) {
            if (evt.getStateChange()== ItemEvent.SELECTED) {
                reachComboAction();
            }
        }
    }
    
    /**
     * Each row's reach list is reset to an empty list, which ImportTableModel stores as the
     * "Select Reaches" placeholder, because values picked earlier came from a different attribute
     * field.
     */
    protected void reachComboAction(){
        for (int i=0; i<_importTable.getRowCount(); i++) {
                _importTable.setValueAt(new ArrayList(0),i,REACHES_COL);
        }
    }
    
    
    class SelectReachesActionListener  implements ActionListener {
        public void actionPerformed(ActionEvent evt) {
            selectReachesAction();
        }
    }
    
    class ReachTableCheckListener implements ActionListener {
        public void actionPerformed(ActionEvent evt) {
            reachTableCheckAction();
        }
        
    }

    // checks an edited reservoir name against the existing reservoirs
    class ReachTableChangeListener implements TableModelListener {
        /**
         * Whole-row events report a column other than USER_NAME_COL, so only single-cell name
         * edits are checked; the bounds check skips events whose first row is not a current row.
         * The warning dialog is the only effect, since the result is not used.
         */
        public void tableChanged(TableModelEvent evt) {
            if (evt.getColumn() == USER_NAME_COL) {
                int row = evt.getFirstRow();
                if (row >= 0 && row < _importTable.getRowCount()) {
                    Object name = _importTable.getValueAt(row, USER_NAME_COL);
                    if (name instanceof String) {
                        isNameAvailable((String) name);
                    }
                }
            }
        }
    }

    protected void reachTableCheckAction(){
        _importTable.repaint();
    }
    
    /**
     * Opens a modal mover dialog for the selected row, splitting the reach map's attribute values
     * into those already in the row's list and the rest. For example, if the shapes carry A, B and
     * C and the row holds [B], the dialog starts with A and C unselected and B selected. Nothing
     * happens without a reach map or a selected row, and the owning window must be a JDialog
     * because it is cast to one.
     */
    protected void selectReachesAction(){
        if (_reachMap == null) return;
        int row = _importTable.getSelectedRow();
        if (row == -1) return;
        // Commits any open cell edit first so the value read from the reaches column is the
        // current one.
        _importTable.commitEdit(true);
        Window w = SwingUtilities.windowForComponent(this);
        MoverDialog moDia = new MoverDialog((JDialog) w, true);
        List selectedSubBasins = new ArrayList();
        List  unSelectedSubBasins = new ArrayList();
        List shapes = _reachMap.getShapes();
        // get the selected table value from previous input
        Object obj = _importTable.getValueAt(row,REACHES_COL);
        if (obj instanceof List) {
            selectedSubBasins = (List) obj;
        }
       
        AiShapeFieldDescriptor desc =(AiShapeFieldDescriptor) _reachDbFieldCombo.getSelectedItem();
        // The attribute column is found by the descriptor's position in the map's field list, and
        // the same index is used to read each shape's attribute.
        int selectedAttrFieldIdx = _reachMap.getFieldDescriptors().indexOf(desc);
        for (int i=0; i<shapes.size(); i++) {
            AiShapeObject shape = (AiShapeObject) shapes.get(i);
            Field attr = shape.getAttribute().getField(selectedAttrFieldIdx);
            unSelectedSubBasins.add(attr);

        }
        unSelectedSubBasins.removeAll(selectedSubBasins);
        moDia.setData(unSelectedSubBasins,selectedSubBasins);
        moDia.setVisible(true);
        // A cancelled dialog leaves the row's previous list untouched.
        if(moDia.isCanceled()) return;
        Vector finalVector = moDia.getSelectedObjectsVector();
        // An empty result is turned into the placeholder text by ImportTableModel, and the
        // explicit update event lets the table redraw the cell.
        _importTable.setValueAt(finalVector,row,REACHES_COL);
        ((RmaTableModel)_importTable.getModel()).fireTableCellUpdated(row,REACHES_COL);
        _importTable.revalidate();
    }
    /**
     * Get the name of the panel
     *
     */
    public String getPanelName() {
        return "selectReachPool";
    }

    /**
     * Determine if this is a valid panel
     *
     */
    public boolean isValidPanel() {
        // Returns false for an empty table. Otherwise it checks row names in order and stops at
        // the first name already used by a reservoir, so at most one warning appears per call.
        int rowCount= _importTable.getRowCount();
        _importTable.commitEdit(true);
        if (rowCount > 0){
            for (int i=0; i<rowCount; i++){
                String reservoirName = (String) _importTable.getValueAt(i,USER_NAME_COL);
                if (!isNameAvailable(reservoirName)){
                    return false;                    
                }                
            }
            return true;
        }
        return false;
    }
    
    /**
     * Returns false and shows a warning dialog when the reservoir list already holds an object
     * under this name, so every caller that finds a duplicate also shows the user a message.
     */
    private boolean isNameAvailable(String name){
        if (_resDataList.getObject(name)!=null){
            JOptionPane.showMessageDialog(this, "A Reservoir with the name of " + name + " already exists.",
                    "Duplicate Name", JOptionPane.WARNING_MESSAGE);
            return false;                                                                    
        }
        return true;
    }

    /**
     * With no reach map, the import-reach column is disabled and every row's flag is cleared,
     * which also blocks the reaches button through isCellEditable. With a map, loading the combo
     * selects a field, and its listener resets every row's reach list.
     */
    public void setReachMap(AiShapeMap reachMap) {
        int row = _importTable.getRowCount();
        _reachMap = reachMap;
        if (_reachMap == null) {
            _importTable.setColumnEnabled(false, IMPORT_REACH_COL);
            for (int i=0; i<row; i++) {
                _importTable.setValueAt( Boolean.FALSE,i,IMPORT_REACH_COL);                
            }
        } else {
            loadCombo(_reachMap,_reachDbFieldCombo);
            _importTable.setColumnEnabled(true, IMPORT_REACH_COL);
        }
        
    }
    /**
     * A null alignment leaves the stream column with an empty choice list;
     * findNearestStreamElement and findOverlappingArcFields also return null while the field is
     * null.
     */
    public void setStreamAlignment( StreamAlignmentIfc streamAlignment) {       
        _streamAlignment = streamAlignment;
        RmaListModel  model = null;
        if (_streamAlignment != null){
            model = new RmaListModel(true,_streamAlignment.getElementVector());
        }
        else {
            model = new RmaListModel(true);
        }
        _streamCombo.setModel(model);
    }
    
    /**
     * On the first fill, each shape becomes a row whose vector follows the column order: field,
     * name, stream element, pool flag TRUE, reach flag, and then either a one-element reach list
     * or the placeholder. Later calls only replace the pool field column, by shape index.
     */
    protected void fillTable(AiShapeMap map,AiShapeFieldDescriptor desc,int col){
        int selectedAttrFieldIdx = map.getFieldDescriptors().indexOf(desc);
        if (_importTable.getRowCount() == 0 ) { //brand new one
            List shapes = map.getShapes();
            // The suffix counter is shared by all rows and only grows. If reservoirs "Lake" and
            // "Pond" both exist, the first shape "Lake" becomes "Lake2" and a later shape "Pond"
            // becomes "Pond3".
            int counter=1;
            for (int i=0; i<shapes.size(); i++) {
                AiShapeObject shape = (AiShapeObject) shapes.get(i);
                Field attr = shape.getAttribute().getField(selectedAttrFieldIdx);
                String attrName = attr.toString();
                Vector v = new Vector(5);
                v.add(attr);
                //auto generate the default
                String defaultName = attrName;
                while (_resDataList.getObject(defaultName)!= null) {
                    counter++;
                    defaultName = attrName+counter;
                }
                v.add(defaultName);
                StreamElement element = findNearestStreamElement(shape.getExtent());
                v.add(element);
                v.add(Boolean.TRUE);
                if (element == null){
                    v.add(Boolean.FALSE);
                    v.add("Select Reaches");
                    
                }
                else {
                    // Only polygon shapes supply an extent here; for any other shape the rect
                    // stays null, so no reach list is found and the row gets FALSE and the
                    // placeholder.
                    WorldRect rect = null;
                    if (shape instanceof AiShapePolygon){
                        rect =((AiShapePolygon) shape).getExtent(); 

                    }
                    Vector fields = findOverlappingArcFields(element,rect);
                    if (fields != null){                       
                        v.add(Boolean.TRUE);                        
                        v.add(fields);
                    }
                    else {
                        v.add(Boolean.FALSE);
                        v.add("Select Reaches");
                        
                    }

                }
                _importTable.appendRow(v);
            }
        }
        else { //for pool attribute field
            // This branch writes row i from shape i, so it relies on the rows having been created
            // from a map with the same shapes in the same order.
            List shapes = map.getShapes();
            for (int i=0; i<shapes.size(); i++){
                AiShapeObject shape = (AiShapeObject) shapes.get(i);
                Field attr = shape.getAttribute().getField(selectedAttrFieldIdx);
                _importTable.setValueAt(attr,i,POOL_FIELD_COL);
            }
        }
         
    }
    
    /**
     * Returns a one-element vector holding the reach attribute of the first arc that touches the
     * extent and lies entirely along the stream, or null. An arc touches the extent when any of
     * its lines has an end point inside the extent, and such an arc is added once for each
     * matching line.
     */
    private Vector findOverlappingArcFields( StreamElement element, WorldRect extent){
        if (_streamAlignment == null || _reachMap == null || extent == null || element == null) {
            return null;
        }
        List shapes = _reachMap.getShapes();
        AiShapeFieldDescriptor desc =(AiShapeFieldDescriptor) _reachDbFieldCombo.getSelectedItem();
        int selectedAttrFieldIdx = _reachMap.getFieldDescriptors().indexOf(desc);
        StreamPolyLine stream = (StreamPolyLine)element.getLine();
        List overlappingShape = new ArrayList();
        List fullyContainedList = new Vector();
        for (int i=0; i<shapes.size(); i++) {
            AiShapeObject shape = (AiShapeObject) shapes.get(i);
            if (shape instanceof AiShapeArc){
                AiShapeArc arcShape = (AiShapeArc) shape;

                Vector lines = arcShape.getArcLines();
                for (int j=0; j<lines.size(); j++){
                    WorldLine line = (WorldLine) lines.get(j);
                    if (extent.contains( line.getFirstPt()) || extent.contains(line.getLastPt())  ) {
                        overlappingShape.add(arcShape);
                    }
                                            

                }
                
            }
        }
        // isContainedInSlope turns true as soon as one point of the arc fails stream.nearPt with
        // tolerance 2.0; only arcs where no point fails go into fullyContainedList.
        boolean isContainedInSlope = false;
        for (int i=0; i<overlappingShape.size(); i++){
            AiShapeArc shape = (AiShapeArc) overlappingShape.get(i);
            Vector lines  = shape.getArcLines();
            isContainedInSlope = false;
            for (int j=0; j<lines.size(); j++){
                WorldLine line = (WorldLine) lines.get(j);
                for (int k=0; k<line.pts.size(); k++){
                    if (!stream.nearPt((WorldPt)line.pts.get(k),2.0)){
                        isContainedInSlope = true;
                        break;
                    }                    
                }
                if (isContainedInSlope) break;
            }
            if (isContainedInSlope == false){
                fullyContainedList.add(shape);
            }            
        }
        // When several arcs qualify, only the first in shape order is returned.
        if (fullyContainedList.size()>0){
            Vector v = new Vector(1);
            AiShapeArc arc = (AiShapeArc) fullyContainedList.get(0);
            v.add(arc.getAttribute().getField(selectedAttrFieldIdx));
            return v;
        }
        return null;
    }
    
        /**
         * Snaps the extent's centre point to the nearest reach of the stream alignment; newSnap is
         * not read after the call.
         */
        private StreamElement findNearestStreamElement( WorldRect extent ){
        WorldPt p = extent.getCenterPoint();
        if (_streamAlignment == null) return null;
        if (p == null) return null;
        WorldPt newSnap = new WorldPt();
        return _streamAlignment.findNearestReach(p,newSnap);        
     }

    public void setPoolMap(AiShapeMap poolMap) {
        _poolMap = poolMap;
        loadCombo(_poolMap,_poolDbFieldCombo);
    }
    
    /**
     * A null map clears and disables the combo. Otherwise the descriptor named ID_NAME, compared
     * without case, is preferred, with the last match winning, and the first field is used when
     * there is no such name.
     */
    protected void loadCombo(AiShapeMap map, RmaJComboBox combo){
        if (map == null ) {
            DefaultComboBoxModel model = new DefaultComboBoxModel();
            combo.setModel(model);
            combo.setEnabled(false);            
            return;
        }
        combo.setEnabled(true);
        Vector fieldDescriptors  = map.getFieldDescriptors();
        AiShapeFieldDescriptor defaultFieldDescriptor = null;
        for(int i=0; i<fieldDescriptors.size(); i++)
        {
            AiShapeFieldDescriptor desc = (AiShapeFieldDescriptor) fieldDescriptors.get(i);
            if (desc.toString().equalsIgnoreCase("ID_NAME")){
                defaultFieldDescriptor = desc;
            }

        }        
        DefaultComboBoxModel model = new DefaultComboBoxModel(map.getFieldDescriptors());
        combo.setModel(model);
        // Clearing the selection first makes the following selection a real change, so the item
        // listener gets a SELECTED event and the table is refilled or the reach lists are reset.
        combo.setSelectedIndex(-1);
        if (defaultFieldDescriptor != null){
            combo.setSelectedItem(defaultFieldDescriptor);
        }
        else {
            if (combo.getItemCount() > 0){
                combo.setSelectedIndex(0);
            }
        }
    }
    /**
     * Get the name of the attribute field that reservoir contribution area is based on
     */
    public AiShapeFieldDescriptor getPoolAttributeField() {
        // Returns null when no pool map is set, even if the combo still shows an item.
        if (_poolMap != null){
            return (AiShapeFieldDescriptor) _poolDbFieldCombo.getSelectedItem();
        }
        else {
            return null;
        }
    }
    
    
    /**
     * Returns the selected reach field, or null when no reach map is set.
     */
    public AiShapeFieldDescriptor getReachAttributeField() {
        if (_reachMap != null){
            return (AiShapeFieldDescriptor) _reachDbFieldCombo.getSelectedItem();
        }
        else {
            return null;
        }
    }
    
    
    /**
     * Builds one entry for each row whose pool flag parses as true. The reach list is attached
     * only when the reach flag is also true and the cell holds a List; a placeholder string leaves
     * the list unset while import-reaches is still marked true.
     */
    public List<ReservoirImportInfo> getImportInfo() {
        List<ReservoirImportInfo> v = new ArrayList<ReservoirImportInfo>();
        _importTable.commitEdit(true);
        int rowCount = _importTable.getRowCount();
        for (int i=0; i<rowCount; i++){
            Object obj = _importTable.getValueAt(i,IMPORT_POOL_COL);
            if (obj != null){
                if (Boolean.parseBoolean(obj.toString())){                   
                    ReservoirImportInfo impInfo = new ReservoirImportInfo();
                    Field preAppendingName = (Field)_importTable.getValueAt(i,POOL_FIELD_COL);                    
                    impInfo.setPoolMapField(preAppendingName);
                    String userName = (String) _importTable.getValueAt(i,USER_NAME_COL);
                    impInfo.setReservoirName(userName);                    
                    Object reachObj = _importTable.getValueAt(i,IMPORT_REACH_COL);
                    if (reachObj != null){
                        if (Boolean.parseBoolean(reachObj.toString())){
                            impInfo.setImportReaches(true);
                            reachObj = _importTable.getValueAt(i,REACHES_COL);
                            if (reachObj instanceof List){         
                                impInfo.setReachList((List) reachObj);
                            }
                        }
                    }
                    v.add(impInfo);
                }
            }
        }
        return v;
    }
    
    /**
     * Returns the pool field text of rows whose pool import box is checked.
     */
    public List<String> getSelectedPools(){
        return getSelectedNames(IMPORT_POOL_COL);                
    }
    
    /**
     * Delegates to getSelectedNames on the import-reach column across all rows, returning pool
     * field text for rows whose reach box is checked.
     */
    public List<String> getSelectedReachesFor(String pool){       
        return getSelectedNames(IMPORT_REACH_COL);        
    }
    
    /**
     * Expects the given column to hold values whose text parses as a boolean, and for each true
     * row collects the text of that row's pool field cell.
     */
    protected List<String> getSelectedNames(int column){
        int rowCount = _importTable.getRowCount();
        List<String> records = new ArrayList<String>();
        for (int i=0; i<rowCount; i++) {
            Object obj = _importTable.getValueAt(i,column);
            if (obj != null){
                if (Boolean.parseBoolean(obj.toString())){
                    records.add(_importTable.getValueAt(i,POOL_FIELD_COL).toString());
                }
            }
        }
        return records;        
    }

    /**
     * Package-level static accessors expose the panel's pool map, pool field combo and table to
     * other classes in this package.
     */
    static AiShapeMap getPoolMap(SelectReachPoolPanel panel) {
        return panel._poolMap;
    }

    static RmaJComboBox getFieldCombo(SelectReachPoolPanel panel) {
        return panel._poolDbFieldCombo;
    }

    static RmaJTable getReachTable(SelectReachPoolPanel panel) {
        return panel._importTable;
    }

    /**
     * Runs the same duplicate-name check as a name edit, including its warning dialog.
     */
    static void tableValueChanged(SelectReachPoolPanel panel, String name) {
        panel.isNameAvailable(name);
    }

    /**
     * Guards the reaches column: any String written through setValueAt, including the button
     * editor's text, is dropped so a stored list is kept, and an empty list is stored as the
     * "Select Reaches" placeholder. Other columns and non-empty lists pass straight through.
     */
    class ImportTableModel extends RmaTableModel {
        ImportTableModel() {
            super(_headers);
        }

        public void setValueAt(Object obj, int row, int column) {
            if (column  == REACHES_COL){
                if (obj instanceof String){
                    return;
                }
                else if (obj instanceof List){
                    List reaches = (List) obj;
                    if (reaches.size() == 0){
                        super.setValueAt("Select Reaches",row,column);
                        return;
                    }
                }
            }
            super.setValueAt(obj,row,column);
        }
    }
}
