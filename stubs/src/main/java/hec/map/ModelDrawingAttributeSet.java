// Stand-in for the host class hec.map.ModelDrawingAttributeSet (HEC map library): drawing attributes of a model glyph (a return type only here).
package hec.map;

public class ModelDrawingAttributeSet
{
}
