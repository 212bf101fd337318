// Stand-in for the host class rma.swing.event.ReflectListener (RMA swing library): an ActionListener calling a no-argument method by name.
package rma.swing.event;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectListener implements ActionListener
{
	private final Object _target;
	private final String _methodName;

	public ReflectListener(Object target, String methodName)
	{
		_target = target;
		_methodName = methodName;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		invoke(_target, _methodName);
	}

	/** calls target's no-argument method (public or not, also inherited) and returns its result */
	public static Object invoke(Object target, String methodName)
	{
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass())
		{
			try
			{
				Method m = c.getDeclaredMethod(methodName);
				m.setAccessible(true);
				return m.invoke(target);
			}
			catch (NoSuchMethodException e)
			{
				continue;
			}
			catch (InvocationTargetException e)
			{
				Throwable t = e.getCause();
				if (t instanceof RuntimeException)
				{
					throw (RuntimeException) t;
				}
				if (t instanceof Error)
				{
					throw (Error) t;
				}
				throw new IllegalStateException(t);
			}
			catch (IllegalAccessException e)
			{
				throw new IllegalStateException(e);
			}
		}
		throw new IllegalArgumentException("no method " + methodName + "() on " + target.getClass().getName());
	}
}
