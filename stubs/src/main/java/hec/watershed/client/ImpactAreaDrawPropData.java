// Stand-in for the host interface hec.watershed.client.ImpactAreaDrawPropData (HEC watershed client): the drawing properties the study map and its properties editor use.
package hec.watershed.client;

import java.awt.Font;

public interface ImpactAreaDrawPropData
{
	void save();

	void setDefaults();

	boolean isDrawName();

	Font getNameFont();

	void setDrawName(boolean drawName);

	void setNameFont(Font nameFont);
}
