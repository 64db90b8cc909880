package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Caches a stack of property levels for each app. cache maps app to Pair(group, LinkedHashMap of
 * file to Pair(cert, level)), and the map keeps insertion order, oldest level first. Lookups on
 * the group fall through its chain to the newest level, then to each older one.
 */
public final class PropertiesStore {
    /**
     * The map of applications to ordered sets of properties.
     */
    private final Map cache = new HashMap();

    /**
     * Loads the given property resources as a new level of the properties group
     * of app, cached under file.  The level cached under file and all levels
     * cached after it are evicted first; the new level takes precedence over
     * the remaining ones.
     * @param app application identifier
     * @param file properties file name
     * @param cert value cached together with the new level
     * @param props names of the property resources to load
     * @param reload not used
     * @return an ordered group of properties
     */
    public ReadOnlyProperties storeProperties(String app, String file, String cert, List props, boolean reload) {
        ReadOnlyProperties group;
        // Locks are always taken cache first, then chain, here and in evictOthers.
        synchronized (cache) {
            // Eviction must run first. It drops file's earlier level and every level stacked after
            // it, so the new level is built on the kept ones, and storing the same file again
            // replaces its level instead of stacking a second one.
            evictOthers(app, file, true);
            Pair pair = (Pair) cache.get(app);
            // The app's Pair stays in cache even after all its levels are evicted, so this branch
            // runs only on the first store for app.
            if (pair == null) {
                MutableProperties mp = createProperties(props, null, false);
                group = new ReadOnlyProperties(new MutableProperties(mp));
                LinkedHashMap map = new LinkedHashMap();
                map.put(file, new Pair(cert, mp));
                cache.put(app, new Pair(group, map));
            }
            else {
                // The same group object is returned on every call for app, so callers already
                // holding it see the new level.
                group = (ReadOnlyProperties) pair.first;
                MutableProperties chain = group.getDefaults();
                synchronized (chain) {
                    // The new level's defaults are the previous top, and it then becomes the
                    // chain's defaults. For example, storing a and then b gives the lookup order
                    // b, a.
                    MutableProperties created = createProperties(props, (MutableProperties) chain.getDefaults(), false);
                    chain.setDefaults(created);
                    LinkedHashMap map = (LinkedHashMap) pair.second;
                    // Eviction removed file earlier, so put appends it at the end and the map
                    // order matches the stack order.
                    map.put(file, new Pair(cert, created));
                }
            }
            markUpdated(app, file);
        }
        return group;
    }

    /**
     * @param props names of the property resources to load
     * @param defaults may be null
     * @param signed whether the properties are read as signed properties
     * @return the properties materialized
     */
    private MutableProperties createProperties(List props, MutableProperties defaults, boolean signed) {
        // Resources are loaded into a Properties whose defaults are the given level, then wrapped
        // so its defaults can be read and replaced later. Every call here passes signed as false.
        Properties chain = signed ? new SignedProperties(defaults, "/com/solnofen/platform/cert.out") : new Properties(defaults);
        loadAll(chain, props);
        return new MutableProperties(chain);
    }

    /**
     * Called after the properties of file were stored for app; does nothing.
     * @param app application identifier
     * @param file properties file name
     */
    private synchronized void markUpdated(String app, String file) {
    }

    /**
     * Evict the properties cached under file and all properties cached after it
     * in the properties group associated with the given app.  Keep the levels
     * cached before file and detach the evicted ones from the group.
     * @param app application identifier
     * @param file properties file name
     * @return true if file was cached and its properties were evicted, false otherwise
     */
    private boolean evictOthers(String app, String file, boolean reuse) {
        boolean hit = false;
        synchronized (cache) {
            Pair pair = (Pair) cache.get(app);
            if (pair != null) {
                LinkedHashMap map = (LinkedHashMap) pair.second;
                if (map.containsKey(file)) {
                    ReadOnlyProperties group = (ReadOnlyProperties) pair.first;
                    MutableProperties toplevel = null;
                    ArrayList oldies = new ArrayList();
                    boolean evicting = false;
                    // Entries before file are kept. toplevel ends as the last of them, or null
                    // when file is the oldest level.
                    for (Iterator iter = map.entrySet().iterator(); iter.hasNext();) { Map.Entry entry;
                        String name = (String) (entry = (Map.Entry) iter.next()).getKey();
                        Pair item = (Pair) entry.getValue();
                        if (evicting)
                            oldies.add(name);    // collect all after file to evict
                        else if (file.equals(name)) {
                            evicting = true;
                            oldies.add(name);
                        }
                        else
                            toplevel = (MutableProperties) item.second;
                    }
                    // remove the collected ones
                    for (Iterator iter = oldies.iterator(); iter.hasNext();)
                        map.remove((String) iter.next());
                    // detach the lower levels from the top
                    MutableProperties chain = group.getDefaults();
                    synchronized (chain) {
                        // Only the chain's own entries are cleared; lookups then continue at
                        // toplevel. With levels a, b, c and file b, only a remains. With file a,
                        // the group resolves nothing until a new level is set.
                        chain.clear();
                        chain.setDefaults(toplevel);    // restore top level
                        hit = true;
                    }
                }
            }
        }
        return hit;
    }

