package hec2.client;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Drives modal windows in GUI tests: the action runs later on the event thread, the test finds the dialog it opens.
 */
public final class Gui
{
	private Gui()
	{
	}

	public static void later(Runnable r)
	{
		SwingUtilities.invokeLater(r);
	}

	public static void now(Runnable r) throws Exception
	{
		SwingUtilities.invokeAndWait(r);
	}

	/** waits for a showing dialog whose title contains the text */
	public static JDialog dialog(String title) throws Exception
	{
		for (int i = 0; i < 200; i++)
		{
			for (Window w : Window.getWindows())
			{
				if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getTitle().contains(title))
				{
					return (JDialog) w;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog titled " + title);
	}

	/** the message of a JOptionPane dialog; answers it with the value (e.g. JOptionPane.YES_OPTION) */
	public static String answer(String title, int value) throws Exception
	{
		JOptionPane pane = all(dialog(title), JOptionPane.class).get(0);
		String msg = String.valueOf(pane.getMessage());
		now(() -> pane.setValue(value));
		return msg;
	}

	public static <T extends Component> List<T> all(Container c, Class<T> cls)
	{
		List<T> found = new ArrayList<>();
		for (Component child : c.getComponents())
		{
			if (cls.isInstance(child))
			{
				found.add(cls.cast(child));
			}
			if (child instanceof Container)
			{
				found.addAll(all((Container) child, cls));
			}
		}
		return found;
	}

	/** clicks, later on the event thread, the button with the text in the container */
	public static void click(Container c, String text)
	{
		AbstractButton b = all(c, AbstractButton.class).stream().filter(x -> text.equals(x.getText())).findFirst()
			.orElseThrow(() -> new AssertionError("no button " + text));
		later(b::doClick);
	}

	/** waits until the event thread has handled what is queued */
	public static void sync() throws Exception
	{
		now(() -> { });
	}
}
