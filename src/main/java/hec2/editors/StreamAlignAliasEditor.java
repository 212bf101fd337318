/*
 * Edits aliases, which are extra names attached to the reaches of each stream alignment in the
 * current project. The combo box lists alignment manager proxies. Choosing one loads the
 * alignment, builds a tree of reach nodes with alias children, fills it from the alias manager the
 * first time, and caches that tree model per alignment so edits survive switching. Add and Remove
 * act on the single tree selection and set the modified flag. saveForm walks every cached tree,
 * rebuilds each reach-to-aliases map, passes it to the alias manager and saves; closeEditor offers
 * this when the flag is set.
 */
package hec2.editors;

import com.rma.client.Browser;
import com.rma.model.ManagerProxy;
import com.rma.model.Project;
import com.rma.model.StreamAlignmentContainer;

import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.model.StreamElement;

import hec2.model.StreamAlignAliasManager;
import hec2.util.Hec2I18n;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJComboBox;
import rma.swing.RmaJDialog;
import rma.swing.list.RmaListModel;
import rma.swing.tree.RmaJTree;

/**
 * Mapped Feature Aliases editor
 *
 * 2 item lists ( combo box + tree )
 *   1st item list ( combo box ) = mapped features
 *   2nd item list ( tree view ) = reaches & aliases
 * 
 */
public class StreamAlignAliasEditor extends RmaJDialog
{ 
    private RmaJComboBox     _streamAlignCombo;
    private RmaJTree         _reachAliasTree;

    private JButton _addButton;
    private JButton _removeButton;
    private ButtonCmdPanel   _cmdPanel;

    /**
     * The alignment now shown; loadAliases reads its name, so it must be assigned before
     * loadAliases runs.
     */
    private StreamAlignmentIfc _alignment;
    /**
     * One tree model per alignment viewed while the editor is open; saveForm writes back only the
     * alignments in this map.
     */
    private Map<StreamAlignmentIfc, DefaultTreeModel> _alignMap;
    private StreamAlignAliasManager _aliasManager;

    /**
     * constructor
     * @param parent
     */
    public StreamAlignAliasEditor( Frame parent )
    {
	super(parent, true);
	buildControls();
	addListeners();
	// The cache is created after the listeners are attached but before initData, which selects the
	// first alignment.
	_alignMap = new HashMap<StreamAlignmentIfc, DefaultTreeModel>();
	initData();
	pack();
	setLocationRelativeTo(getParent() );
        // Runs after pack, so a stored size and location replace the packed ones.
        restoreWindowSizeLocation();
    }

