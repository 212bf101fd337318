/*
 * Lets the user pick one ProgramOrderItem from a combo box and shows the picked item's
 * description, read-only, beneath it. fillForm(List) loads the choices, and
 * fillForm(ProgramOrderItem) refreshes the description. okAction refuses to hide the dialog while
 * nothing is selected, and cancelAction hides it and flags it canceled. Callers read the outcome
 * through isCanceled() and getModel(). Listener classes in the package are attached to the combo,
 * the button panel and the window, and they reach the combo through getModelNameCombo.
 */
package hec2.editors;

import hec2.model.ProgramOrderItem;
import hec2.util.Hec2I18n;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJComboBox;
import rma.swing.RmaJDialog;
import rma.swing.RmaJTextArea;
import rma.swing.list.RmaListModel;

public class SelectProgramOrderItemDialog extends RmaJDialog
{
    private RmaJComboBox modelName;
    private RmaJTextArea modelDescription;

    private ButtonCmdPanel cmdPanel;
    /**
     * Starts false and is changed only by okAction (false) and cancelAction (true).
     */
    private boolean _isCanceled = false;

    public SelectProgramOrderItemDialog(JDialog parent, boolean isModal )
    {
        super(parent, isModal );

        GridBagConstraints gbc;
        JLabel label;

        this.getContentPane().setLayout( new GridBagLayout() );

        // The size is set before setLocationRelativeTo, so the centering uses the 400x200 dialog.
        this.setSize(400, 200);
        this.setLocationRelativeTo(this.getParent() );
        this.setTitle( Hec2I18n.getI18n("SelectPoiDialog.Title").getText() );

        label = Hec2I18n.getI18n("SelectPoiDialog.NameLabel").createJLabel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = RmaInsets.insets(5, 5, 0, 0);
        this.getContentPane().add( label, gbc);

        modelName = new RmaJComboBox();
        modelName.setModel( new RmaListModel( true ) );
        label.setLabelFor( modelName );
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = RmaInsets.insets(5, 5, 0, 0);
        gbc.weightx = 1;
        this.getContentPane().add( modelName, gbc);

        label = Hec2I18n.getI18n("SelectPoiDialog.DescLabel").createJLabel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = RmaInsets.insets(5, 5, 0, 0);
        this.getContentPane().add( label, gbc);

        modelDescription = new RmaJTextArea();
        modelDescription.setEditable( false );
        label.setLabelFor( modelDescription );
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = RmaInsets.insets(5, 5, 0, 0);
        gbc.weightx = 1;
        // Rows 1 and 3 share extra height 3:1 and row 0 takes none, so 40 spare pixels give 30 to
        // the description and 10 to the button row.
        gbc.weighty = 3;
        this.getContentPane().add( new JScrollPane( modelDescription ), gbc);

        cmdPanel = new ButtonCmdPanel( ButtonCmdPanel.OK_CANCEL_BUTTONS );
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        // Row 2 is empty and GridBagLayout gives it no height; gridwidth 3 lets the panel span
        // both columns.
        gbc.gridy = 3;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = 3;
        gbc.anchor = GridBagConstraints.SOUTHWEST;
        gbc.insets = RmaInsets.insets(5, 5, 0, 0);
        gbc.weightx = 1;
        gbc.weighty = 1;
        this.getContentPane().add(cmdPanel, gbc);

        /**********
         * Add GUI element listeners
         **********/

	modelName.addItemListener(new SelectProgramOrderItemDialogItemListener(this));
	cmdPanel.addCmdPanelListener(new SelectProgramOrderItemDialogButtonListener(this));
	addWindowListener(new SelectProgramOrderItemWindowListener(this));
    }

    /**********
     * actions triggered by GUI elements
     **********/

    public void okAction()
    {
        String errMsg = null;
        JComponent errField = null;

	// A missing selection is the only check; it sets both the message and the component that
	// should take focus.
	if( modelName.getSelectedItem() == null )
	{   errMsg = Hec2I18n.getI18n("SelectPoiDialog.Msg.SelectModel").getText();
	    errField = modelName;
	}

	if( errMsg != null )
	{
	    JOptionPane.showMessageDialog( this, errMsg );
	    // The dialog stays visible and focus goes back to the combo so the user can correct the
	    // choice.
	    errField.requestFocus();
	    return;
	}

        this.setVisible( false );
        _isCanceled = false;
    }

    public void cancelAction()
    {
        this.setVisible( false );
        _isCanceled = true;
    }

    public boolean isCanceled()
    {   return _isCanceled;
    }

    /**
     * Returns null when nothing is selected; the cast holds for lists loaded by fillForm(List),
     * which keeps only ProgramOrderItem entries.
     */
    public ProgramOrderItem getModel()
    {   return (ProgramOrderItem) modelName.getSelectedItem();
    }

    public void fillForm( List modelList)
    {
        ArrayList newList = new ArrayList();

        // A null list installs an empty model and returns before the description is touched.
        if( modelList == null )
        {
            modelName.setModel(new RmaListModel( true, newList ) );
            return;
        }

        for( int i=0; i<modelList.size(); i++ )
        {
	    Object objModel = modelList.get(i);
	    // Entries of other types are dropped, so a list of [itemA, "x", itemB] leaves the combo
	    // holding itemA and itemB.
	    if( objModel instanceof ProgramOrderItem )
            {	ProgramOrderItem model = (ProgramOrderItem) objModel;
		newList.add( model );
	    }
        }

        modelName.setModel(new RmaListModel( true, newList ) );

        // The description follows whatever the new model reports as selected; a null selection
        // leaves the form cleared.
        fillForm( (ProgramOrderItem)  modelName.getSelectedItem() );
    }

    public void fillForm( ProgramOrderItem model )
    {
        // The form is cleared before the null check, so passing null leaves it empty.
        clearForm();

        if (model == null )
        {   return;
	}

	modelDescription.setText( model.getDescription() );
    }

    /**
     * gives the listeners of this package access to the model combo box
     */
    static RmaJComboBox getModelNameCombo( SelectProgramOrderItemDialog dialog )
    {   return dialog.modelName;
    }

}
