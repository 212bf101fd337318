// Stand-in for the host interface hec.watershed.client.DiversionDrawPropData (HEC watershed client): the drawing properties the study map and its properties editor use.
package hec.watershed.client;

import java.awt.Color;
import java.awt.Font;

public interface DiversionDrawPropData
{
	void save();

	void setDefaults();

	int getDiversionWidth();

	Color getFillColor();

	Font getNameFont();

	Color getOutlineColor();

	boolean isDrawName();

	Color getConColor();

	Color getDisConColor();

	void setFillColor(Color fillColor);

	void setOutlineColor(Color outlineColor);

	void setConColor(Color conColor);

	void setDisConColor(Color disConColor);

	void setDrawName(boolean drawName);

	void setDiversionWidth(int diversionWidth);

	void setNameFont(Font nameFont);
}
