/*
 * Builds menu actions from an XML resource on the class path and adds them to a menu. The
 * constructor stores the menu, has loadActions parse the resource into AppAction objects, then has
 * addActions append them in document order. Any load problem yields an empty list, leaving the
 * menu unchanged.
 */
package hec2.util;

import com.rma.util.XmlUtilities;

import hec2.actions.AppAction;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JMenu;

import org.jdom.Document;
import org.jdom.Element;

import rma.swing.RmaImage;

/**
 * Loads application launch actions from an XML resource and adds them to a menu.
 */
public class AppLauncher {
	private static final String ROOT_TAG = "AppLauncher";
	private static final String APP_TAG = "App";
	private static final String NAME_TAG = "Name";
	private static final String PROGRAM_TAG = "Program";
	private static final String ICON_TAG = "Icon";
	private static final String NEEDS_PROJECT_TAG = "NeedsProject";
	private static final String NEEDS_MAP_TAG = "NeedsMap";
		
	private JMenu   menu;
	
	public AppLauncher( JMenu menu, String configFile) {
		this.menu = menu;
		List<Action> actions = loadActions(configFile);
		addActions(actions);
	}

	private List<Action> loadActions(String configPath) {
		// The path is resolved by the class loader, so it is relative to the class path root, not
		// the working directory.
		InputStream istr = getClass().getClassLoader().getResourceAsStream(configPath);
		List<Action> list = new ArrayList<Action>();
		if (istr == null) {
			System.out.println("loadConfigFile:failed to get resource file " + configPath);
			return list;
		}
		BufferedReader in  = new BufferedReader(new InputStreamReader(istr));
		Document doc;
		try {
			doc = XmlUtilities.loadDocument(in);
		}
		finally {
			// The reader is closed whether or not parsing throws, and a failure to close is
			// ignored.
			try {
				in.close();
			}
			catch (IOException ex) { /* no action */	}
		}

		if (doc == null){
			System.out.println("loadConfigFile:failed to load XML document from " + configPath);
			return list;
		}
		Element element = doc.getRootElement();
		// A root other than AppLauncher rejects the whole file rather than single entries.
		if ( !ROOT_TAG.equals(element.getName()) ) {
			System.out.println("loadConfigFile:invalid XML document found in " 
							+ configPath
							+ " expected " + ROOT_TAG + " got " + element.getName());
			return list;
		}
		List appElements = element.getChildren(APP_TAG);
		for (int index = 0; index < appElements.size(); ++index) {
			element = (Element) appElements.get(index);
			String name = XmlUtilities.getChildElementAsString(element, NAME_TAG, true, null);
			String program = XmlUtilities.getChildElementAsString(element, PROGRAM_TAG, true, null);
			String iconName = XmlUtilities.getChildElementAsString(element, ICON_TAG, true, null);
			boolean needsProject = XmlUtilities.getChildElementAsBoolean(element, NEEDS_PROJECT_TAG, false);
			boolean needsMapWindow = XmlUtilities.getChildElementAsBoolean(element, NEEDS_MAP_TAG, false);
			
			ImageIcon icon = null;
			// A missing icon is allowed; the action is then made with a null icon.
			if (iconName != null){
				icon = RmaImage.getImageIcon(iconName);
			}
			// Entries lacking a Name or Program are dropped without a message.
			if (name != null && program != null){
				AppAction action = new AppAction(name, icon, program);
				action.setNeedsProject(needsProject);
				action.setNeedsMapWindow(needsMapWindow);
				list.add(action);
			}
		}
		return list;
	}
	private void addActions(List<Action> actions)
	{
		// With no menu the loaded actions are discarded.
		if (menu == null) return;
		
		// Actions go in list order after any items the menu already holds.
		for ( int i = 0; i < actions.size(); ++ i) {
			menu.add( actions.get(i));
		}
	}
}
