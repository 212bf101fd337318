/*
 * Fills the inherited ButtonGifStrings fields for the diversion button: one icon for up, down,
 * over and on, plus a tooltip, an adapter class name and a painted border.
 */
package hec2.watershed.client;

import hec.map.ButtonGifStrings;

public class DiversionButtonStrings extends ButtonGifStrings
{
	public DiversionButtonStrings()
	{
		up = "Images/Icons/rss/diversion.gif";
		down = "Images/Icons/rss/diversion.gif";
		over = "Images/Icons/rss/diversion.gif";
		on = "Images/Icons/rss/diversion.gif";
		adapter = "hec.watershed.client.StudyDiversionMouseAdapter";
		toolTipText = "Diversion Tool";
		borderPainted = true;
	}
}
