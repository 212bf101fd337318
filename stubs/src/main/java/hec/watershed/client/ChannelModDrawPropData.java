// Stand-in for the host interface hec.watershed.client.ChannelModDrawPropData (HEC watershed client): the drawing properties the study map and its properties editor use.
package hec.watershed.client;

import java.awt.Color;
import java.awt.Font;

public interface ChannelModDrawPropData
{
	void save();

	void setDefaults();

	double getChannelModWidth();

	Color getFillColor();

	boolean isDrawName();

	Font getNameFont();

	void setFillColor(Color fillColor);

	void setChannelModWidth(int channelModWidth);

	void setNameFont(Font nameFont);

	void setDrawName(boolean drawName);
}
