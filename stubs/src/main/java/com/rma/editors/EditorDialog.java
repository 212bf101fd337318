// Stand-in for the host class com.rma.editors.EditorDialog (RMA client editors): a JDialog editing data, with a modified state (never read-only here).
package com.rma.editors;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JDialog;

public class EditorDialog extends JDialog
{
	private boolean _modified;

	public EditorDialog()
	{
		super();
	}

	public EditorDialog(Frame owner, boolean modal)
	{
		super(owner, modal);
	}

	public EditorDialog(Dialog owner, boolean modal)
	{
		super(owner, modal);
	}

	public EditorDialog(Window owner, boolean modal)
	{
		super(owner, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
	}

	public EditorDialog(Window owner)
	{
		super(owner);
	}

	/** nothing here opens an editor read-only */
	public boolean isReadOnly()
	{
		return false;
	}

	public boolean isModified()
	{
		return _modified;
	}

	public void setModified(boolean modified)
	{
		_modified = modified;
	}
}
