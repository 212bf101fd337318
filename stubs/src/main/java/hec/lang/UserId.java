// Stand-in for the host class hec.lang.UserId (HEC lang library): the current user id and the ids per application/server.
package hec.lang;

import java.util.LinkedHashMap;
import java.util.Map;

public class UserId
{
	private static String _userId;
	private static final Map<String, String> _userIdMap = new LinkedHashMap<>();

	/** the logged-in id, else the system user name */
	public static String getUserId()
	{
		return _userId != null ? _userId : System.getProperty("user.name");
	}

	/** the id used for each application (or server url) */
	public static Map getUserIdMap()
	{
		return _userIdMap;
	}

	/** starts a new id set: forgets the per-application ids, and with fromSystem the current id is the system user's */
	public static void buildUserId(boolean fromSystem)
	{
		_userIdMap.clear();
		_userId = fromSystem ? System.getProperty("user.name") : null;
	}

	public static void setUserId(String userId, Object key)
	{
		_userId = userId;
	}

	/** the id for one application (or server url); it becomes the current id too */
	public static void setUserId(String userId, Object key, String app)
	{
		_userId = userId;
		_userIdMap.put(app, userId);
	}
}
