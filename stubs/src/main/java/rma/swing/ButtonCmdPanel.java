// Stand-in for the host class rma.swing.ButtonCmdPanel (RMA swing library): a row of OK/Cancel/Apply/Close buttons chosen by a bit mask.
package rma.swing;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;

public class ButtonCmdPanel extends JPanel
{
	public static final int APPLY_BUTTON = 2;
	public static final int CANCEL_BUTTON = 4;
	public static final int OK_BUTTON = 8;
	public static final int CLOSE_BUTTON = 256;
	public static final int OK_CANCEL_BUTTONS = OK_BUTTON | CANCEL_BUTTON;

	private final List<ButtonCmdPanelListener> _listeners = new ArrayList<>();
	private JButton _applyButton;
	private JButton _okButton;

	public ButtonCmdPanel(int buttons)
	{
		super(new FlowLayout(FlowLayout.RIGHT));
		if ((buttons & OK_BUTTON) != 0)
		{
			_okButton = addButton("OK", 'O', OK_BUTTON);
		}
		if ((buttons & CANCEL_BUTTON) != 0)
		{
			addButton("Cancel", 'C', CANCEL_BUTTON);
		}
		if ((buttons & APPLY_BUTTON) != 0)
		{
			_applyButton = addButton("Apply", 'A', APPLY_BUTTON);
		}
		if ((buttons & CLOSE_BUTTON) != 0)
		{
			addButton("Close", 'C', CLOSE_BUTTON);
		}
	}

	private JButton addButton(String text, char mnemonic, int id)
	{
		JButton b = new JButton(text);
		b.setMnemonic(mnemonic);
		b.setName(text);
		b.addActionListener(e -> fire(id, text));
		add(b);
		return b;
	}

	/** the OK button becomes the default button (Enter) of the window showing the panel */
	@Override
	public void addNotify()
	{
		super.addNotify();
		if (_okButton != null && getRootPane() != null && getRootPane().getDefaultButton() == null)
		{
			getRootPane().setDefaultButton(_okButton);
		}
	}

	private void fire(int id, String command)
	{
		ActionEvent e = new ActionEvent(this, id, command);
		for (ButtonCmdPanelListener l : new ArrayList<>(_listeners))
		{
			l.buttonCmdActionPerformed(e);
		}
	}

	public void addCmdPanelListener(ButtonCmdPanelListener l)
	{
		_listeners.add(l);
	}

	public void setApplyAlwaysOn(boolean on)
	{
		if (_applyButton != null && on)
		{
			_applyButton.setEnabled(true);
		}
	}
}
