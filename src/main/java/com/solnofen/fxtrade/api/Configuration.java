package com.solnofen.fxtrade.api;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

/**
 * This class is responsible for locating the jar that holds the API's
 * implementation. The following properties are used; they can be overridden
 * from an {@code api.properties} file.
 * <ol>
 * <li>{@code jar.path}</li>
 * <li>{@code jar.name}</li>
 * <li>{@code jar.default.path}</li>
 * <li>{@code jar.default.name}</li>
 * </ol>
 * The location built from {@code jar.path} and {@code jar.name} is tried first,
 * the one built from the default properties is the fallback.
 */
public final class Configuration {
  private static final Properties properties = new Properties();

  static {

    // Configure logging right at the start of the application.

    Trace.initDefaultLogging();

    // Configure default values for required properties in case they are not configured.

    properties.put("jar.default.path", "https://dynamic-api.example");
    properties.put("jar.default.name", "solnofen_fxtrade_implementation.jar");

    // Default properties used unless ...

    properties.put("jar.path", properties.get("jar.default.path"));
    properties.put("jar.name", properties.get("jar.default.name"));

    // ... configuration properties override the above defaults.

    InputStream in = Configuration.class.getClassLoader().
        getResourceAsStream("api.properties");
    if (in == null) {
      in = Configuration.class.getResourceAsStream("api.properties");
    }
    if (in == null) {
      try {
        in = new FileInputStream("resources/api.properties");
      } catch (FileNotFoundException ex) {
      }
    }
    if (in != null) {
      try {
        properties.load(in);
        in.close();
      } catch (IOException ex) {
      }
    }
  }

  /**
   * Same as {@link #setVersion(String)}.
   */
  public static void setHashCode(String hashCode) {
    setVersion(hashCode);
  }

  /**
   * Set the version of the implementation jar to be loaded.
   */
  public static void setVersion(String version) {
    String jarName = "solnofen_fxtrade_implementation-" + version + ".jar";
    properties.setProperty("jar.name", jarName);
  }

  private static URL buildUrl(String hostname, String jarName) throws MalformedURLException {
    String p = hostname;
    String j = jarName;
    String urlStr;
    URL url;
    if (isEmpty(j)) {
      urlStr = null;
    } else {
      if (!isEmpty(p) && !p.endsWith("/")) {
        p += "/";
      }
      urlStr = p + j;
    }
    if (isEmpty(urlStr)) {
      url = null;
    } else {
      url = new URL(urlStr);
    }
    return url;
  }

  /**
   * Build URL to location of configured API jar file or directory.
   * @return A jar file URL
   * @throws MalformedURLException Thrown if the path can't be turned into a URL object
   */
  static URL getConfiguredUrl() throws MalformedURLException {
    String p = (String) properties.get("jar.path");
    String j = properties.getProperty("jar.name");
    return buildUrl(p, j);
  }

  /**
   * Build URL to location of default API jar.
   */
  static URL getDefaultUrl() throws MalformedURLException {
    String p = (String) properties.get("jar.default.path");
    String j = properties.getProperty("jar.default.name");
    return buildUrl(p, j);
  }

  private static boolean isEmpty(String str) {
    return (str == null || str.length() == 0);
  }

  private Configuration() {
  }

  public static String getProxyReleaseVersion() {
    return FXClient.class.getPackage().getImplementationVersion();
  }
}
