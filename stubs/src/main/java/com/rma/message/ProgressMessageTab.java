// Stand-in for the host class com.rma.message.ProgressMessageTab (RMA message framework): a MessageTab with a progress bar.
package com.rma.message;

import java.awt.BorderLayout;

import javax.swing.JProgressBar;

public class ProgressMessageTab extends MessageTab
{
	private final JProgressBar _progress = new JProgressBar();
	private boolean _stayOnTop;

	public ProgressMessageTab(String name)
	{
		super(name);
		_progress.setStringPainted(true);
		add(_progress, BorderLayout.SOUTH);
	}

	public void setIndeterminate(boolean b)
	{
		_progress.setIndeterminate(b);
	}

	/** keeps this tab the selected one while progress goes on */
	public void setStayOnTop(boolean b)
	{
		_stayOnTop = b;
	}

	public void setProgress(int value)
	{
		_progress.setValue(value);
		if (_stayOnTop && getParent() instanceof javax.swing.JTabbedPane)
		{
			((javax.swing.JTabbedPane)getParent()).setSelectedComponent(this);
		}
	}

	public void setProgressMax(int max)
	{
		_progress.setMaximum(max);
	}

	public int getProgressMaximum()
	{
		return _progress.getMaximum();
	}

	public void incrementProgress()
	{
		incrementProgress(1);
	}

	public void incrementProgress(int amount)
	{
		setProgress(_progress.getValue() + amount);
	}
}
