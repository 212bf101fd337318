/*
 * Fills the inherited ButtonGifStrings fields for the off-channel storage button. Up and over use
 * the plain icon, and down and on use the selected icon.
 */
package hec2.watershed.client;

import hec.map.ButtonGifStrings;

public class OffChannelButtonStrings extends ButtonGifStrings
{

	public OffChannelButtonStrings()
	{
		up = "Images/Icons/offChannel.gif";
		down = "Images/Icons/offChannelSel.gif";
		over = "Images/Icons/offChannel.gif";
		on = "Images/Icons/offChannelSel.gif";
		toolTipText = "Off Channel Storage Tool";
		adapter = "hec.watershed.client.StudyOffChannelMouseAdapter";
		borderPainted = true;
	}
}
