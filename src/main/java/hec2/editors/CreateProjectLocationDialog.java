/*
 * Modal dialog that shows a project-locations options page above an OK/Cancel button row, titled
 * with the browser's project label. Construction builds the controls, attaches a
 * CreateProjectLocationCmdListener to the buttons, fills the page from the current project, then
 * sizes the dialog and centers it on its parent. saveForm writes the page back to the current
 * project, but no method in this class calls it.
 */
package hec2.editors;

import com.rma.client.Browser;
import com.rma.model.Project;

import hec2.client.ProjectLocationsOptionsPage;
import hec2.util.Hec2I18n;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;

public class CreateProjectLocationDialog extends RmaJDialog
{
    private ProjectLocationsOptionsPage _locationsPanel;
    private ButtonCmdPanel _cmdPanel;

    public CreateProjectLocationDialog( Frame frame )
    {
        super(frame, true);
        this.initDialog();
    }

    public CreateProjectLocationDialog( Dialog dialog )
    {
        super(dialog, true);
        this.initDialog();
    }

    /**
     * The order matters: addListeners needs _cmdPanel from buildControls, and fillForm needs
     * _locationsPanel. pack must come after all content is added so the computed size fits it, and
     * centering needs that size.
     */
    protected void initDialog()
    {
        this.buildControls();
        this.addListeners();
        this.fillForm();
        this.pack();
        this.setLocationRelativeTo(getParent());
    }

    protected void buildControls()
    {
        getContentPane().setLayout(new GridBagLayout());

        String projectLabel = Browser.getBrowser().getProjectLabel();
        this.setTitle( Hec2I18n.getI18n("CreateProjectLocationDialog.Title").format(projectLabel) );

        _locationsPanel = new ProjectLocationsOptionsPage( );
        GridBagConstraints c = new GridBagConstraints();
        c.gridx=GridBagConstraints.RELATIVE;
        c.gridy=GridBagConstraints.RELATIVE;
        c.gridwidth=GridBagConstraints.REMAINDER;
        c.weightx=1.0;
        // The locations page takes all vertical growth, while the button row below has weighty 0.0
        // and keeps its preferred height.
        c.weighty=1.0;
        c.anchor=GridBagConstraints.NORTHWEST;
        c.fill=GridBagConstraints.HORIZONTAL;
        c.insets=RmaInsets.INSETS5505;
        getContentPane().add(_locationsPanel,c);

        _cmdPanel = new ButtonCmdPanel(ButtonCmdPanel.OK_CANCEL_BUTTONS);
        c.gridx=GridBagConstraints.RELATIVE;
        c.gridy=GridBagConstraints.RELATIVE;
        c.gridwidth=GridBagConstraints.REMAINDER;
        c.weightx=1.0;
        c.weighty=0.0;
        c.anchor=GridBagConstraints.SOUTHWEST;
        c.fill=GridBagConstraints.HORIZONTAL;
        c.insets=RmaInsets.INSETS5555;
        getContentPane().add(_cmdPanel,c);
    }

    protected void addListeners()
    {
       _cmdPanel.addCmdPanelListener( new CreateProjectLocationCmdListener(this) );
    }

    protected void fillForm()
    {
        // Both fillForm and saveForm look up the current project at call time, so they read and
        // write whichever project is current then.
        Project cProj = Project.getCurrentProject();
        _locationsPanel.fillPanel( cProj );
    }        
    
    protected void saveForm()
    {
        Project cProj = Project.getCurrentProject();
        _locationsPanel.savePanel( cProj );
    }

}
