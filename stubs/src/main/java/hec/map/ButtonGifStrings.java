// Stand-in for the host class hec.map.ButtonGifStrings (HEC map library): describes a map tool button: its icons, tooltip and the mouse adapter class it installs.
package hec.map;

import java.io.Serializable;

public class ButtonGifStrings implements Serializable
{
	public String up;
	public String down;
	public String over;
	public String on;
	public String adapter;
	public String toolTipText;
	public boolean borderPainted;
}
