// Stand-in for the host class com.rma.command.CommandManager (RMA command/undo framework): the command processor of one window.
package com.rma.command;

import java.awt.Component;
import java.awt.Window;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.SwingUtilities;

public class CommandManager implements CommandProcessor
{
	private static final Map<Object, CommandManager> _managers = new WeakHashMap<>();
	private final Deque<AbstractCommand> _done = new ArrayDeque<>();

	/** the manager of the component's window (or of the component itself if it has none) */
	public static synchronized CommandManager getInstance(Component c)
	{
		Object key = c instanceof Window ? c : SwingUtilities.getWindowAncestor(c);
		return _managers.computeIfAbsent(key == null ? c : key, k -> new CommandManager());
	}

	/** does the command and keeps it (for the host's undo) when it succeeds */
	public boolean invokeCommand(AbstractCommand command)
	{
		if (!command.doCommand())
		{
			return false;
		}
		_done.push(command);
		return true;
	}

	/** undoes the last command kept; false if there is none or it can't be undone */
	public boolean undo()
	{
		if (_done.isEmpty() || !_done.peek().undoCommand())
		{
			return false;
		}
		_done.pop();
		return true;
	}
}
