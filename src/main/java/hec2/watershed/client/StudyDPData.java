/*
 * Base for serializable draw-property data sharing one static property store, which is created and
 * loaded on construction; if that fails, the store is left null and the subclass's setDefaults
 * runs instead. A matching preference change makes the object stop listening and reload through
 * load.
 */
package hec2.watershed.client;

import java.awt.Font;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

public abstract class StudyDPData
	      implements Serializable, PreferenceChangeListener
{
	Hashtable _properties = new Hashtable();
	static StudyDrawPropertiesStore _props;
	
	protected StudyDPData()
	{
		initProps();
	}

	
	private void initProps()
	{		
		// A failed load resets _props to null, so each later construction retries.
		if(_props == null)
		{
			try
			{
				_props = new StudyDrawPropertiesStore();
				_props.loadProperties();
			}
			catch(Exception e)
			{
				System.out.println("StudyDPData.init: exception "+e);
				_props=null;
				e.printStackTrace();
				setDefaults();
				return;				
			}
		}
	}
		
	public abstract void setDefaults();
	
	protected abstract void load();
	
	protected abstract String getPrefPrefix();
	
	/**
	 *  generates "plain", "bold", "italic", or "bolditalic" based on what style is passed in
	 */
	protected String getFontStyleString(Font font)
	{
		if(font == null)
			return "plain";
		
		String styleStr;
		// A bold italic font yields "bolditalic".
		if(font.isBold())
			styleStr = font.isItalic() ? "bolditalic" : "bold";
		else
			styleStr = font.isItalic() ? "italic" : "plain";

		return styleStr;
	}

	public void preferenceChange(PreferenceChangeEvent event) {
		if(event.getKey().startsWith(getPrefPrefix()))
		{
			_props.removePreferenceChangeListener(this);
			// The reload is queued on the AWT event thread rather than run inside the preference
			// callback.
			java.awt.EventQueue.invokeLater(this::load);
		}
	}
}
