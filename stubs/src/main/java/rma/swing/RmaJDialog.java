// Stand-in for the host class rma.swing.RmaJDialog (RMA swing library): a JDialog with a default size, Enter/Escape keys and a modified flag.
package rma.swing;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

public class RmaJDialog extends JDialog
{
	private boolean _modified;
	private Dimension _defaultSize;

	public RmaJDialog()
	{
		super();
	}

	public RmaJDialog(Frame owner, boolean modal)
	{
		super(owner, modal);
	}

	public RmaJDialog(Dialog owner, boolean modal)
	{
		super(owner, modal);
	}

	public boolean isModified()
	{
		return _modified;
	}

	public void setModified(boolean modified)
	{
		_modified = modified;
	}

	/** empties the form; subclasses fill it again */
	public void clearForm()
	{
		setModified(false);
	}

	/** the smallest size the dialog takes (its preferred size is at least this) */
	public void setDefaultSize(int width, int height)
	{
		_defaultSize = new Dimension(width, height);
		setSize(Math.max(getWidth(), width), Math.max(getHeight(), height));
	}

	@Override
	public Dimension getPreferredSize()
	{
		Dimension d = super.getPreferredSize();
		if (_defaultSize != null)
		{
			d = new Dimension(Math.max(d.width, _defaultSize.width), Math.max(d.height, _defaultSize.height));
		}
		return d;
	}

	/** centres the dialog over its owner */
	public void setLocation()
	{
		setLocationRelativeTo(getOwner());
	}

	/** Enter presses the root pane's default button */
	public void registerEnterKey(boolean on)
	{
		registerKey(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "rmaEnter", on, () ->
		{
			if (getRootPane().getDefaultButton() != null)
			{
				getRootPane().getDefaultButton().doClick();
			}
		});
	}

	/** Escape closes the window as its close box would */
	public void registerEscapeKey(boolean on)
	{
		registerKey(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "rmaEscape", on,
			() -> dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING)));
	}

	private void registerKey(KeyStroke ks, String name, boolean on, Runnable r)
	{
		if (!on)
		{
			getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).remove(ks);
			return;
		}
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(ks, name);
		getRootPane().getActionMap().put(name, new AbstractAction()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				r.run();
			}
		});
	}
}
