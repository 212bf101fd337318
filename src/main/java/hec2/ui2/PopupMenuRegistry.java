package hec2.ui2;

import hec2.model.ProgramOrderItem;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JPopupMenu;

public class PopupMenuRegistry
{
	private PopupMenuRegistry()
	{
	}
	private static Map popupMenus = new HashMap();

	/**
	 * Note, may return null.
	 *
	 * @param item ProgramOrderItem for Project
	 * @return JPopupMenu for Project
	 */
	public static JPopupMenu getPopupMenu(ProgramOrderItem item)
	{
		if(item == null)
		{
			return null;
		}
		return (JPopupMenu)popupMenus.get(item);
	}

	public static void addPopupMenuMapping(ProgramOrderItem item, JPopupMenu menu)
	{
		popupMenus.put(item, menu);
	}
}
