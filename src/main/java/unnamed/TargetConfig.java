/*
 * Loads a fixed set of configuration properties from a classpath properties resource, checks each
 * one against a declared datatype, and serves typed values from a shared static table.
 * initializeCommonOnly drives initialize. That method refills the declared-type table with
 * setDefaults, reads the resource through loadPropertiesFile and hands both tables to
 * validateProperties. validateProperties converts each value into the static values table and
 * gathers every problem into one logged message. A successful pass sets initialized, while any
 * failure sets failed and throws. getMaxLotSize reads the converted value back: it returns 0 once
 * failed is set, and otherwise throws with a message that separates an uninitialized lookup from
 * an undeclared property.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.Properties;

/**
* Product and edition specific configuration properties, loaded from a
* properties resource and validated against their declared datatypes.
*/
public abstract class TargetConfig {

    // lower-cased product and edition codes, used to build the resource paths
    private static String productLower = LanguageInfo.c().toLowerCase();
    /**
     * Both codes are read once, when the class loads. For example, a product code "XY" gives the
     * common path /resources/xy/properties/xy.properties.
     */
    private static String editionLower = LanguageInfo.a().toLowerCase();

    //path to the common configuration properties file
    private final static String commonConfigPath = "/resources/" + productLower + "/properties" + "/" + productLower + ".properties";

    //path to the edition-specific configuration properties file
    private static String specificConfigPath = "/resources/" + productLower + "/" + editionLower + "/properties" + "/" + editionLower + ".properties";

    // HashTable for property values
    private static Hashtable values = new Hashtable();

    // expected property names mapped to their datatype names
    private static final Properties defaults = new Properties();

    /**
     * Set only by a successful initialize and read through the synchronized isInitialized, so
     * lookups on other threads see the update.
     */
    private static boolean initialized = false;
    /**
     * Set when initialization fails; after that, getMaxLotSize returns 0 instead of throwing.
     */
    private static boolean failed      = false;

    private static synchronized boolean isInitialized(){
        return initialized;
    }

    /**
     * Validation runs on a fresh DefaultReply instance, which the parameter type requires to be a
     * TargetConfig. The call either completes with initialized set or throws
     * IllegalStateException.
     */
    public static void initializeCommonOnly() throws IllegalStateException {
        initialize(true, new DefaultReply(), null);
    }


    /**
    * Loads and validates the common configuration properties.
    * Marks the configuration as failed and throws if they are invalid.
    */
    private static synchronized void initialize(boolean commonOnly, TargetConfig targetClass,
                String subsysName) throws IllegalStateException {

        // Refills defaults on every call, because validateProperties removes each key it examines
        // from that table.
        setDefaults();

        // get user values from property file
        Properties propCommon = null;

        // Stays false if the resource cannot be loaded, so a missing file fails initialization the
        // same way invalid values do.
        boolean commonPropSuccess = false;


        propCommon = new Properties();
        // fill up Properties table
        if(loadPropertiesFile(commonConfigPath, propCommon, null)){
            // verify that we received the entire HashTable
            commonPropSuccess = targetClass.validateProperties(propCommon, defaults, commonConfigPath, true);
            // Only the converted copies in values are kept; the raw strings are discarded here.
            propCommon.clear();
        }

        // the edition-specific file is never read
        boolean e3Up = true;


        boolean specificPropSuccess = false;


        Properties propSpecific = new Properties();

        // fill up Properties table
        if (!e3Up && loadPropertiesFile(specificConfigPath, propSpecific, null)) {
            specificPropSuccess = targetClass.validateProperties(propSpecific, null, specificConfigPath, false);
        }

        // With e3Up true the outcome depends only on the common file, so initialization succeeds
        // only when every declared property was present and valid.
        if(commonPropSuccess && (e3Up || specificPropSuccess)){
            initialized =  true;
        }
        else{
            // failed is set before throwing so that later getMaxLotSize calls return 0 rather than
            // report an uninitialized lookup.
            failed = true;
            throw new IllegalStateException("Fatal Error:  Invalid Properties Configuration");
        }
    }

    /**
    * Declares every expected property together with its datatype name.
    */
    private static void setDefaults(){
        // Each datatype name selects a conversion branch in validateProperties, and a name that no
        // branch matches is reported as an error.
        defaults.put("TABLE_BOTTOM",    "Boolean");
        defaults.put("TABLE_WIDE",      "Boolean");
        defaults.put("A_LAYOUT",        "Boolean");
        defaults.put("ALIGN_TOP_IMAGE_RIGHT",        "Boolean");
        defaults.put("D_LAYOUT",        "Boolean");
        defaults.put("FLAT_TABS", "Boolean");
        defaults.put("HIDE_RATE_ARROWS", "Boolean");
        defaults.put("POWERED_BY",       "Boolean");
        defaults.put("NO_GRADIENT",       "Boolean");
        defaults.put("PAINT_BORDERS",       "Boolean");
        defaults.put("REMOVE_MENU_SHADING",  "Boolean");
        // MAX_LOT_SIZE is the only Integer entry and the one value that getMaxLotSize reads back.
        defaults.put("MAX_LOT_SIZE", "Integer");
        defaults.put("DEFAULT_USER_LOCALE",        "String");
        defaults.put("HIDE_COMPONENT_BACKGROUND_PAINT", "Boolean");
    }

