// Stand-in for the host interface hec.watershed.client.LeveeDrawPropData (HEC watershed client): the drawing properties the study map and its properties editor use.
package hec.watershed.client;

import java.awt.Color;
import java.awt.Font;

public interface LeveeDrawPropData
{
	void save();

	void setDefaults();

	int getLeveeWidth();

	Color getFillColor();

	boolean isDrawName();

	Font getNameFont();

	Color getOutlineColor();

	void setFillColor(Color fillColor);

	void setDrawName(boolean drawName);

	void setLeveeWidth(int leveeWidth);

	void setNameFont(Font nameFont);

	void setOutlineColor(Color outlineColor);
}
