/*
 * Browser action that opens a new StreamAlignAliasEditor over the main browser frame each time it
 * fires.
 */
package hec2.actions;

import com.rma.client.Browser;
import com.rma.client.BrowserAction;

import hec2.editors.StreamAlignAliasEditor;
import hec2.util.Hec2I18n;

import java.awt.event.ActionEvent;

public class StreamAlignAliasEditorAction extends BrowserAction
{
	public StreamAlignAliasEditorAction()
	{
		super(Hec2I18n.getI18n("StreamAlignAliasEdtior"), null, "streamAlignAliasEditor");
		// Flags the action as needing an open project.
		setNeedsProject(true);
	}

	public void actionPerformed(ActionEvent e)
	{
		StreamAlignAliasEditor editor = new StreamAlignAliasEditor(Browser.getBrowserFrame());
		editor.setVisible(true);
	}
}