    /**
     * With a null fileRoot the path is looked up as a classpath resource, which is absolute
     * because it starts with a slash. Otherwise the path is joined to fileRoot with the platform
     * separator and opened as a file. Returns true only when a stream was found and loaded without
     * any Throwable.
     */
    private static boolean loadPropertiesFile (String propertiesFile,
        Properties properties, String fileRoot) {
        Throwable throwable = null;
        String separator = System.getProperty("file.separator");

        try {
            InputStream inputStream = null;

            if (fileRoot != null) {
                File f = new File(fileRoot + separator + propertiesFile);
                inputStream = new FileInputStream(f);
            }
            else {
                inputStream = TargetConfig.class.getResourceAsStream(
                    propertiesFile);
            }

            // getResourceAsStream signals a missing resource by returning null rather than
            // throwing, so both missing cases become throwables that share the logging below.
            if (inputStream == null) {
                if (fileRoot == null) {
                    // no resource
                    throwable = new MissingResourceException("DUMMY MSG",
                        "TargetConfig", null);
                }
                else {
                    throwable = new FileNotFoundException(
                        "TargetConfig.loadConfigPropsFile: missing " +
                        fileRoot + separator + propertiesFile);
                }
            }
            else {
                // will throw IOE on misformatted file
                try {
                    properties.load(inputStream);
                }
                finally {
                    // Closing in finally releases the stream even when load throws on a malformed
                    // file.
                    inputStream.close();
                }
            }
        }
        catch (Throwable t) {
            // Every Throwable, including errors raised by load, becomes a false result instead of
            // propagating.
            throwable = t;
        }

        if (throwable != null) {
            // A missing resource logs only the path; any other throwable also has its message
            // logged.
            Log.error("TargetConfig: Could not load configuration properties" +
                " from: \"" + propertiesFile + "\"" +
                (
                    throwable instanceof MissingResourceException ? "" :
                    "\nTargetConfig: A Throwable occurred: " +
                    throwable.getMessage()
                )
            );
        }

        return !(throwable != null);
    }

    /**
     * Consumes defaultVals: each declared key found in userVals is removed, so whatever remains at
     * the end was never supplied. Converted values go into the static values table, and every
     * problem is appended to one buffer so that a single log entry lists them all.
     */
    private boolean validateProperties(Properties userVals, Properties defaultVals, String filePath, boolean commonConfig){
        Enumeration enum1;
        String key = null;
        String userVal = null;
        String defName = null;
        Object userSetting = null;
        String classAlias = null;

        if (commonConfig) {
            classAlias = "TargetConfig";
        }
        else {
            // Uses the runtime class's simple name in messages; for example, a.b.Foo gives Foo.
            classAlias = getClass().getName();
            classAlias = classAlias.substring(classAlias.lastIndexOf(".") + 1);
        }

        // get ready for error messages
        StringBuffer errBuf = new StringBuffer();
        // enumerate through table
        enum1 = defaultVals.propertyNames();
        while(enum1.hasMoreElements()){
            key = (String)enum1.nextElement();

            defName = defaultVals.getProperty(key);

            // A declared key with an empty datatype name is dropped from defaultVals so it is not
            // reported a second time as missing.
            if((defName == null) || defName.length() == 0){
                errBuf.append("Property: " + key + " has null or undefined datatype name in " + classAlias + "\n");
                defaultVals.remove(key);
                continue;
            }
            //no entry for that key
            if((userVal = userVals.getProperty(key)) == null){
                // An absent key stays in defaultVals and is reported as missing after the loop.
                continue;
            }
            defaultVals.remove(key);
            // An empty value is an error even for String properties. A value made only of spaces
            // passes this check and becomes empty after trim.
            if(userVal.length() == 0){
                errBuf.append("Property:" + key + " has a null or undefined value.\n");
                continue;
            }
            // For example, MAX_LOT_SIZE=40 followed by a trailing space trims to "40" and is
            // stored as Integer 40.
            userSetting = userVal.trim();
            String setting = (String)userSetting;
            if(defName.equalsIgnoreCase("String")){
                values.put(key, setting);
            }
            else if(defName.equalsIgnoreCase("Boolean")){
                userSetting = null;
                // anything other than "true" or "false" (any case) is rejected
                userSetting = Boolean.valueOf(setting);
                if ((!((Boolean)userSetting).booleanValue()) && !setting.equalsIgnoreCase("false")) {
                    errBuf.append("Property: " + key + " has invalid Boolean value: " + setting + "\n");
                }
                else {
                    values.put(key, userSetting);
                }
            }
            else if(defName.equalsIgnoreCase("Integer")){
                try{
                    userSetting = null;
                    // Integer.valueOf accepts only an optional sign and decimal digits, so "4.5"
                    // or "1e3" is reported as invalid.
                    userSetting = Integer.valueOf(setting);
                    values.put(key, userSetting);
                }
                catch(NumberFormatException nfe){
                    errBuf.append("Property: " + key + " has invalid Integer value: " + setting + "\n");
                }
            }
            else if(defName.equalsIgnoreCase("Float")){
                try{
                    userSetting = null;
                    userSetting = Float.valueOf(setting);
                    values.put(key, userSetting);
                }
                catch(NumberFormatException nfe){
                    errBuf.append("Property: " + key + " has invalid Float value: " + setting + "\n");
                }
            }
            else if (defName.equalsIgnoreCase("Float[]")) {
                // The array is stored under key only when every element parses; otherwise nothing
                // is stored and one error line is added.
                parseFloatArray(key, setting,
                    errBuf);
            }
            else{
                // Unknown datatype names are reported with classAlias so the message shows which
                // class declared them.
                errBuf.append("Property: " + key + " has invalid datatype name: " + defName + " in " + classAlias + "\n");
            }

            if((key.equals("BOX")) && (!((Boolean)(values.get("BOX"))).booleanValue())){
            }
        }
        // report expected properties that were not supplied
        if(defaultVals.propertyNames().hasMoreElements()){
            reportMissingProperties(defaultVals, errBuf);
        }

        // Any collected error, including a missing property, makes the whole file invalid.
        if(errBuf.length() > 0){
            String msg = "Missing, or invalid properties in: " + filePath + " see below:\n" + errBuf.toString();
            Log.error(msg);
            return false;
        }
        return true;
    }

