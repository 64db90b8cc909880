package unnamed;

/**
 * Holds the target, language, country, brand, product and edition codes that select the text and
 * configuration resources.
 */
public final class LanguageInfo {
  private static final String target = "solnofen";
  private static final String language = "en";
  private static final String country = "us";
  private static final String brand = "solnofen";
  private static final String product = "fxtrade";
  private static final String edition = "e3";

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
