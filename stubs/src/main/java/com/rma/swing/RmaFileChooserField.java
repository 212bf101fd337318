// Stand-in for the host class com.rma.swing.RmaFileChooserField (RMA client swing): a path text field with a "..." button opening a file chooser.
package com.rma.swing;

import java.awt.BorderLayout;
import java.awt.event.FocusListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

import hec.event.FileSelectedEvent;
import hec.event.FileSelectedListener;

public class RmaFileChooserField extends JPanel
{
	private final JTextField _pathField = new JTextField(25);
	private final JButton _browseButton = new JButton("...");
	private final List<FileSelectedListener> _listeners = new ArrayList<>();
	private List _filters = new ArrayList();
	private String _chooserTitle;
	private String _defaultPath;

	public RmaFileChooserField()
	{
		super(new BorderLayout(3, 0));
		add(_pathField, BorderLayout.CENTER);
		add(_browseButton, BorderLayout.EAST);
		_browseButton.addActionListener(e -> browse());
	}

	private void browse()
	{
		String start = getPath().isEmpty() ? _defaultPath : getPath();
		JFileChooser fc = new JFileChooser(start);
		fc.setDialogTitle(_chooserTitle);
		for (Object f : _filters)
		{
			fc.addChoosableFileFilter((FileFilter) f);
		}
		if (!_filters.isEmpty())
		{
			fc.setFileFilter((FileFilter) _filters.get(0));
		}
		if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
		{
			File f = fc.getSelectedFile();
			_pathField.setText(f.getAbsolutePath());
			FileSelectedEvent e = new FileSelectedEvent(this, f.getAbsolutePath());
			for (FileSelectedListener l : new ArrayList<>(_listeners))
			{
				l.fileSelected(e);
			}
		}
	}

	/** javax.swing.filechooser.FileFilter objects (e.g. rma.util.RMAFilenameFilter) offered in the chooser */
	public void setFilters(List filters)
	{
		_filters = filters == null ? new ArrayList() : filters;
	}

	public void setChooserTitle(String title)
	{
		_chooserTitle = title;
	}

	/** the folder the chooser opens in when the field is empty */
	public void setDefaultPath(String path)
	{
		_defaultPath = path;
	}

	public String getPath()
	{
		return _pathField.getText().trim();
	}

	public void setPath(String path)
	{
		_pathField.setText(path);
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		_pathField.setEnabled(enabled);
		_browseButton.setEnabled(enabled);
	}

	public void addFileSelectedListener(FileSelectedListener l)
	{
		_listeners.add(l);
	}

	/** focus listeners watch the path text field, where the user types */
	@Override
	public synchronized void addFocusListener(FocusListener l)
	{
		if (_pathField == null)
		{
			super.addFocusListener(l);
			return;
		}
		_pathField.addFocusListener(l);
	}
}
