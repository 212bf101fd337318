/*
 * Browser action that opens a new create-project-location dialog over the main browser frame each
 * time it fires; the two public overloads let other code open the same dialog owned by a given
 * frame or dialog.
 */
package hec2.actions;

import com.rma.client.Browser;
import com.rma.client.BrowserAction;

import hec2.editors.CreateProjectLocationDialog;
import hec2.util.Hec2I18n;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;

public class CreateProjectLocationsAction extends BrowserAction
{
	public CreateProjectLocationsAction()
	{
		super(Hec2I18n.getI18n("CreateProjectLocationAction"), null, "createProjectLocations");
	}

	public void actionPerformed(ActionEvent e)
	{
		displayCreateProjectLocationDialog(Browser.getBrowserFrame());
	}

	public void displayCreateProjectLocationDialog(Frame frame)
	{
		new CreateProjectLocationDialog(frame).setVisible(true);
	}

	public void displayCreateProjectLocationDialog(Dialog dialog)
	{
		CreateProjectLocationDialog dlg = new CreateProjectLocationDialog(dialog);
		dlg.setVisible(true);
	}
}