    /**
     * Load all properties in list into properties.
     * @return true if any properties were successfully loaded, else false
     */
    private boolean loadAll(Properties properties, List list) {
        // Resources load in list order into one Properties, so a key in a later resource overrides
        // the same key from an earlier one. An empty list logs an error and returns false; one
        // readable resource is enough for true.
        List loaded = new ArrayList();
        for (Iterator iter = list.iterator(); iter.hasNext();) {
            String resource = (String) iter.next();
            if (loadResource(properties, resource))
                loaded.add(resource);
        }
        if (loaded.isEmpty())
            Log.error("Could not load properties from " + list);
        return !loaded.isEmpty();
    }

    /**
     * Loads the contents of the specified resource into properties.  The specified
     * resource must be the fully qualified name of the resource in the current
     * context class loader or in the class loader of this class.
     * @param properties the properties object in which to load the properties
     * @param name the name of the resource
     * @return true on success, else false
     */
    private boolean loadResource(Properties properties, String name) {
        boolean result = false;
        InputStream stream = null;
        try {
            ClassLoader systemLoader = ClassLoader.getSystemClassLoader(),
                           applicationLoader = Thread.currentThread().getContextClassLoader(),
                           myLoader = getClass().getClassLoader();
            // Determine whether the context classloader differs from the system
            // classloader and either I am on the system classloader or the
            // context classloader has me in its chain.
            boolean soSystemCan = systemLoader != applicationLoader && myLoader == systemLoader,
                        soApplicationCan = false;
                        // soApplicationCan becomes true when this class's loader is the context
                        // loader or one of its ancestors.
                        if (systemLoader != applicationLoader && !soSystemCan)
                            for (ClassLoader cl = applicationLoader;
                                 cl != null && !soApplicationCan;
                                 cl = cl.getParent())
                                     soApplicationCan = cl == myLoader;
                        if (soSystemCan || soApplicationCan) {
                            // use the context classloader to retrieve the resource.
                            ClassLoader checkContextLoader = Thread.currentThread().getContextClassLoader();
                            // ClassLoader resource names take no leading '/', unlike
                            // Class.getResourceAsStream, so the slash is stripped here.
                            if (name.startsWith("/"))
                                // leading slashes throw the classloader; remove them.
                                name = name.substring(1);
                            stream = (Thread.currentThread().getContextClassLoader()).getResourceAsStream(name);
                        }
                        else {
                            // Class.getResourceAsStream resolves a name without a leading '/'
                            // relative to this class's package.
                            if (!name.startsWith("/"))
                                Log.debug("PropertiesStore loadProperties: location '" + name + "' does not begin with '/'");
                            // otherwise ask this class for the resource.
                            stream = getClass().getResourceAsStream(name);
                        }
            // The new Throwable puts the caller's stack trace in the log. A missing resource
            // returns false without throwing.
            if (stream == null)
                Log.error("Error getting properties '" + name + "' resource as stream", new Throwable());
            else {
                properties.load(stream);
                result = true;
            }
        }
        catch (IOException ex) {
            Log.error("Error while loading properties '" + name + "'", ex);
        }
        finally {
            // The stream is closed on every path. A close failure is only logged and leaves the
            // result unchanged.
            if (stream != null)
                try {
                    stream.close();
                }
            catch (IOException ex) {
                Log.error("PropertiesStore: Error in loadProperties", ex);
            }
        }
        return result;
    }

    /**
     * A Properties wrapper which is resilient to update - because it has the method
     * accessible.
     */
    public static final class MutableProperties extends Properties {
        /**
         * In this store the wrapper is never loaded itself, so all lookups go through defaults to
         * props. getDefaults and setDefaults lock the instance, the same lock the store takes with
         * synchronized (chain).
         */
        public MutableProperties(Properties props) { defaults = props; }
        /**
         * @return the defaults
         */
        final synchronized Properties getDefaults() { return defaults; }
        /**
         * Sets the defaults in this properties object.
         * @param props the defaults to install in the receiver
         * @return the props received
         */
        final synchronized Properties setDefaults(Properties props) { return defaults = props; }
        /**
         * Forwards to superclass implementation.
         */
        public final void load(InputStream in) throws IOException {
            super.load(in);
        }
        /**
         * Forwards to superclass implementation.
         */
        public final void loadFromXML(InputStream in) throws IOException {
            super.loadFromXML(in);
        }
        /**
         * Forwards to superclass implementation.
         */
        public final Object setProperty(String key, String value) {
            return super.setProperty(key, value);
        }
    }

    /**
     * A Properties wrapper to make existing implementations work as immutable.
     */
    public static final class ReadOnlyProperties extends Properties {
        /**
         * Lookups fall through to defaults. load, loadFromXML and setProperty throw
         * UnsupportedOperationException.
         */
        public ReadOnlyProperties(MutableProperties defaults) {
            super.defaults = defaults;
        }
        /**
         * @return the mutable properties this read only object uses internally
         */
        final synchronized MutableProperties getDefaults() { return (MutableProperties) super.defaults; }
        public final void load(InputStream in) {
            throw new UnsupportedOperationException("ReadOnlyProperties doesn't support this operation");
        }
        public final void loadFromXML(InputStream in) {
            throw new UnsupportedOperationException("ReadOnlyProperties doesn't support this operation");
        }
        public final Object setProperty(String key, String value) {
            throw new UnsupportedOperationException("ReadOnlyProperties doesn't support this operation");
        }
    }
}
