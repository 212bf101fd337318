package hec2.editors;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

/**
 * Drives modal dialogs from a test thread: opens them on the EDT, waits for them, answers option panes.
 */
final class Ui
{
	private Ui()
	{
	}

	static void later(Runnable r)
	{
		SwingUtilities.invokeLater(r);
	}

	static void onEdt(Runnable r) throws Exception
	{
		SwingUtilities.invokeAndWait(r);
	}

	/** the showing window of a class */
	static <T extends Window> T waitFor(Class<T> cls) throws Exception
	{
		for (int i = 0; i < 200; i++)
		{
			for (Window w : Window.getWindows())
			{
				if (cls.isInstance(w) && w.isShowing())
				{
					Thread.sleep(100);
					return cls.cast(w);
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no " + cls.getSimpleName() + " shown");
	}

	/** the option pane of the showing message/confirm/input dialog */
	static JOptionPane waitForPane() throws Exception
	{
		for (int i = 0; i < 200; i++)
		{
			for (Window w : Window.getWindows())
			{
				if (w instanceof JDialog && w.isShowing()
					&& ((JDialog) w).getContentPane().getComponentCount() > 0
					&& ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane)
				{
					Thread.sleep(100);
					return (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no option pane shown");
	}

	/** answers the showing option pane (YES_OPTION, OK_OPTION, ...) and returns its message */
	static String answer(Object value, String input) throws Exception
	{
		JOptionPane pane = waitForPane();
		String msg = String.valueOf(pane.getMessage());
		onEdt(() ->
		{
			if (input != null)
			{
				pane.setInputValue(input);
			}
			pane.setValue(value);
		});
		Thread.sleep(100);
		return msg;
	}

	static void waitUntil(java.util.function.BooleanSupplier done) throws Exception
	{
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++)
		{
			Thread.sleep(50);
		}
		if (!done.getAsBoolean())
		{
			throw new AssertionError("timed out");
		}
	}

	/** the n-th component of a class inside a container, depth first */
	static <T extends Component> T find(Container c, Class<T> cls, int n)
	{
		java.util.List<T> found = new java.util.ArrayList<>();
		collect(c, cls, found);
		return found.get(n);
	}

	private static <T extends Component> void collect(Container c, Class<T> cls, java.util.List<T> found)
	{
		for (Component child : c.getComponents())
		{
			if (cls.isInstance(child))
			{
				found.add(cls.cast(child));
			}
			if (child instanceof Container)
			{
				collect((Container) child, cls, found);
			}
		}
	}

	static AbstractButton button(Container c, String text)
	{
		for (Component child : c.getComponents())
		{
			if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()))
			{
				return (AbstractButton) child;
			}
			if (child instanceof Container)
			{
				AbstractButton b = button((Container) child, text);
				if (b != null)
				{
					return b;
				}
			}
		}
		return null;
	}

	static JMenuItem menuItem(MenuElement e, String text)
	{
		for (MenuElement child : e.getSubElements())
		{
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

	/** clicks a button or menu item on the EDT without waiting (it may open a modal dialog) */
	static void click(AbstractButton b)
	{
		if (b == null)
		{
			throw new AssertionError("no such button");
		}
		later(b::doClick);
	}

	static void click(Container c, String text)
	{
		click(button(c, text));
	}

	static void clickMenu(JMenuBar bar, String text)
	{
		click(menuItem(bar, text));
	}

	static void disposeAll() throws Exception
	{
		onEdt(() ->
		{
			for (Window w : Window.getWindows())
			{
				w.dispose();
			}
		});
	}
}
