// Stand-in for the host class hec.watershed.client.StudySystemGlyph (HEC watershed client): base glyph of study systems; places the icons of other projects.
package hec.watershed.client;

import hec.map.MapGlyph;
import hec.map.MapObjectInterface;
import hec.map.MapPanel;

public class StudySystemGlyph extends MapGlyph
{
	/** pixels an other-project icon stands off its reference point */
	public static final int ICON_OFFSET = 12;

	public StudySystemGlyph(MapPanel mapPanel, MapObjectInterface map)
	{
		super(mapPanel, map);
	}

	/**
	 * Moves the pixel position sp (x, y) of a reference point to the centre of the icon drawn for it: position 0 is on
	 * the point, 1..8 go round from north clockwise (N, NE, E, SE, S, SW, W, NW).
	 */
	public static void getOtherProjectIconPosition(int position, int[] sp)
	{
		int[] dx = {0, 0, 1, 1, 1, 0, -1, -1, -1};
		int[] dy = {0, -1, -1, 0, 1, 1, 1, 0, -1};
		if (position < 0 || position >= dx.length)
			position = 0;
		sp[0] += dx[position] * ICON_OFFSET;
		sp[1] += dy[position] * ICON_OFFSET;
	}
}
