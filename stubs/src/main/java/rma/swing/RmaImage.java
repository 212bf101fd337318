// Stand-in for the host class rma.swing.RmaImage (RMA swing library): looks up an icon by name on the classpath.
package rma.swing;

import java.net.URL;

import javax.swing.ImageIcon;

public final class RmaImage
{
	private RmaImage()
	{
	}

	/** the icon at the classpath resource name (a leading '/' is optional); a blank icon when there is none */
	public static ImageIcon getImageIcon(String name)
	{
		URL url = null;
		if (name != null)
		{
			url = RmaImage.class.getClassLoader().getResource(name.startsWith("/") ? name.substring(1) : name);
		}
		if (url == null)
		{
			return new ImageIcon(new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_ARGB));
		}
		return new ImageIcon(url);
	}
}
