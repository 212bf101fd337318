// Stand-in for the host class hec.login.gui.ColumnInfo (HEC login library): title and value class of a setup table column.
package hec.login.gui;

public class ColumnInfo
{
	final String _title;
	final Class _columnClass;

	public ColumnInfo(String title, Class columnClass)
	{
		_title = title;
		_columnClass = columnClass;
	}
}
