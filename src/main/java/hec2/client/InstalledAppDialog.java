/*
 * Shows a read-only text listing of installed HEC applications found by FindHecApp, with a Close
 * button. The constructor builds the layout, attaches the close listener and loads the text before
 * pack, so the dialog is sized to the loaded text and then centered on its parent.
 */
package hec2.client;

import hec2.util.FindHecApp;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JScrollPane;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;
import rma.swing.RmaJTextArea;

public class InstalledAppDialog extends RmaJDialog
{
	private RmaJTextArea _versionTxt;
	private ButtonCmdPanel _cmdPanel;

	public InstalledAppDialog(Frame frame, boolean isModal)
	{
		super(frame, isModal);
		buildLayout();
		addListeners();
		loadVersionText();
		pack();
		setLocationRelativeTo(getParent());
	}

	private void buildLayout()
	{
		getContentPane().setLayout(new GridBagLayout());
		setTitle("Installed HEC Applications");
		_versionTxt = new RmaJTextArea();
		_versionTxt.setEditable(false);
		GridBagConstraints gbc = new GridBagConstraints();

		//---top row
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = RmaInsets.INSETS5505;
		getContentPane().add(new JScrollPane(_versionTxt), gbc);

		//row 2
		{
			_cmdPanel = new ButtonCmdPanel(ButtonCmdPanel.CLOSE_BUTTON);
			gbc.gridx = 0;
			// gridy 10 only places the button row below the text row, since empty grid rows take
			// no space.
			gbc.gridy = 10;
			gbc.weightx = 1.0;
			gbc.weighty = 0.0;
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.insets = RmaInsets.INSETS5505;
			getContentPane().add(_cmdPanel, gbc);
		}
	}

	private void addListeners()
	{
		_cmdPanel.addCmdPanelListener(new InstalledAppDialogCloseListener(this));
	}

	private void loadVersionText()
	{
		FindHecApp fha = new FindHecApp("HEC");
		// findInfo runs before getAll, which returns the text shown.
		fha.findInfo();
		String str = fha.getAll();
		_versionTxt.setText(str);
	}
}
