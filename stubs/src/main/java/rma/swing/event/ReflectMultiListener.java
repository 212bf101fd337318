// Stand-in for the host class rma.swing.event.ReflectMultiListener (RMA swing library): one ActionListener that calls, per event source, a no-argument method by name.
package rma.swing.event;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

public class ReflectMultiListener implements ActionListener
{
	private final List<Object[]> _entries = new ArrayList<>();

	/** registers target.methodName() for events from source; returns this listener to add to the source */
	public ActionListener add(Object target, Object source, String methodName)
	{
		_entries.add(new Object[] { target, source, methodName });
		return this;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		for (Object[] entry : new ArrayList<>(_entries))
		{
			if (entry[1] == e.getSource())
			{
				ReflectListener.invoke(entry[0], (String) entry[2]);
			}
		}
	}
}
