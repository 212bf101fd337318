package hec2.client;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

/**
 * Listen for Window Events.
 */
class OpenProjectWindowListener
        extends WindowAdapter
{
    final OpenProjectDialog dialog;

    /**
     * Constructor
     *
     */
    OpenProjectWindowListener(final OpenProjectDialog dialog)
    {
        this.dialog = dialog;
    }


    /**
     * Called when the window is closing.
     * @param e a WindowEvent object.
     */
    public void windowClosing(WindowEvent e)
    {
        if (e.getSource() == this.dialog)
        {
            dialog.handleWindowClosing(e);
        }
    }

    /**
     * Called when the window is activated.
     * @param e a WindowEvent object.
     */
    public void windowActivated(WindowEvent e)
    {
        SwingUtilities.invokeLater(new FocusDialogRunnable(this));
    }

}