    /**
     * create controls & attach to form
     */
    protected void buildControls()
    {
	GridBagConstraints gbc;

	getContentPane().setLayout( new GridBagLayout() );
	// The title-bar close button does not hide the dialog by itself; closing goes through the
	// registered listeners.
	setDefaultCloseOperation( DO_NOTHING_ON_CLOSE );
    
	setTitle( Hec2I18n.getI18n("StreamAlignAliasEdtior.Title").getText() );

	/* Stream Alignment Combo) */
	JLabel alignLabel = Hec2I18n.getI18n("StreamAlignAliasEdtior.Label.Alignment").createJLabel();
	gbc = new GridBagConstraints();
	gbc.gridx = GridBagConstraints.RELATIVE;
	gbc.gridy = GridBagConstraints.RELATIVE;
	gbc.gridwidth = 1;
	gbc.weightx = 0;
	gbc.weighty = 0;
	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.fill = GridBagConstraints.NONE;
	gbc.insets = RmaInsets.INSETS5505;
	getContentPane().add(alignLabel, gbc);

	_streamAlignCombo =  new RmaJComboBox();
	alignLabel.setLabelFor(_streamAlignCombo );
	gbc = new GridBagConstraints();
	gbc.gridx = GridBagConstraints.RELATIVE;
	gbc.gridy = GridBagConstraints.RELATIVE;
	// REMAINDER ends the row after the combo, so the label and combo share one row and each later
	// component starts a new one.
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.weightx = 1;
	gbc.weighty = 0;
	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.insets = RmaInsets.INSETS5505;
	getContentPane().add(_streamAlignCombo, gbc);


	/* Reach/Alias Tree */
	JLabel reachLabel = Hec2I18n.getI18n("StreamAlignAliasEdtior.Label.Reach").createJLabel();
	gbc = new GridBagConstraints();
	gbc.gridx = GridBagConstraints.RELATIVE;
	gbc.gridy = GridBagConstraints.RELATIVE;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.weightx = 0;
	gbc.weighty = 0;
	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.fill = GridBagConstraints.NONE;
	gbc.insets = RmaInsets.INSETS5505;
	getContentPane().add(reachLabel, gbc);

	_reachAliasTree = new RmaJTree();
        // With the root hidden, reaches appear as the top level of the tree.
        _reachAliasTree.setRootVisible( false );
        // Single selection means add and remove always act on exactly one node.
        _reachAliasTree.getSelectionModel().setSelectionMode( TreeSelectionModel.SINGLE_TREE_SELECTION );
	reachLabel.setLabelFor(_reachAliasTree );
	gbc = new GridBagConstraints();
	gbc.gridx = GridBagConstraints.RELATIVE;
	gbc.gridy = GridBagConstraints.RELATIVE;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = 1;
        gbc.weighty = 1;
	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.fill = GridBagConstraints.BOTH;
	gbc.insets = RmaInsets.INSETS5505;
	getContentPane().add(new JScrollPane(_reachAliasTree), gbc);

	/* add/remove buttons */
        JPanel buttonPanel = new JPanel(new GridBagLayout() );
	gbc = new GridBagConstraints();
	gbc.gridx = GridBagConstraints.RELATIVE;
	gbc.gridy = GridBagConstraints.RELATIVE;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.weightx = 1;
	gbc.weighty = 0;
	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.insets = RmaInsets.INSETS0000;
	getContentPane().add(buttonPanel, gbc);

	_addButton =  Hec2I18n.getI18n("StreamAlignAliasEdtior.Button.Add").createJButton();
	gbc = new GridBagConstraints();
	gbc.gridx = GridBagConstraints.RELATIVE;
	gbc.gridy = GridBagConstraints.RELATIVE;
	gbc.gridwidth = 1;
	gbc.weightx = 0;
	gbc.weighty = 0;
	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.fill = GridBagConstraints.NONE;
	gbc.insets = RmaInsets.INSETS5505;
	buttonPanel.add(_addButton, gbc);

	_removeButton =  Hec2I18n.getI18n("StreamAlignAliasEdtior.Button.Remove").createJButton();
	gbc = new GridBagConstraints();
	gbc.gridx = GridBagConstraints.RELATIVE;
	gbc.gridy = GridBagConstraints.RELATIVE;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.weightx = 0;
	gbc.weighty = 0;
	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.fill = GridBagConstraints.NONE;
	gbc.insets = RmaInsets.INSETS5505;
	buttonPanel.add( _removeButton, gbc);


	/* OK cancel buttons */
	_cmdPanel = new ButtonCmdPanel( 14 );
	gbc = new GridBagConstraints();
	gbc.gridx = GridBagConstraints.RELATIVE;
	gbc.gridy = GridBagConstraints.RELATIVE;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.weightx = 1;
	gbc.weighty = 0;
	gbc.anchor = GridBagConstraints.SOUTHWEST;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.insets = RmaInsets.INSETS5555;
	getContentPane().add(_cmdPanel, gbc);

	/* set current states of buttons */
	treeSelectionChanged();

    }

    /**********
     * add listeners
     **********/

    private void addListeners()
    {
	_addButton.addActionListener    ( new StreamAlignAliasEditorAddListener    (this) );
	_removeButton.addActionListener ( new StreamAlignAliasEditorRemoveListener (this) );

	_streamAlignCombo.addItemListener           ( new StreamAlignAliasEditorComboListener     (this) );
	_cmdPanel.addCmdPanelListener               ( new StreamAlignAliasEditorButtonListener    (this) );
	_reachAliasTree.addTreeSelectionListener    ( new StreamAlignAliasEditorTreeListener     (this) );
	addWindowListener( new StreamAlignAliasWindowListener(this)  );
			  
    }

    /**
     * close editor ( save data if necessary )
     */
    protected void closeEditor()
    {
	// The flag is set by add and remove and cleared by initData and saveForm; answering No hides
	// the dialog without saving.
	if( isModified() )
	{
	    if ( JOptionPane.showConfirmDialog
		 (this, Hec2I18n.getI18n("StreamAlignAliasEdtior.Msg.SaveData").getText(),
		  Hec2I18n.getI18n("StreamAlignAliasEdtior.Msg.SaveData.Title").getText(), JOptionPane.YES_NO_OPTION) 
		  == JOptionPane.YES_OPTION )
		saveForm();
	}

	setVisible(false);
    }

