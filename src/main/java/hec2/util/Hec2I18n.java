/*
 * Builds I18n lookups tied to the Hec2 resource bundle; each getI18n call pairs a key with that
 * bundle's name and hands both to the I18n superclass.
 */
package hec2.util;

import com.rma.util.I18n;

import java.util.ResourceBundle;

/**
 * <code>Hec2I18n</code> is a localization class for all of Hec2.
 **/
public class Hec2I18n extends I18n {
  public static final String HEC2_BUNDLE_NAME = "hec2.client.Hec2";
  /**
   * Loaded once when the class initializes.
   */
  private static final ResourceBundle bundle = ResourceBundle.getBundle(HEC2_BUNDLE_NAME);
  private ResourceBundle localBundle;

  protected Hec2I18n(String key, String bundleName) {
    super(key, bundleName);
  }

  public static I18n getI18n(String key) {
    return new Hec2I18n(key, HEC2_BUNDLE_NAME);
  }
}
