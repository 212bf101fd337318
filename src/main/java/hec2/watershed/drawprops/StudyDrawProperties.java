package hec2.watershed.drawprops;

/**
 * The draw properties of the study map. The study glyph registers this class with
 * hec.watershed.map.DrawPropertiesManager, which makes it with the no-arg constructor; the
 * properties themselves are the six hec2.watershed.client.Study*DPData sets in the
 * preferences node "StudyDrawProperties".
 */
public class StudyDrawProperties
{
}
