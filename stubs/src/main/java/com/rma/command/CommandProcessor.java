// Stand-in for the host interface com.rma.command.CommandProcessor (RMA command/undo framework): runs commands and keeps them for undo.
package com.rma.command;

public interface CommandProcessor
{
	/** does the command and keeps it for undo when it succeeds */
	boolean invokeCommand(AbstractCommand command);
}
