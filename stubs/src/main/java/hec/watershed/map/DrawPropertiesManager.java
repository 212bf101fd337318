// Stand-in for the host class hec.watershed.map.DrawPropertiesManager (HEC watershed map): makes the draw properties of the
// study map (no-arg constructor) from the class registered.
package hec.watershed.map;

public class DrawPropertiesManager
{
	public static void setDrawPropertiesClass(String className)
	{
		try
		{
			Class.forName(className).getConstructor().newInstance();
		}
		catch (ReflectiveOperationException e)
		{
			System.out.println("DrawPropertiesManager: no draw properties " + className + ": " + e);
		}
	}
}
