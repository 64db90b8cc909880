package unnamed;

/**
 * Holds the target, language, country, brand, product and edition codes that select the text and
 * configuration resources. Each is read once from a system property, with a default when unset.
 */
public final class LanguageInfo {
  private static final String target = System.getProperty("fxtrade.target", "solnofen");
  private static final String language = System.getProperty("fxtrade.language", "en");
  private static final String country = System.getProperty("fxtrade.country", "us");
  private static final String brand = System.getProperty("fxtrade.brand", "solnofen");
  private static final String product = System.getProperty("fxtrade.product", "fxtrade");
  private static final String edition = System.getProperty("fxtrade.edition", "e3");

  private LanguageInfo() {
  }

  public static String getTarget() {
    return target;
  }

  public static String getLanguage() {
    return language;
  }

  public static String getCountry() {
    return country;
  }

  public static String getBrand() {
    return brand;
  }

  /**
   * The product code.
   */
  public static String c() {
    return product;
  }

  /**
   * The edition code.
   */
  public static String a() {
    return edition;
  }
}
