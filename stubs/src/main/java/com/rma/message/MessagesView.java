// Stand-in for the host's Messages view (RMA message framework; the host class name is not visible to the callers, which reach it
// through BrowserFrame.getMessagesView()): a tabbed pane of ProgressMessageTabs by name.
package com.rma.message;

import javax.swing.JTabbedPane;

public class MessagesView extends JTabbedPane
{
	/** @return the tab of that name; with create, a new ProgressMessageTab when there is none */
	public MessageTab getMessageTab(String name, boolean create)
	{
		int i = indexOfTab(name);
		if (i >= 0)
		{
			return (MessageTab)getComponentAt(i);
		}
		if (!create)
		{
			return null;
		}
		MessageTab tab = new ProgressMessageTab(name);
		addTab(name, tab);
		setVisible(true);
		revalidate();
		return tab;
	}
}
