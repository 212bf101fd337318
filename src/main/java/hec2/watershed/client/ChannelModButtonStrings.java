/*
 * Fills the inherited ButtonGifStrings fields for the channel modification button: one icon for
 * every state, plus a tooltip, an adapter class name and a painted border.
 */
package hec2.watershed.client;

import hec.map.ButtonGifStrings;

public class ChannelModButtonStrings extends ButtonGifStrings
{
	
	public ChannelModButtonStrings()
	{
		up = "Images/Icons/channelMod.gif";
		down = "Images/Icons/channelMod.gif";
		over = "Images/Icons/channelMod.gif";
		on = "Images/Icons/channelMod.gif";
		adapter = "hec.watershed.client.StudyChannelModMouseAdapter";
		toolTipText = "Channel Modification Tool";
		borderPainted = true;
	}
}
