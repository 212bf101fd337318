// Stand-in for the host class hec.watershed.map.DrawPropertiesManager (HEC watershed map): holds the draw properties of the
// study map, made (no-arg constructor) from the class registered.
package hec.watershed.map;

public class DrawPropertiesManager
{
	private static Object _drawProperties;

	public static void setDrawPropertiesClass(String className)
	{
		try
		{
			_drawProperties = Class.forName(className).getConstructor().newInstance();
		}
		catch (ReflectiveOperationException e)
		{
			System.out.println("DrawPropertiesManager: no draw properties " + className + ": " + e);
		}
	}
}
