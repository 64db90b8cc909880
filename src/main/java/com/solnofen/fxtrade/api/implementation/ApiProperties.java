package com.solnofen.fxtrade.api.implementation;

import com.solnofen.fxtrade.api.Configuration;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

final class ApiProperties
{
    /**
     * Built-in defaults go in first so that entries in api.properties replace them. System
     * properties override both at lookup time.
     */
    private static Properties properties = new Properties();

    // For any API specific settings that we want to turn on/off via this method.
    static
    {
        Trace.initDefaultLogging();

        // trailing stop loss toggle
        properties.put("trailingstop.enabled",       "true");

        // markup retrieval for the ths-related apis
        properties.put("retrieve.ths.markups",       "false");

        // Local resource file initialization.
        InputStream is = null;

        // First try loading it as a resource, the default model
        Class local = Configuration.class;
        is = local.getClassLoader().getResourceAsStream("api.properties");
        // Tried in order: class loader root, path relative to Configuration's class, then a file
        // relative to the working directory.
        if (is == null) is = local.getResourceAsStream("api.properties");

        // If that fails, try looking in the resources dir.
        if (is == null)
        {
            try
            {
                is = new FileInputStream("resources/api.properties");
            }
            catch (FileNotFoundException fnf)
            {
            }
        }

        // A missing file or a read error is ignored, leaving the built-in defaults.
        if (is != null)
        {
            try
            {
                properties.load(is);
                is.close();
            }
            catch (IOException ioe)
            {
            }
        }
    }

    public static String lookup(String key, String defaultValue)
    {
        String value = defaultValue;
        // A system property wins even when its value differs from the file's. defaultValue applies
        // only when neither source has the key.
        if (System.getProperties().containsKey(key))
        {
            value = System.getProperty(key);
        }
        else if (properties.containsKey(key))
        {
            value = properties.getProperty(key);
        }
        return value;
    }

    public static String lookup(String key)
    {
        return lookup(key, null);
    }
}
