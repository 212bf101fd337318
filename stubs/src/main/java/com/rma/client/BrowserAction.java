// Stand-in for the host class com.rma.client.BrowserAction (RMA browser framework): an application action that the main window lists
// in its Actions menu and enables only while what it needs (a project) is there.
package com.rma.client;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import com.rma.event.ProjectAdapter;
import com.rma.event.ProjectEvent;
import com.rma.model.Project;
import com.rma.util.I18n;

import rma.swing.event.ReflectListener;

public class BrowserAction extends AbstractAction
{
	private static final List<BrowserAction> _actionList = new ArrayList<>();
	private boolean _needsProject;
	private boolean _needsMapWindow;
	private Object _target;
	private ProjectAdapter _needsListener;
	private InternalFrameAdapter _mapListener;

	public BrowserAction(String text, Icon icon, String name)
	{
		super(text, icon);
		putValue(ACTION_COMMAND_KEY, name);
	}

	public BrowserAction(String text, Icon icon, String tooltip, String name)
	{
		this(text, icon, name);
		putValue(SHORT_DESCRIPTION, tooltip);
	}

	public BrowserAction(I18n i18n, Icon icon, String name)
	{
		this(i18n.getText(), icon, i18n.getTooltip(), name);
		if (i18n.getMnemonic() != 0)
		{
			putValue(MNEMONIC_KEY, i18n.getMnemonic());
		}
		putValue(ACCELERATOR_KEY, i18n.getKeyStroke());
	}

	/**
	 * An action that calls the target's public no-argument method of that name; it is put in the action list
	 * (in place of an earlier one of the same name).
	 */
	public static BrowserAction getAction(I18n i18n, Object target, String methodName)
	{
		BrowserAction action = new BrowserAction(i18n, null, methodName);
		action._target = target;
		synchronized (_actionList)
		{
			_actionList.removeIf(a -> methodName.equals(a.getValue(ACTION_COMMAND_KEY)) && a._target != null);
			_actionList.add(action);
		}
		return action;
	}

	/** the actions of the application, shown in the main window's Actions menu */
	public static List<BrowserAction> getActionList()
	{
		return _actionList;
	}

	public void setNeedsProject(boolean b)
	{
		_needsProject = b;
		watchNeeds();
	}

	public void setNeedsMapWindow(boolean b)
	{
		_needsMapWindow = b;
		watchNeeds();
	}

	/** enables the action as what it needs allows: an open project, a map window on the main window */
	public void updateEnabled()
	{
		Project p = Project.getCurrentProject();
		BrowserFrame frame = Browser.getBrowserFrame();
		setEnabled((!_needsProject || p != null && !p.isNoProject())
			&& (!_needsMapWindow || frame != null && frame.getActiveMapWindow() != null));
	}

	/** keeps the enabled state up to date as projects and map windows open and close */
	private void watchNeeds()
	{
		updateEnabled();
		if (_needsListener == null && (_needsProject || _needsMapWindow))
		{
			_needsListener = new ProjectAdapter()
			{
				@Override
				public void projectLoaded(ProjectEvent e)
				{
					updateEnabled();
				}

				@Override
				public void projectClosed(ProjectEvent e)
				{
					updateEnabled();
				}
			};
			Project.addStaticProjectListener(_needsListener);
		}
		BrowserFrame frame = Browser.getBrowserFrame();
		if (_needsMapWindow && _mapListener == null && frame != null)
		{
			_mapListener = new InternalFrameAdapter()
			{
				@Override
				public void internalFrameOpened(InternalFrameEvent e)
				{
					updateEnabled();
				}

				@Override
				public void internalFrameClosed(InternalFrameEvent e)
				{
					updateEnabled();
				}
			};
			frame.getDesktop().addInternalFrameListener(_mapListener);
			for (JInternalFrame f : frame.getDesktop().getAllFrames())
			{
				f.addInternalFrameListener(_mapListener);
			}
		}
	}

	public void actionPerformed(ActionEvent e)
	{
		if (_target != null)
		{
			ReflectListener.invoke(_target, (String)getValue(ACTION_COMMAND_KEY));
		}
	}
}