    /**
     * enable appropriate buttons
     */
    protected void treeSelectionChanged()
    {
	TreePath selPath = _reachAliasTree.getSelectionPath();
	boolean isSelected = selPath != null;
	// Stays true only if the selected node turns out to be an AliasNode.
	boolean isAlias = isSelected;

	// Add is enabled for any selection, because addAliasAction climbs from an alias to its parent
	// reach.
	_addButton.setEnabled( isSelected );

	if( isSelected )
	{
	    Object lastPath = selPath.getLastPathComponent();
	    isAlias = lastPath instanceof AliasNode;
	    // Only aliases can be removed; a selected reach disables Remove.
	    _removeButton.setEnabled( isAlias );
	}
	else 
	    _removeButton.setEnabled( isSelected );
    }

    /**
     * change current stream alignment being displayed
     */
    protected void streamAlignmentComboChanged()
    {
	// A fresh root and model are built on each call; they are shown when there is no alignment, or
	// become the root of a new reach model, and are discarded when a cached model exists.
	DefaultMutableTreeNode nullRoot = new DefaultMutableTreeNode( "root" );
	DefaultTreeModel nullModel = new DefaultTreeModel( nullRoot );
	DefaultTreeModel reachModel = null;

	ManagerProxy alignProxy = (ManagerProxy)  _streamAlignCombo.getSelectedItem();

	if( alignProxy == null )
	{	
	    _reachAliasTree.setModel( nullModel );	
	    return;
	}

	/* get selected alignment and see if we already have it cached */
	_alignment = (StreamAlignmentIfc) alignProxy.loadManager(); 
	if( _alignment == null )
	{
	    // The failure is printed to the console and the tree is emptied rather than showing the
	    // previous alignment.
	    System.out.println( "streamAlignmentComboChanged:no stream alignment found for " + alignProxy.getName() );
	    _reachAliasTree.setModel( nullModel );	
	    return;
	}
	reachModel = _alignMap.get( _alignment );
	
	/* create model if this is the 1st time it is being viewed */
	if( reachModel == null )
	{
	    // Reach nodes follow the order of the alignment's element list.
	    List reachVector = _alignment.getElementVector();
	    for(int i=0; i<reachVector.size(); i++)
	    { 
		StreamElement reach = (StreamElement) reachVector.get(i);
		nullRoot.add( new ReachNode( reach ) );
	    }
	    
	    reachModel = new DefaultTreeModel( nullRoot );
	    _alignMap.put( _alignment, reachModel );

	    /* load any existing reach aliases */
	    loadAliases( reachModel );
	}

	_reachAliasTree.setModel( reachModel );
	_reachAliasTree.expandAll( true );

    }

    /**
     * load any aliases associated with this model
     */
    private void loadAliases( DefaultTreeModel model )
    {
	// Stored aliases are keyed by alignment name; each map value is a list of alias strings keyed
	// by reach name.
	Map mapReach = _aliasManager.getReachAliasesFor( _alignment.getName() ); 

	if( mapReach == null ) 
	    return;

	Set keySet = mapReach.keySet();
	String key;
	for( Iterator iter = keySet.iterator(); iter.hasNext(); )
	{
	    key = (String) iter.next();
	    // Reach names with no matching node in this alignment are skipped, and their aliases are
	    // not added to the tree.
	    ReachNode reach = findReachNode( model, key );

	    if( reach == null ) 
		continue;

	    List aliases = (List) mapReach.get( key );

	    for(int i=0; i<aliases.size(); i++ )
	    {
		String alias = (String) aliases.get(i);
		// Each alias is appended after the reach's existing children, keeping the stored order.
		model.insertNodeInto( new AliasNode( alias ), reach, reach.getChildCount() );
	    }
	}
    }

