/*
 * Fills the inherited ButtonGifStrings fields for the other project button: one icon for all four
 * states, plus a tooltip, an adapter class name and a painted border.
 */
package hec2.watershed.client;

import hec.map.ButtonGifStrings;

public class OtherProjectButtonStrings extends ButtonGifStrings
{
	public OtherProjectButtonStrings()
	{
		up = "Images/Icons/otherProj.gif";
		down = "Images/Icons/otherProj.gif";
		over = "Images/Icons/otherProj.gif";
		on = "Images/Icons/otherProj.gif";
		toolTipText = "Other Project Tool";
		adapter = "hec.watershed.client.StudyOtherProjectMouseAdapter";
		borderPainted = true;
	}
}
