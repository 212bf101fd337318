/*
 * Login dialog for RMI servers. The login button and Enter both configure and run an
 * RmiServerLoginAction synchronously. On success, the dialog clears its canceled flag and hides
 * unless hiding was turned off. The setup button opens an RmiServerLoginSetup window that is
 * reused across clicks and refilled from the server list each time.
 */
package hec2.rmi.ui;

import hec.login.gui.AbstractLoginDialog;

import hec2.rmi.action.RmiServerLoginAction;
import hec2.rmi.serverinfo.RmiServerInfo;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

@SuppressWarnings("serial")
public class RmiServerLoginDialog extends AbstractLoginDialog
{

	private String _appName; 
	private RmiServerLoginAction _loginAction;
	/**
	 * Defaults to true, so a successful login hides the dialog unless the caller turns this off.
	 */
	private boolean _visibleActionsEnabled = true;
	private String _serverName;

	/**
	 * The app name is passed on to the login action.
	 * @param name
	 */
	public void setAppName(String name)
	{
		_appName = name;
	}
	
	public String getAppName()
	{
		return _appName;
	}
	
	/**
	 * This server name is given to the login setup, which sets it on
	 * newly added server rows.
	 * @param name
	 */
	public void setServerName(String name)
	{
		_serverName = name;
	}
	
	public String getServerName()
	{
		return _serverName;
	}
	
	
	protected boolean isPasswordFieldDisabled()
	{
		return false;
	}

	protected void actionPerformedCancel(ActionEvent e)
	{
		cancelDialog();
	}

	
	
	@Override
	protected void enterPressed()
	{
		// Enter runs the same path as the login button, with a null event.
		this.actionPerformedLogin(null);
	}

	
	@Override
	protected void actionPerformedLogin(ActionEvent e)
	{

		// The cast assumes the server list holds RmiServerInfo entries; any other ServerInfo type
		// throws ClassCastException here.
		RmiServerInfo info = (RmiServerInfo)getSelectedServer();
		
		// The action is created once and then reused, unless setLoginAction supplied one first.
		if (_loginAction == null)
		{
			_loginAction = new RmiServerLoginAction();
		}
		// All inputs are set again on every attempt, so a reused action always sees the current
		// form values.
		_loginAction.setUser(this.getUsername());
		_loginAction.setPassword(this.getPassword());
		_loginAction.setServerInfo(info);
		_loginAction.setAppName(getAppName());
		_loginAction.actionPerformed(e);
		boolean ok = _loginAction.isSuccessful();
		// A failed login leaves the dialog visible and does not change the canceled flag.
		if (ok)
		{
			_canceled = false;
			if (_visibleActionsEnabled)
				this.setVisible(false);
		}

	}
	
	/**
	 * If this is set to false the dialog won't disappear after a
	 * successful login.
	 * 
	 * @param enable
	 */
	public void setVisibleActionsEnabled(boolean enable)
	{
		_visibleActionsEnabled = enable;
	}
	

    protected void actionPerformedSetup(ActionEvent e)
    {
        if (_loginSetup == null)
        {
            Window frame = SwingUtilities.windowForComponent(this.getContentPane());
            String title = "Login Server Setup";

            // The server name is passed only when the setup window is first built; later
            // setServerName calls do not reach it.
            _loginSetup = new RmiServerLoginSetup(frame, this, title, _serverName);
            _loginSetup.fillForm(_serverInfoList, RmiServerInfo.class);
            // The error-dialog flag stays raised while setVisible runs and is lowered once it
            // returns.
            _errorDialogOpen = true;
            _loginSetup.setVisible(true);
            _errorDialogOpen = false;
        }
        else
        {
            _errorDialogOpen = true;
            // The form is refilled on every open so that it shows the current server list.
            _loginSetup.fillForm(_serverInfoList, RmiServerInfo.class);
            _loginSetup.setVisible(true);
            _loginSetup.toFront();
            _errorDialogOpen = false;
        }

    }
    
    public void setServerSetupEnabled(boolean enable)
    {
    	jButtonLoginSetup.setEnabled(enable);
    }
    
    public void setLoginAction(RmiServerLoginAction loginAction)
    {
    	_loginAction = loginAction;
    }
    
    public RmiServerLoginAction getLoginAction()
    {
    	return _loginAction;
    }
}
