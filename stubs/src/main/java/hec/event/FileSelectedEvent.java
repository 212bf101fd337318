// Stand-in for the host class hec.event.FileSelectedEvent (HEC event library): the file picked in its source field.
package hec.event;

import java.util.EventObject;

public class FileSelectedEvent extends EventObject
{
	public FileSelectedEvent(Object source, String path)
	{
		super(source);
	}
}
