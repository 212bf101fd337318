// Stand-in for the host interface hec.watershed.client.CompPtDrawPropData (HEC watershed client): the drawing properties the study map and its properties editor use.
package hec.watershed.client;

import java.awt.Color;
import java.awt.Font;

public interface CompPtDrawPropData
{
	void save();

	void setDefaults();

	int getCompPtWidth();

	Color getFillColor();

	Color getOutlineColor();

	boolean isDrawName();

	Font getNameFont();

	void setFillColor(Color fillColor);

	void setOutlineColor(Color outlineColor);

	void setDrawName(boolean drawName);

	void setCompPtWidth(int compPtWidth);

	void setNameFont(Font nameFont);
}
