/*
 * Fills the inherited ButtonGifStrings fields for the reservoir button. Up and over use the plain
 * icon, and down and on use the selected icon.
 */
package hec2.watershed.client;

import hec.map.ButtonGifStrings;

public class ReservoirButtonStrings extends ButtonGifStrings
{
	public ReservoirButtonStrings()
	{
		up = "Images/Icons/rss/reservoir.gif";
		down = "Images/Icons/rss/reservoirSel.gif";
		over = "Images/Icons/rss/reservoir.gif";
		on = "Images/Icons/rss/reservoirSel.gif";
		adapter = "hec.watershed.client.StudyResMouseAdapter";
		toolTipText = "Reservoir Tool";
		borderPainted = true;
	}
}
