/*
 * Fills the inherited ButtonGifStrings fields for the impact area button. Up and over use the
 * plain icon, and down and on use the selected icon.
 */
package hec2.watershed.client;

import hec.map.ButtonGifStrings;

public class ImpactAreaButtonStrings extends ButtonGifStrings
{
	public ImpactAreaButtonStrings()
	{
		up = "Images/Icons/impact.gif";
		down = "Images/Icons/impactSel.gif";
		over = "Images/Icons/impact.gif";
		on = "Images/Icons/impactSel.gif";
		toolTipText = "Impact Area Tool";
		adapter = "hec.watershed.client.StudyImpactAreaMouseAdapter";
		borderPainted = true;
	}
}
