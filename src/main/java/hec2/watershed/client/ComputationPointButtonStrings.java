/*
 * Fills the inherited ButtonGifStrings fields for the computation point button: one icon for all
 * four states, plus a tooltip, an adapter class name and a painted border.
 */
package hec2.watershed.client;

import hec.map.ButtonGifStrings;

public class ComputationPointButtonStrings extends ButtonGifStrings
{
	
	public ComputationPointButtonStrings()
	{
		up = "Images/Icons/compPoint.gif";
		down = "Images/Icons/compPoint.gif";
		over = "Images/Icons/compPoint.gif";
		on = "Images/Icons/compPoint.gif";
		toolTipText = "Computation Point Tool";
		adapter = "hec.watershed.client.StudyComputationPointMouseAdapter";
		borderPainted = true;
	}
}
