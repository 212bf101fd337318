/*
 * Controls closing and opening of a ProgramOrderEditor window. On close, unsaved changes bring up
 * a Yes/No/Cancel prompt: Yes saves and hides, No hides without saving, and Cancel keeps the
 * window open. On open, a new program order may be started.
 */
package hec2.editors;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

class ProgramOrderEditorWindowListener extends WindowAdapter
{
    final ProgramOrderEditor editor;

    ProgramOrderEditorWindowListener(ProgramOrderEditor editor)
    {
	super();
	this.editor = editor;
    }

    public void windowClosing(WindowEvent evt)
    {
	if (editor.isModified())
	{   
            int retVal = JOptionPane.showConfirmDialog(editor, 
                                                       "Changing the Program Order once it has been set can effect existing setup.  Save Changes?", 
                                                       "Confirm Close", JOptionPane.YES_NO_CANCEL_OPTION);
            // Cancel, or dismissing the prompt, falls to the default case, so the editor stays
            // visible with its changes intact.
            switch ( retVal )
            {
                case JOptionPane.YES_OPTION:
                    // The form is saved before hiding, so the edits are kept when the window goes
                    // away.
                    editor.saveForm(false);                     
                    editor.setVisible( false );
                    break;
                case JOptionPane.NO_OPTION:
                    editor.setVisible( false );
                    break;
                default:
                    break;
            }
	}
        else
        {
            editor.setVisible( false );
        }
    }

    public void windowOpened (WindowEvent evt)
    {
	// The editor class decides whether this window should begin a new program order as soon as it
	// opens.
	if (ProgramOrderEditor.isOpenNewDialog(editor))
	    editor.newProgramOrder();

    }
    
}
