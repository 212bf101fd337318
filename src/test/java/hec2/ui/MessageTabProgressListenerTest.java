/*
 * Checks that MessageTabProgressListener reports into a message tab of the given name on the
 * BrowserFrame's messages view. Progress values drive the progress bar, and finish fills the bar
 * and leaves it determinate. Each message is appended as one line, coloured by its MessageType.
 */
package hec2.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rma.client.BrowserFrame;
import com.rma.message.MessageTab;

import hec.ui.ProgressListener.MessageType;

import hec2.client.Gui;

import java.awt.Color;

import javax.swing.JProgressBar;
import javax.swing.JTextPane;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.jupiter.api.Test;

class MessageTabProgressListenerTest
{
	@Test
	void progressAndColouredMessagesShowInTheNamedTab() throws Exception
	{
		BrowserFrame frame = new BrowserFrame();
		try
		{
			MessageTabProgressListener listener = new MessageTabProgressListener("Compute");
			// The total is 10. After progress 2 and 5, two messages with no value and one
			// increment, the bar reads 6, so the increment adds one to the last value, 5.
			listener.start(10);
			listener.progress("Reading inputs", 2);
			listener.progress("Pool above top of dam", MessageType.WARNING, 5);
			listener.progress("No outlet rating", MessageType.ERROR);
			listener.progress("Run saved", MessageType.IMPORTANT);
			listener.incrementProgress();
			JProgressBar bar = Gui.all(frame.getMessagesView(), JProgressBar.class).get(0);
			assertEquals(6, bar.getValue());
			listener.finish();
			// The sync lets finish take effect before the tab, the bar and the text are checked.
			Gui.sync();

			MessageTab tab = frame.getMessagesView().getMessageTab("Compute", false);
			assertTrue(frame.getMessagesView().isVisible());
			assertEquals(10, bar.getValue());
			assertFalse(bar.isIndeterminate());
			StyledDocument doc = Gui.all(tab, JTextPane.class).get(0).getStyledDocument();
			String text = doc.getText(0, doc.getLength());
			assertEquals("Reading inputs\nPool above top of dam\nNo outlet rating\nRun saved\n", text);
			// Plain messages are expected black, WARNING orange, ERROR red and IMPORTANT blue.
			// Each line's colour is read at the first character of that line in the text.
			Color[] colours = {Color.BLACK, Color.ORANGE, Color.RED, Color.BLUE};
			String[] lines = text.split("\n");
			for (int i = 0; i < lines.length; i++)
			{
				assertEquals(colours[i],
					StyleConstants.getForeground(doc.getCharacterElement(text.indexOf(lines[i])).getAttributes()));
			}
		}
		finally
		{
			frame.dispose();
		}
	}
}