    /**
     * find reach node for given name
     */
    private ReachNode findReachNode( DefaultTreeModel model, String name )
    {
	if( name == null ) 
	    return null;

	// All root children are ReachNodes because streamAlignmentComboChanged adds nothing else,
	// which is what the cast below relies on.
	DefaultMutableTreeNode root = (DefaultMutableTreeNode) model.getRoot();
	int nChild = root.getChildCount();
	
	for(int i=0; i<nChild; i++ )
	{
	    ReachNode child = (ReachNode) root.getChildAt(i); 
	    // Matches the reach's display text exactly and case-sensitively, returning the first reach
	    // with that name.
	    if( name.equals( child.toString() ) )
		return child;
	}

	return null;
    }

    /**
     * remove alias
     */
    protected void removeAliasAction()
    {
	TreePath selPath = _reachAliasTree.getSelectionPath();
	// A selection that has gone stale only refreshes the button states.
	if( selPath == null)
	{   treeSelectionChanged();
            return;
        }

	Object lastPath = selPath.getLastPathComponent();
	if( !( lastPath instanceof AliasNode) )
	{   treeSelectionChanged();
            return;
        }

	AliasNode alias = (AliasNode) lastPath;
	// The node is formatted into the prompt; its text is the alias name.
	String msg = Hec2I18n.getI18n("StreamAlignAliasEdtior.Msg.RemoveAlias").format(lastPath);

        if ( JOptionPane.showConfirmDialog( this, msg,  
                                            Hec2I18n.getI18n("StreamAlignAliasEdtior.Msg.RemoveAlias.Title").getText(),
					    JOptionPane.YES_NO_OPTION ) != JOptionPane.YES_OPTION )
	    return;

        ((DefaultTreeModel) _reachAliasTree.getModel()).removeNodeFromParent( alias );
	setModified( true );
    }

    /**
     * add alias to selected alignment reach
     */
    protected void addAliasAction()
    {
	/* only additions to ReachNodes */
	TreePath selPath = _reachAliasTree.getSelectionPath();

	if( selPath == null)
	{   treeSelectionChanged();
            return;
        }

	Object lastPath = selPath.getLastPathComponent();

	// When an alias is selected, its parent reach becomes the target, so selecting alias "B" under
	// reach R adds the new alias to R.
	if( !( lastPath instanceof ReachNode) )
	    if( lastPath instanceof TreeNode )
		lastPath = ((TreeNode) lastPath).getParent();

	if( !( lastPath instanceof ReachNode) )
	{   treeSelectionChanged();
            return;
        }

	ReachNode reach = (ReachNode) lastPath;

	String name = null;
	String msg = Hec2I18n.getI18n("StreamAlignAliasEdtior.Msg.AddAlias").format(lastPath);
	String title =  Hec2I18n.getI18n("StreamAlignAliasEdtior.Msg.AddAlias.Title").getText();
	boolean isValidAlias = false;

	while( !isValidAlias )
	{
	    isValidAlias = true;
	    name = JOptionPane.showInputDialog( this, msg, title, JOptionPane.WARNING_MESSAGE );
	
	    // Cancel returns null and ends the action with no change, as does an empty entry.
	    if (name == null  ||  name.length() == 0 ) 
		return;

	    // Duplicates are checked only among this reach's aliases; with "A" and "B" present,
	    // entering "B" shows an error and prompts again, "C" is appended as the third child, and
	    // the same name under another reach is allowed.
	    List children = reach.getChildNames();

	    /* make sure this is not duplicate alias */
	    for( int i=0; i<children.size(); i++ )
	    {
		if( name.equals( children.get(i) ) )
		{   
		    isValidAlias = false;
		    JOptionPane.showMessageDialog( this, 
						   Hec2I18n.getI18n("StreamAlignAliasEdtior.Msg.DuplicateAlias").format(name), 
						   Hec2I18n.getI18n("StreamAlignAliasEdtior.Msg.DuplicateAlias.Title").getText(), 
						   JOptionPane.ERROR_MESSAGE);
		}
	    }
	}

	AliasNode aliasNode = new AliasNode( name );
	((DefaultTreeModel) _reachAliasTree.getModel()).insertNodeInto( aliasNode,  reach, reach.getChildCount() );

	// The reach's path is expanded so the new alias is visible even if the reach was collapsed.
	TreeNode[] path = ((DefaultTreeModel) _reachAliasTree.getModel()).getPathToRoot( reach );
	_reachAliasTree.expandPath( new TreePath( path ) );

	setModified( true );
    }

