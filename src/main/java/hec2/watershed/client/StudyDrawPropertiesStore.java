/*
 * Gives typed get and set access to one Preferences node, named StudyDrawProperties, taken from
 * the browser frame's preferences. loadProperties must run first, because every other method uses
 * the node it stores. Setters write to the node, saveProperties flushes it, and listeners added
 * here hear changes to that node.
 */
package hec2.watershed.client;

import com.rma.client.Browser;

import java.util.prefs.BackingStoreException;
import java.util.prefs.PreferenceChangeListener;
import java.util.prefs.Preferences;

public class StudyDrawPropertiesStore
{
    private Preferences preferences;

    public void loadProperties() {
        preferences = Browser.getBrowserFrame().getPreferences().getNode("StudyDrawProperties");
    }

    public void addPreferenceChangeListener(PreferenceChangeListener pcl) {
        preferences.addPreferenceChangeListener(pcl);
    }

    public void removePreferenceChangeListener(PreferenceChangeListener pcl) {
        preferences.removePreferenceChangeListener(pcl);
    }

    public String getProp(String key, String def) {
        return preferences.get(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return preferences.getBoolean(key, def);
    }

    public int getInt(String key, int def) {
        return preferences.getInt(key, def);
    }

    public void setInt(String key, int value) {
        preferences.putInt(key, value);
    }

    public void setBoolean(String key, boolean setBoolean) {
        preferences.putBoolean(key, setBoolean);
    }

    public void setProp(String key, String value) {
        preferences.put(key, value);
    }

    public void saveProperties() {
        try {
            preferences.flush();
        } catch (BackingStoreException e) {
            // A failed flush is printed and swallowed, so the method returns normally either way.
            e.printStackTrace();
        }
    }
}
