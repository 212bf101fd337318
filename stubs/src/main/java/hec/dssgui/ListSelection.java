// Stand-in for the host class hec.dssgui.ListSelection (HEC-DSSVue's main window, embedded): a plain window showing the DSS file it is given.
package hec.dssgui;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

public class ListSelection extends JFrame
{
	private final String _title;
	private final JLabel _fileLabel = new JLabel("No DSS file open");
	private final JTextArea _info = new JTextArea(8, 50);

	/** mode and flags are DSSVue's (list mode, embedded, ...); the stand-in keeps only the title */
	public ListSelection(String title, int mode, boolean embedded, boolean b2, boolean b3)
	{
		super(title);
		_title = title;
		setDefaultCloseOperation(embedded ? WindowConstants.HIDE_ON_CLOSE : WindowConstants.EXIT_ON_CLOSE);
		_info.setEditable(false);
		getContentPane().add(_fileLabel, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(_info), BorderLayout.CENTER);
		pack();
		setLocationByPlatform(true);
	}

	public void setDssFilename(String filename)
	{
		File f = new File(filename);
		setTitle(_title + " - " + f.getName());
		_fileLabel.setText("DSS File: " + filename);
		_info.setText(f.exists() ? "Size: " + f.length() + " bytes\nLast modified: " + new java.util.Date(f.lastModified())
				: "The file does not exist.");
	}
}
