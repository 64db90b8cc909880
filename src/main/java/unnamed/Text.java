package unnamed;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.Vector;

/**
 * Looks up localized text strings. The strings are loaded once from the text
 * properties resources for the current language, country and brand.
 */
public final class Text {
  private static String germanLanguage = Locale.GERMAN.getLanguage();
  private static String englishLanguage = Locale.ENGLISH.getLanguage();
  private static String japaneseLanguage = Locale.JAPAN.getLanguage();
  private static String koreanLanguage = Locale.KOREAN.getLanguage();

  private static Properties properties = new Properties();

  private static final PropertiesStore lock = new PropertiesStore();

  static {
    String language = LanguageInfo.getLanguage();
    // The check and the whole load run while holding the monitor of the shared PropertiesStore.
    synchronized (lock) {
      // check for language ahead of time so there is not io when 
      // an illegal language is provided.
      if (!englishLanguage.equals(language)
      && !germanLanguage.equals(language)
      && !"zh".equals(language)
      && !"es".equals(language)
      && !japaneseLanguage.equals(language)
      && !koreanLanguage.equals(language)
      && !"nl".equals(language)
      && !"tw".equals(language)
      && !"it".equals(language)
      && !"pt".equals(language)
      && !"ru".equals(language)
      && !"fr".equals(language)
      ) {
        // An exception here fails class initialization, so every later use of Text fails as well.
        throw new IllegalArgumentException("Text.setLanguage(): unknown language code \"" + language + "\"");
      }

      // get text properties for all applicable sets of resources.
      Vector resources = new Vector();
      // Brand-specific files are added only when Pair.isSolnofen() returns false.
      boolean isDefaultBrand = !Pair.isSolnofen();
      // English uses only the base text.properties files; every other accepted language also adds
      // its text_<language> files.
      boolean isDefaultLanguage = !englishLanguage.equals(language);

      resources.addElement("/resources/solnofen/properties/text.properties");
      resources.addElement("/resources/solnofen/" + LanguageInfo.getCountry() + "/properties/text.properties");

      if (isDefaultBrand) {
        resources.addElement("/resources/" + LanguageInfo.getBrand() + "/" + LanguageInfo.getCountry() + "/properties/text.properties");
        resources.addElement("/resources/" + LanguageInfo.getBrand() + "/properties/text.properties");
      }
      if (isDefaultLanguage) {
        resources.addElement("/resources/solnofen/properties/text_" + language + ".properties");
        resources.addElement("/resources/solnofen/" + LanguageInfo.getCountry() + "/properties/text_" + language + ".properties");
        if (isDefaultBrand) {
          resources.addElement("/resources/" + LanguageInfo.getBrand() + "/properties/text_" + language + ".properties");
          resources.addElement("/resources/" + LanguageInfo.getBrand() + "/" + LanguageInfo.getCountry() + "/properties/text_" + language + ".properties");
        }
      }
      properties = lock.storeProperties("text", "language", language, resources, false);
      // An empty result means none of the listed files supplied a key.
      if (!properties.propertyNames().hasMoreElements())
        throw new MissingResourceException("Text.setLanguage(): no text files found for " + language, "Text",language);
    }
  }

  /**
   * Get the text for the given key.
   *
   * @throws NullPointerException if the key is null
   */
  public static String getText(String key) {
    return lookup(key,false);
  }

  /**
   * The optimistic flag only appears in the logged message; it does not change the lookup.
   */
  private static String lookup(String key, boolean optimistic) throws NullPointerException {
    try {
      String text = properties.getProperty(key);
      if (text != null) 
        return text;
      Throwable t = new IllegalArgumentException("Text.get("+key+","+optimistic+"): not found ");
      Log.error("Text.get(): no text found for \"" + key + "\"", t); 
      // A missing key is logged and shown as "?" instead of throwing.
      return "?";
    }
    catch (NullPointerException e) {
      // Properties.getProperty(null) throws, so a null key is rethrown with a clearer message.
      throw new NullPointerException("Text.get(): key is null");
    }
  }

  /**
   * Get the formatted text for the given key.
   *
   * @throws NullPointerException if the key is null
   */
  public static String format(String key, Object[] arguments) throws NullPointerException {
    String formatString = lookup(key, false);
    // A missing key formats "?" and returns "?". Single quotes in the text act as MessageFormat
    // quote characters.
    return MessageFormat.format(formatString, arguments);
  }
}