    /**
     * save data ( through the stream alignment alias manager )
     */
    protected void saveForm()
    {
	/**** walk alignment models extracting reach & alias data */
	for( Iterator mapIter = _alignMap.keySet().iterator(); mapIter.hasNext(); )
	{
	    // Only alignments opened in this session are visited, so stored aliases of alignments
	    // never shown are not touched here.
	    StreamAlignmentIfc alignment = (StreamAlignmentIfc) mapIter.next();
	    Map mapReach = new HashMap();

	    /* walk reach nodes */
	    DefaultTreeModel model = _alignMap.get(alignment);
	    DefaultMutableTreeNode root = (DefaultMutableTreeNode) model.getRoot();
	    int nChild = root.getChildCount();
	
	    for(int i=0; i<nChild; i++ )
	    { 
		/* and get any alias nodes for this reach */
		ReachNode reach =  (ReachNode) root.getChildAt(i);
		int nAlias = reach.getChildCount();

		List aliasList = new ArrayList();
		for(int j=0; j<nAlias; j++ )
		{
		    AliasNode alias = (AliasNode) reach.getChildAt(j);
		    aliasList.add( alias.toString() );
		}

		/* save only if we have aliases */
		if( aliasList.size() > 0 )
		    mapReach.put( reach.toString(), aliasList );
		    
	    }

	    // Stored under the alignment name, the same key loadAliases reads.
	    _aliasManager.setReachAliasesFor( alignment.getName(), mapReach ); 
	}

	// The flag is cleared before the manager writes its data.
	setModified(false);
	_aliasManager.saveData();
    }

    /**
     * init controls
     */
    private void initData()
    {
	_aliasManager =  (StreamAlignAliasManager) Project.getCurrentProject().getManager(StreamAlignAliasManager.NAME, StreamAlignAliasManager.class);

	/*** alignment combo */
	List mappedFeatures = Project.getCurrentProject().getManagerProxyListForType( StreamAlignmentContainer.class );
	// The combo holds manager proxies, which streamAlignmentComboChanged casts to ManagerProxy.
	RmaListModel model = new RmaListModel( true, mappedFeatures );
	_streamAlignCombo.setModel( model );
	// Index 0 is selected only when the list has at least one alignment.
	if( model.size() > 0 )
	    _streamAlignCombo.setSelectedIndex( 0 );
	
	// Cleared last so that selections made during setup are not counted as user edits.
	setModified(false);
    }


    /**
     * restore window position/size from last invocation
     */
    private void restoreWindowSizeLocation()
    {
	// Uses the same preference key as setVisible, so a size saved on hiding is restored the next
	// time the editor opens.
	Browser.getBrowserFrame().getPreferences().setWindowSizeLocation( this, "StreamAlignAliasEditor" );
    }

    /**
     * save window position/size
     * @param visible
     */
    @Override
    public void setVisible(boolean visible)
    {
        // Every hide, whether from OK, Cancel or closeEditor, stores the current size and
        // location.
        if( !visible )
        { 
	    Browser.getBrowserFrame().getPreferences().saveWindowSizeLocation( this, "StreamAlignAliasEditor" );
        }
        super.setVisible( visible );
    }

    /**
     * alias node in the reach/alias tree
     */
    public class AliasNode extends DefaultMutableTreeNode
    {
	public AliasNode( String name )
	{
	    super(name);
	}

	public boolean isLeaf()
	{
	    // Aliases never take children, so the tree draws them as leaves.
	    return true;
	}
    }

    /**
     * reach node in the reach/alias tree
     */
    public class ReachNode extends DefaultMutableTreeNode
    {
	public ReachNode( StreamElement reach )
	{
	    // The user object is the StreamElement, so the node's text is its toString, which
	    // findReachNode matches and saveForm stores as the key.
	    super(reach);
	}

	public List<String> getChildNames()
	{
	    // Collects each child's text; for AliasNode children that is the alias name, which
	    // addAliasAction uses for its duplicate check.
	    int nChild = getChildCount();
	    List<String> children = new ArrayList<String>( nChild );
	    for(int i=0; i<nChild; i++ )
	    {
		children.add( getChildAt(i).toString() );
	    }

	    return children;
	}

	public boolean isLeaf()
	{
	    // A reach with no aliases still appears as an expandable branch instead of a leaf.
	    return false;
	}
    }

}
