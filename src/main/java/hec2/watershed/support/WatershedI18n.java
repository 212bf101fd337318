package hec2.watershed.support;

import com.rma.util.I18n;

import java.util.ResourceBundle;

/**
 * convenience class which loads the Watershed resource bundle
 */
public class WatershedI18n extends I18n
{

    public static final String WATERSHED_BUNDLE_NAME = "hec2.watershed.client.Watershed";
    private static final ResourceBundle bundle = ResourceBundle.getBundle( WATERSHED_BUNDLE_NAME );

    private ResourceBundle resourceBundle;

    /**
     * Constructor.
     * @param key
     * @param lang
     */
    protected WatershedI18n(String key, String lang)
    {
        super(key, lang);
    }

    /**
     * Gets the Internationalization detail of the key.
     * @param key --key for detail
     * @return I18n
     */
    public static I18n getI18n(String key)
    {
        return new WatershedI18n(key, WATERSHED_BUNDLE_NAME);
    }

}
