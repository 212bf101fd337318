/*
 * Undoable command that swaps an RmaJList's model for a new RmaListModel built from given items,
 * keeping the old model so undo can put it back.
 */
package hec2.undo;

import com.rma.command.AbstractCommand;
import com.rma.command.CommandProcessor;

import javax.swing.ListModel;

import rma.swing.RmaJList;
import rma.swing.list.RmaListModel;

public class ListModelCommand extends AbstractCommand
{
	private ListModel previousModel;

	private Object[] newItems;
	private boolean sorted;
	private CommandProcessor commandProcessor;
	private RmaJList list;

	public ListModelCommand(RmaJList list,
	                        Object[] newItems, boolean sorted, CommandProcessor commandProcessor)
	{
		// keep track of the old model and the new parameters
		previousModel = list.getModel();
		this.list = list;
		this.newItems = newItems;
		this.sorted = sorted;
		this.commandProcessor = commandProcessor;
		// do the command
		commandProcessor.invokeCommand(this);
	}

	@Override
	public boolean doCommand()
	{
		// Each do or redo builds a fresh model from the same stored array.
		list.setModel(new RmaListModel(sorted, newItems));
		return true;
	}

	@Override
	public boolean undoCommand()
	{
		// The same model object as before is restored.
		list.setModel(previousModel);
		return true;
	}

	@Override
	public String getCommandMessage()
	{
		return null;
	}
}
