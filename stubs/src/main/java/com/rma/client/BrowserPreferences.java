// Stand-in for the host class com.rma.client.BrowserPreferences (RMA browser framework): the client's user preferences over java.util.prefs.
package com.rma.client;

import java.awt.Rectangle;
import java.awt.Window;
import java.util.prefs.Preferences;

public class BrowserPreferences
{
	private final Preferences _root;

	public BrowserPreferences()
	{
		_root = Preferences.userRoot().node("hec2/client");
	}

	public Preferences getNode(String name)
	{
		return _root.node(name);
	}

	/** puts the window where it was last saved under that name; leaves it as it is if nothing was saved */
	public void setWindowSizeLocation(Window w, String name)
	{
		Preferences p = getNode(name);
		int width = p.getInt("width", -1);
		if (width > 0)
		{
			w.setBounds(p.getInt("x", w.getX()), p.getInt("y", w.getY()), width, p.getInt("height", w.getHeight()));
		}
	}

	public void saveWindowSizeLocation(Window w, String name)
	{
		Preferences p = getNode(name);
		Rectangle r = w.getBounds();
		p.putInt("x", r.x);
		p.putInt("y", r.y);
		p.putInt("width", r.width);
		p.putInt("height", r.height);
	}
}
