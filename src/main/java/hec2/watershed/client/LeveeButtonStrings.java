/*
 * Fills the inherited ButtonGifStrings fields for the levee button. Up and over use the plain
 * icon, and down and on use the selected icon.
 */
package hec2.watershed.client;

import hec.map.ButtonGifStrings;

public class LeveeButtonStrings extends ButtonGifStrings
{
	public LeveeButtonStrings()
	{
		up = "Images/Icons/fdaLevee.gif";
		down = "Images/Icons/fdaLeveeSel.gif";
		over = "Images/Icons/fdaLevee.gif";
		on = "Images/Icons/fdaLeveeSel.gif";
		adapter = "hec.watershed.client.StudyLeveeMouseAdapter";
		toolTipText = "Levee Tool";
		borderPainted = true;
	}
}
