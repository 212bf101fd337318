package hec2.client;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

/**
 * Drives modal windows in GUI tests: the action runs later on the event thread, the test waits for the window it opens,
 * finds its parts and answers its option panes.
 */
public final class Gui
{
	private Gui()
	{
	}

	/**
	 * Queues the action and returns at once; use it for actions that open a modal dialog, which
	 * would block now().
	 */
	public static void later(Runnable r)
	{
		SwingUtilities.invokeLater(r);
	}

	/**
	 * Blocks until the event thread has run r; an exception from r comes back wrapped in
	 * InvocationTargetException. It must not be called from the event thread.
	 */
	public static void now(Runnable r) throws Exception
	{
		SwingUtilities.invokeAndWait(r);
	}

	/** waits until the event thread has handled what is queued */
	public static void sync() throws Exception
	{
		now(() -> { });
	}

	/** asks every 50 ms, for 10 s, until the search finds something */
	private static <T> T poll(Supplier<T> search, String failure) throws Exception
	{
		// 200 tries with 50 ms between them give the 10 s; the search after the loop lets a window
		// that appears during the last sleep still count.
		for (int i = 0; i < 200; i++)
		{
			T found = search.get();
			if (found != null)
			{
				return found;
			}
			Thread.sleep(50);
		}
		T found = search.get();
		if (found == null)
		{
			throw new AssertionError(failure);
		}
		return found;
	}

	private static Window showing(Predicate<Window> p)
	{
		// getWindows also returns hidden and disposed windows, so only showing ones are tested.
		for (Window w : Window.getWindows())
		{
			if (w.isShowing() && p.test(w))
			{
				return w;
			}
		}
		return null;
	}

	public static void waitUntil(BooleanSupplier done) throws Exception
	{
		poll(() -> done.getAsBoolean() ? Boolean.TRUE : null, "timed out");
	}

	/** waits for a showing dialog whose title contains the text */
	public static JDialog dialog(String title) throws Exception
	{
		// contains, not equals, so a title with extra text (such as a file name) still matches.
		return (JDialog) poll(() -> showing(w -> w instanceof JDialog && ((JDialog) w).getTitle().contains(title)),
			"no dialog titled " + title);
	}

	/** the showing window of a class */
	public static <T extends Window> T waitFor(Class<T> cls) throws Exception
	{
		Window w = poll(() -> showing(cls::isInstance), "no " + cls.getSimpleName() + " shown");
		// The pause lets the event thread finish filling the window before the test reads it.
		Thread.sleep(100);
		return cls.cast(w);
	}

	private static JDialog paneDialog()
	{
		// A dialog made by JOptionPane holds the pane as the first child of its content pane; that
		// is how it is told apart from other dialogs.
		return (JDialog) showing(w -> w instanceof JDialog && ((JDialog) w).getContentPane().getComponentCount() > 0
			&& ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane);
	}

	/** the option pane of the showing message/confirm/input dialog */
	public static JOptionPane waitForPane() throws Exception
	{
		JDialog d = poll(Gui::paneDialog, "no option pane shown");
		Thread.sleep(100);
		return (JOptionPane) d.getContentPane().getComponent(0);
	}

	/** the message of a JOptionPane dialog; answers it with the value (e.g. JOptionPane.YES_OPTION) */
	public static String answer(String title, int value) throws Exception
	{
		return answer(all(dialog(title), JOptionPane.class).get(0), value, null);
	}

	/** answers the showing option pane (YES_OPTION, OK_OPTION, ...), typing the input if any, and returns its message */
	public static String answer(Object value, String input) throws Exception
	{
		String msg = answer(waitForPane(), value, input);
		Thread.sleep(100);
		return msg;
	}

	/**
	 * The message is read before the value is set, because setting the value closes the dialog.
	 * The input must be set before the value so the caller sees it when the dialog closes.
	 */
	private static String answer(JOptionPane pane, Object value, String input) throws Exception
	{
		String msg = String.valueOf(pane.getMessage());
		now(() ->
		{
			if (input != null)
			{
				pane.setInputValue(input);
			}
			pane.setValue(value);
		});
		return msg;
	}

	/** closes the showing message box and returns its message */
	public static String answer() throws Exception
	{
		JDialog d = poll(Gui::paneDialog, "no message shown");
		String msg = String.valueOf(((JOptionPane) d.getContentPane().getComponent(0)).getMessage());
		now(d::dispose);
		return msg;
	}

	/** the components of a class inside a container, depth first */
	public static <T extends Component> List<T> all(Container c, Class<T> cls)
	{
		List<T> found = new ArrayList<>();
		for (Component child : c.getComponents())
		{
			if (cls.isInstance(child))
			{
				found.add(cls.cast(child));
			}
			// A match that is itself a container is searched too, so nested matches follow their
			// parent.
			if (child instanceof Container)
			{
				found.addAll(all((Container) child, cls));
			}
		}
		return found;
	}

	/** the first button with the text in the container */
	public static AbstractButton button(Container c, String text)
	{
		return all(c, AbstractButton.class).stream().filter(x -> text.equals(x.getText())).findFirst()
			.orElseThrow(() -> new AssertionError("no button " + text));
	}

	private static JMenuItem menuItem(MenuElement e, String text)
	{
		for (MenuElement child : e.getSubElements())
		{
			// Depth first: an item is checked before its own submenu, and the first match wins.
			if (child instanceof JMenuItem && text.equals(((JMenuItem) child).getText()))
			{
				return (JMenuItem) child;
			}
			JMenuItem m = menuItem(child, text);
			if (m != null)
			{
				return m;
			}
		}
		return null;
	}

	/** clicks, later on the event thread, the button with the text in the container (it may open a modal dialog) */
	public static void click(Container c, String text)
	{
		// The button is looked up now on the calling thread and fails at once if absent; only the
		// click waits for the event thread.
		later(button(c, text)::doClick);
	}

	/** clicks, later on the event thread, the menu item with the text under the bar */
	public static void clickMenu(JMenuBar bar, String text)
	{
		JMenuItem m = menuItem(bar, text);
		if (m == null)
		{
			throw new AssertionError("no menu item " + text);
		}
		later(m::doClick);
	}

	public static void disposeAll() throws Exception
	{
		// Disposes every window, hidden ones included, so no dialog carries over into the next
		// test.
		now(() ->
		{
			for (Window w : Window.getWindows())
			{
				w.dispose();
			}
		});
	}
}
