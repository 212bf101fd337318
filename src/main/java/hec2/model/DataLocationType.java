package hec2.model;

/**
 * The kinds of data a DataLocation holds.
 */
public enum DataLocationType
{
	SCALAR
}
