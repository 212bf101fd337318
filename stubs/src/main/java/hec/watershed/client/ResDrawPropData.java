// Stand-in for the host interface hec.watershed.client.ResDrawPropData (HEC watershed client): the drawing properties the study map and its properties editor use.
package hec.watershed.client;

import java.awt.Color;
import java.awt.Font;

public interface ResDrawPropData
{
	void setDefaults();

	void save();

	Color getReachOutlineColor();

	double getMinDamWidth();

	Color getDamColor();

	Font getNameFont();

	Color getTriangleFillColor();

	Color getTriangleOutlineColor();

	double getReachWidth();

	Color getReachFillColor();

	boolean isDrawName();

	boolean isDrawRPolygon();

	void setTriangleFillColor(Color triangleFillColor);

	void setReachOutlineColor(Color reachOutlineColor);

	void setReachFillColor(Color reachFillColor);

	void setDamColor(Color damColor);

	void setDrawName(boolean drawName);

	void setDrawRPolygon(boolean drawRPolygon);

	void setMinDamWidth(int minDamWidth);

	void setReachWidth(int reachWidth);

	void setNameFont(Font nameFont);

	void setTriangleOutlineColor(Color triangleOutlineColor);
}