    private static void parseFloatArray(String key, String setting,
                                         StringBuffer errBuf) {
        try {
            // The public constructor turns on returning empty tokens, so "1,,2" yields "1", "" and
            // "2", and the empty element fails Float.valueOf.
            Tokenizer st = new Tokenizer(setting, ",");
            // countTokens sizes the array before any token is consumed, so the loop fills exactly
            // that many slots.
            float[] floatArray = new float[st.countTokens()];
            int i = 0;

            while (st.hasMoreTokens()) {
                floatArray[i++] = (Float.valueOf(st.nextToken())).floatValue();
            }

            values.put(key, floatArray);
        }
        catch (NumberFormatException nfe) {
            errBuf.append("Property: " + key + " has invalid Float[] values: " +
                          setting + "\n");
        }
    }

    /**
     * Appends one line for each leftover key; it is called only with the table that
     * validateProperties has already pruned.
     */
    private static void reportMissingProperties(Properties p, StringBuffer errBuf){
        for(Enumeration en = p.propertyNames(); en.hasMoreElements();){
            String propName = (String)en.nextElement();
            errBuf.append("Property: " + propName + " is missing.\n");
        }
    }



    /**** SERVICE METHODS ****/

    /**
    * @return the configured MAX_LOT_SIZE value, or 0 after a failed initialization
    */
    public static int getMaxLotSize() {
        // 0 is what callers get after a failed initialization, because the whole lookup is skipped
        // when failed is set.
        int retVal = 0;
        String key = "MAX_LOT_SIZE";

        if (!failed) {
            String classN = "TargetConfig";

            String msgRoot = classN + ".chkInitAndDefined(\"" + key +
                "\"): ";
            String errMsg = null;

            if (isInitialized()) {
                if (values.containsKey(key)) {
                    // The cast holds because validateProperties stores MAX_LOT_SIZE only as an
                    // Integer.
                    Integer value =
                        (Integer)values.get(key);

                    if (value != null) {
                        retVal = value.intValue();
                    }
                    else {
                        throw new IllegalStateException(
                            classN + ".getInt() : property \"" + key +
                            "\" now missing after being found at " +
                            "initialize(). Corrupted CONFIGURATION.");
                    }
                }
                else {
                    errMsg = msgRoot + key + " must be defined in " + classN +
                        " or in <product-specific Config class> if present";
                }
            }
            else {
                // not initialized: tell apart a known but unloaded property from an undeclared one
                new DefaultReply();
                boolean declared;
                // setDefaults writes the shared defaults table, so it runs under the same class
                // lock that initialize holds.
                synchronized (TargetConfig.class) {
                    setDefaults();
                    declared = defaults.containsKey(key);
                }

                // MAX_LOT_SIZE is declared in setDefaults, so an uninitialized call takes this
                // branch and throws.
                if (declared) {
                    errMsg = msgRoot + ".initializeCommonOnly(..)/initialize(..)" +
                        " must be called before property lookup";
                }
                else {
                    errMsg = msgRoot +
                        "\"" + key + "\" needs to be defined in " +
                        classN + " OR <product-specific Config class>\n" +
                        classN + ".chkInitAndDefined(\"" + key +
                        "\"): " +
                        " AND initialize()/initializeCommonOnly(..)" +
                        " must be called before property lookup";
                }
            }

            // Every error path both logs and throws IllegalStateException; a successful lookup
            // leaves errMsg null.
            if (errMsg != null) {
                Log.error(errMsg);
                throw new IllegalStateException(errMsg);
            }
        }
        return retVal;
    }
}
