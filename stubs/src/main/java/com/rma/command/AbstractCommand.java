// Stand-in for the host class com.rma.command.AbstractCommand (RMA command/undo framework): one undoable edit.
package com.rma.command;

public abstract class AbstractCommand
{
	/** @return true if done */
	public abstract boolean doCommand();

	/** @return true if undone */
	public abstract boolean undoCommand();

	/** the text shown for the undo/redo of this command */
	public abstract String getCommandMessage();
}
