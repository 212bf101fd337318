// Stand-in for the host class hec.watershed.map.DrawPropertiesManager (HEC watershed map): knows the class of the draw
// properties of the study map and makes its one instance on first use.
package hec.watershed.map;

public class DrawPropertiesManager
{
	private static String _className;
	private static Object _drawProperties;

	public static void setDrawPropertiesClass(String className)
	{
		if (className != null && !className.equals(_className))
			_drawProperties = null;
		_className = className;
	}

	public static String getDrawPropertiesClass()
	{
		return _className;
	}

	/** the draw properties object (made with the class's no-arg constructor), or null */
	public static Object getDrawProperties()
	{
		if (_drawProperties == null && _className != null)
		{
			try
			{
				_drawProperties = Class.forName(_className).getConstructor().newInstance();
			}
			catch (ReflectiveOperationException e)
			{
				System.out.println("DrawPropertiesManager: " + e);
			}
		}
		return _drawProperties;
	}
}
