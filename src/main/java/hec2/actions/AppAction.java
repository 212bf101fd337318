/*
 * Launches an external program, given by path at construction, each time this browser action
 * fires; launch failures are only printed, never thrown.
 */
package hec2.actions;

import com.rma.client.BrowserAction;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.Icon;

import rma.util.RMAIO;

public class AppAction extends BrowserAction implements javax.swing.Action
{
	private String _program;

	public AppAction(String name, Icon icon, String program)
	{
		super(name, icon, null, RMAIO.getFileFromPath(program));
		putValue(javax.swing.Action.SHORT_DESCRIPTION, program);
		_program = program;
	}

	public void actionPerformed(ActionEvent event)
	{
		String program;
		File file = new File(_program);
		try
		{
			// If canonicalizing fails, the stored path is launched as given.
			program = file.getCanonicalPath();
		}
		catch (IOException ioe)
		{
			program = _program;
		}

		try
		{
			ProcessBuilder pb = new ProcessBuilder(program);
			// Started with no arguments and not waited on.
			pb.start();
		}
		catch (Exception e)
		{
			System.out.println("actionPerformed:failed to launch " + program + " Error:" + e);
		}

	}
}
