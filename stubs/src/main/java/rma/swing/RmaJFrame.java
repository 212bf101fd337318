// Stand-in for the host class rma.swing.RmaJFrame (RMA swing library): a JFrame; getTopWindow() gives the active window.
package rma.swing;

import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Window;

import javax.swing.JFrame;

public class RmaJFrame extends JFrame
{
	public RmaJFrame()
	{
		super();
	}

	public RmaJFrame(String title)
	{
		super(title);
	}

	/** the focused window, else the first showing frame */
	public static Window getTopWindow()
	{
		Window w = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
		if (w != null)
		{
			return w;
		}
		for (Frame f : Frame.getFrames())
		{
			if (f.isShowing())
			{
				return f;
			}
		}
		return null;
	}
}
