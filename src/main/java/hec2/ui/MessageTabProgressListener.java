/*
 * Reports progress and colored status messages into a named tab of the browser frame's messages
 * view. Each method first resolves the tab through getProgressTab, which looks it up by name and
 * caches it only if it is a ProgressMessageTab. If no such tab is found, the call does nothing and
 * the lookup runs again on the next call. start() shows an indeterminate bar, start(int) a
 * determinate one counting up from zero, and finish() fills the bar to its maximum.
 */
package hec2.ui;

import com.rma.client.Browser;
import com.rma.message.Message;
import com.rma.message.MessageTab;
import com.rma.message.ProgressMessageTab;

import hec.ui.ProgressListener.MessageType;

import java.awt.Color;

public class MessageTabProgressListener implements ProgressListener {
	/**
	 * Cached tab; it stays null until a lookup returns a ProgressMessageTab.
	 */
	private ProgressMessageTab progressTab;
	private String tabName;
	
	public MessageTabProgressListener(String tabName)
	{
		this.tabName = tabName;
		
	}
	public void start() {
		getProgressTab();
		if (progressTab != null)
			progressTab.setIndeterminate(true);
		
	}
	public void setStayOnTop(boolean stayOnTop)
	{
		getProgressTab();
		if (progressTab != null)
			progressTab.setStayOnTop(stayOnTop);
		
	}
	public void start(int maximum) {
		getProgressTab();
		if (progressTab != null)
		{
			progressTab.setIndeterminate(false);
			progressTab.setProgress(0);
			progressTab.setProgressMax(maximum);
			System.out.println("run:start max="+maximum);

		}
		
	}

	public void switchToIndeterminate() {
		getProgressTab();
		if (progressTab != null)
			progressTab.setIndeterminate(true);
		
	}

	public void switchToDeterminate(int current) {
		getProgressTab();
		if (progressTab != null)
		{
			progressTab.setIndeterminate(false);
			progressTab.setProgress(current);
		}
		
	}

	public void finish() {
		getProgressTab();
		// Sets progress to the current maximum, so the bar shows complete whatever value was last
		// reported.
		if (progressTab != null)
			progressTab.setProgress(progressTab.getProgressMaximum());
	}

	public void progress(int current) {
		getProgressTab();
		if (progressTab != null)
		{
			progressTab.setProgress(current);
			System.out.println("run:progress "+current);

		}
	}

	public void progress(String message) {
		addStatus(message);
		
	}
	private Color getMessageColor(MessageType messageType)
	{
		// Black is the fallback for any other message type, so only WARNING, ERROR and IMPORTANT
		// get their own colors.
		Color color = Color.BLACK;
		switch (messageType)
		{
		case WARNING:
			color = Color.ORANGE;
			break;
		case ERROR:
			color = Color.RED;
			break;
		case IMPORTANT:
			color = Color.BLUE;
			break;
		}
		return color;
	}

	public void progress(String message, MessageType messageType) {
	
		addStatus(message, getMessageColor(messageType));
		
	}

	public void progress(String message, int current) {
		addStatus(message);
		// No lookup is needed here, because addStatus above has already called getProgressTab and
		// set the field if the tab exists.
		if (progressTab != null)
		{
			progressTab.setProgress(current);
			System.out.println("run:progress "+current);

		}
		
	}

	public void progress(String message, MessageType messageType, int current) {
		addStatus(message, getMessageColor(messageType));
		if (progressTab != null)
			progressTab.setProgress(current);
	}
	public void incrementProgress() {
		getProgressTab();
		if (progressTab != null)
			progressTab.incrementProgress();
			
		
	}
	public void incrementProgress(int amount) {
		getProgressTab();
		if (progressTab != null)
			progressTab.incrementProgress(amount);
			
		
	}
	private ProgressMessageTab getProgressTab()
	{
		if (progressTab == null)
		{
			// The result is kept only when it is a ProgressMessageTab, so any other tab type
			// leaves the field null and the lookup repeats on the next call.
			MessageTab tab = Browser.getBrowserFrame().getMessagesView().getMessageTab(tabName, true);
			if (tab instanceof ProgressMessageTab)
				progressTab = (ProgressMessageTab)tab;
		}
		return progressTab;
	}
	

	/**
	 * Adds a message to the message view.
	 * 
	 * @param message The message.
	 */
	public void addStatus(String message)
	{
		addStatus(message, Color.BLACK);
	}

	/**
	 * Adds a message to the message view in the given color.
	 * 
	 * @param message The message.
	 * @param color The message color.
	 */
	public void addStatus(String message, Color color)
	{
		getProgressTab();
		if (progressTab != null)
			progressTab.addMessage(new Message(message, color));
	}
	
	

}
