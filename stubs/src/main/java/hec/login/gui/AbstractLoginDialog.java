// Stand-in for the host class hec.login.gui.AbstractLoginDialog (HEC login library): the modal login form (server choice with
// Setup..., user name, password, Login and Cancel); the subclass does the login.
package hec.login.gui;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import hec.login.data.ServerInfo;

public abstract class AbstractLoginDialog extends JDialog implements ServerInfoDelegate
{
	protected boolean _canceled = true;
	protected DefaultLoginSetup _loginSetup;
	protected List<ServerInfo> _serverInfoList = new ArrayList<>();
	protected boolean _errorDialogOpen;
	protected JButton jButtonLoginSetup = new JButton("Setup...");
	private final JComboBox<ServerInfo> _serverCombo = new JComboBox<>();
	private final JTextField _userField = new JTextField(18);
	private final JPasswordField _passwordField = new JPasswordField(18);

	public AbstractLoginDialog()
	{
		super((Frame) null, "Login", true);
		JButton login = new JButton("Login");
		JButton cancel = new JButton("Cancel");
		login.addActionListener(this::actionPerformedLogin);
		cancel.addActionListener(this::actionPerformedCancel);
		jButtonLoginSetup.addActionListener(this::actionPerformedSetup);
		JPanel p = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(4, 6, 4, 6);
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		addRow(p, c, 0, "Server:", _serverCombo);
		c.gridx = 2;
		p.add(jButtonLoginSetup, c);
		addRow(p, c, 1, "User Name:", _userField);
		addRow(p, c, 2, "Password:", _passwordField);
		JPanel buttons = new JPanel();
		buttons.add(login);
		buttons.add(cancel);
		c.gridx = 0;
		c.gridy = 3;
		c.gridwidth = 3;
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.CENTER;
		p.add(buttons, c);
		setContentPane(p);
		getRootPane().setDefaultButton(null);
		bindKey(KeyEvent.VK_ENTER, "login", this::enterPressed);
		bindKey(KeyEvent.VK_ESCAPE, "cancel", () -> actionPerformedCancel(null));
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosing(WindowEvent e)
			{
				actionPerformedCancel(null);
			}
		});
		pack();
		setLocationRelativeTo(null);
	}

	private static void addRow(JPanel p, GridBagConstraints c, int row, String label, JComponent field)
	{
		c.gridy = row;
		c.gridx = 0;
		p.add(new JLabel(label), c);
		c.gridx = 1;
		p.add(field, c);
	}

	private void bindKey(int key, String name, Runnable r)
	{
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(key, 0), name);
		getRootPane().getActionMap().put(name, new AbstractAction()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				r.run();
			}
		});
	}

	protected abstract boolean isPasswordFieldDisabled();

	protected abstract void actionPerformedCancel(ActionEvent e);

	protected abstract void enterPressed();

	protected abstract void actionPerformedLogin(ActionEvent e);

	protected abstract void actionPerformedSetup(ActionEvent e);

	@Override
	public void setVisible(boolean visible)
	{
		_passwordField.setEnabled(!isPasswordFieldDisabled());
		super.setVisible(visible);
	}

	/** the servers to choose from */
	public void fillForm(List<ServerInfo> servers)
	{
		Object selected = getSelectedServer();
		_serverInfoList = servers == null ? new ArrayList<>() : servers;
		_serverCombo.removeAllItems();
		for (ServerInfo info : _serverInfoList)
		{
			_serverCombo.addItem(info);
		}
		if (selected != null)
		{
			setSelectedServer((ServerInfo) selected);
		}
	}

	/** the setup dialog's OK: its rows become the servers */
	public void serversChanged(List<ServerInfo> servers)
	{
		fillForm(servers);
	}

	public List<ServerInfo> getServers()
	{
		return _serverInfoList;
	}

	public ServerInfo getSelectedServer()
	{
		return (ServerInfo) _serverCombo.getSelectedItem();
	}

	/** selects the server with the same saved form */
	public void setSelectedServer(ServerInfo server)
	{
		for (int i = 0; i < _serverCombo.getItemCount(); i++)
		{
			if (_serverCombo.getItemAt(i).toSerializeString().equals(server.toSerializeString()))
			{
				_serverCombo.setSelectedIndex(i);
				return;
			}
		}
	}

	public String getUsername()
	{
		return _userField.getText();
	}

	public void setUsername(String name)
	{
		_userField.setText(name);
	}

	public String getPassword()
	{
		return new String(_passwordField.getPassword());
	}

	public void setPassword(String password)
	{
		_passwordField.setText(password);
	}

	public boolean isCanceled()
	{
		return _canceled;
	}

	public void cancelDialog()
	{
		_canceled = true;
		setVisible(false);
	}
}
