/*
 * Stores named configurations as XML property files under a location: "defaults" sits directly
 * under the location, and every other name sits in a "conf" subfolder. Reads go through a cache
 * that loads a file when a name is first asked for. update compares the incoming set with the
 * cached values, writes or deletes the files that differ, evicts their cache entries, and then
 * notifies the listeners registered for each name. A ConfigurationFile view merges its own values
 * with the defaults, so a change to defaults is also reported to the listeners of every other
 * name. Password properties whose value starts with "!" are encoded with a "@" prefix, and the
 * file is rewritten, on both read and write.
 */
package oracle.dbtools.common.config.file;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.WeakHashMap;

import oracle.dbtools.common.UnrecoverableException;
import oracle.dbtools.common.config.AsAssociativeArray;
import oracle.dbtools.common.config.ConfigurationBase;
import oracle.dbtools.common.config.ConfigurationEventListener;
import oracle.dbtools.common.config.Configurations;
import oracle.dbtools.common.config.MutableConfigurations;
import oracle.dbtools.common.config.PropertiesConfiguration;
import oracle.dbtools.common.util.AssociativeArray;
import oracle.dbtools.common.util.AssociativeArrays;
import oracle.dbtools.common.util.Closeables;
import oracle.dbtools.common.util.ConfigFiles;
import oracle.dbtools.common.util.Files;
import oracle.dbtools.common.util.Iterables;
import oracle.dbtools.common.util.Iterators;
import oracle.dbtools.common.util.NullOrEmpty;
import oracle.dbtools.common.util.Passwords;
import oracle.dbtools.common.util.SortedProperties;
import oracle.dbtools.common.util.Transform;
import oracle.dbtools.common.util.TransformCache;
import oracle.dbtools.plugin.api.conf.Configuration;
import oracle.dbtools.plugin.api.logging.Log;

/**
 * Configuration storage in a location in the file-system.
 * <p>
 * The location of a file is specified when creating a configuration object. The location is independent of the
 * specific configuration maintained by the object.
 */
class ConfigurationFilesBase
    extends AssociativeArrays.Base<String, Configuration>
    implements MutableConfigurations
{

    /**
     * Creates a configuration storage.
     * 
     * @param location
     *            location under which configurations will be saved.
     */
    protected ConfigurationFilesBase(oracle.dbtools.plugin.api.logging.Log log,
        File location
    )
    {
        // Both fields must be set before ensureDefaultsExist runs, because it resolves paths from
        // location and logs through log if the write fails.
        this.location = location;
        this.log = log;
        // Writes the bundled defaults and creates the conf folder only when the defaults file is
        // missing; an existing defaults file is left as it is.
        ensureDefaultsExist("defaults");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addListener(String names, ConfigurationEventListener listener)
    {
        // Listeners are kept in a list per configuration name, created on first registration.
        // Registering the same listener twice adds it twice, so it is notified twice per change.
        List<ConfigurationEventListener> listeners = this.listeners.get(names);
        if (listeners == null)
        {
            listeners = new ArrayList<ConfigurationEventListener>();
            this.listeners.put(names, listeners);
        }
        listeners.add(listener);
        // The new listener is told the current state of the name at once, as changed or removed,
        // but only after the configuration folder reports it is set up.
        changed(names, listener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean exists(String name)
    {
        // "defaults" is checked directly under the location; every other name is looked up in the
        // conf folder, matching the mapping in file().
        if ("defaults".equals(name))
        {
            return defaultsLocation(name).exists();
        }
        return Files.file(folder(), name + FILE_SUFFIX).exists();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Configuration get(Object key)
    {
        // A null key throws NullPointerException here, from toString, before the null check in
        // get(String).
        return get(key.toString());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Configuration get(String name)
    {
        if (name == null)
        {
            throw new NullPointerException("name is null");
        }
        File file = file(name);
        if (file.exists())
        {
            // Each call returns a new view that reads its values lazily through the cache, so it
            // shows later updates once update has evicted the entry.
            return new ConfigurationFile(name);
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Iterator<String> iterator()
    {
        final File folder = folder();
        // "defaults" always comes first, even though its file is not in the conf folder. Folder
        // entries follow, sorted by path. For example, conf holding b.xml and a.xml gives
        // defaults, a, b.
        Iterator<String> defaults = Iterators.iterator("defaults");
        File[] files = folder.listFiles(IS_CONFIGURATION_FILE);
        // listFiles returns null when the folder is missing or unreadable; then only "defaults" is
        // listed.
        if (NullOrEmpty.nullOrEmpty(files))
        {
            return defaults;
        }
        Arrays.sort(files);
        Iterator<String> confs =
            Iterators.transform(Iterators.iterator(files), CONFIGURATION_NAME);
        return Iterators.sequence(Iterators.iterator(defaults, confs));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeListener(ConfigurationEventListener listener)
    {
        // Removes every registration of the listener, compared by identity, under all names; lists
        // left empty stay in the map.
        Collection<List<ConfigurationEventListener>> all = listeners.values();
        for (List<ConfigurationEventListener> listeners : all)
        {
            Iterator<ConfigurationEventListener> iter = listeners.iterator();
            while (iter.hasNext())
            {
                if (listener == iter.next())
                {
                    iter.remove();
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int size()
    {
        // Names are collected into a set, so a name that appears more than once is counted once.
        Set<String> files = new LinkedHashSet<String>();
        File folder = folder();
        Iterator<String> defaults = Iterators.iterator("defaults");
        Iterator<String> confs =
            Iterators.transform(Iterators.iterator(folder.listFiles(IS_CONFIGURATION_FILE)),
                CONFIGURATION_NAME);
        Iterators.add(files, defaults);
        Iterators.add(files, confs);
        return files.size();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void update(Configurations newConfigurations)
    {
        // Lists the names whose values differ, followed by the names absent from the new set; it
        // is computed before the lock is taken.
        List<String> changedConfigs = difference(newConfigurations);
        synchronized (confs)
        {
            for (String name : changedConfigs)
            {
                File file = file(name);
                final Configuration modified = newConfigurations.get(name);
                if (modified == null)
                {
                    // Removing defaults is refused, but names handled earlier in this loop have
                    // already been written or deleted.
                    if ("defaults".equals(name))
                    {
                        throw new IllegalArgumentException("Must have a default configuration");
                    }
                    Files.delete(file);
                }
                else
                {
                    write(file, AsAssociativeArray.asAssociativeArray(modified));
                }
                // Evicting the entry makes the next values() call re-read the file just written or
                // deleted.
                confs.remove(name);
            }
        }
        if (log.isLoggable(Log.INFO))
        {
            log.info("Updated configurations: " + Iterables.join(changedConfigs, ", "));
        }
        // Notification runs outside the lock and after all files are written, so a listener that
        // reads another configuration sees the full new state.
        for (String name : changedConfigs)
        {
            changed(name);
        }
    }

    protected void teardown()
    {
        confs.clear();
        listeners.clear();
    }

    /**
     * Notifies the listeners of this name, then, if the name is defaults, cascades to every other
     * name that has listeners.
     */
    private void changed(String name)
    {
        List<ConfigurationEventListener> listeners = this.listeners.get(name);
        if (listeners != null)
        {
            for (ConfigurationEventListener listener : listeners)
            {
                changed(name, listener);
            }
        }
        checkDefaultChanged(name);
    }

    private void changed(String name, ConfigurationEventListener listener)
    {
        if (ConfigurationFolder.INSTANCE.setup())
        { // only notify once the configuration folder has been set up
            if (exists(name))
            {
                // The listener gets a new view when the file exists, otherwise a removal notice.
                listener.configurationChanged(name, new ConfigurationFile(name));
            }
            else
            {
                listener.configurationRemoved(name);
            }
        }
    }
    
    /**
     * Every non-default view merges in the defaults, so its effective values change too. The
     * nested changed(confName) call reaches this method again with a non-default name, which does
     * nothing, so the cascade goes only one level deep.
     */
    private void checkDefaultChanged(String name)
    {
        if ("defaults".equals(name))
        {
            for (String confName : listeners.keySet())
            {
                if ("defaults".equals(confName) == false)
                {
                    changed(confName);
                }
            }
        }
    }

    private File defaultsLocation(String name)
    {
        // For example, name "defaults" resolves to "<location>/defaults.xml".
        return Files.file(this.location, name + FILE_SUFFIX);
    }

    /**
     * Starts with every current name and removes each one found in modified, so the leftovers are
     * names that have disappeared. Example: current {defaults, a, b} and modified {defaults, a}
     * with a edited gives [a, b].
     */
    private List<String> difference(Configurations modified)
    {
        List<String> removed = new ArrayList<String>();
        Iterables.add(removed, this);
        Iterator<String> modifiedNames = modified.iterator();
        List<String> different = new ArrayList<String>();
        while (modifiedNames.hasNext())
        {
            String name = modifiedNames.next();
            AssociativeArray<String, String> e = values(name);
            final Configuration n = modified.get(name);
            if (!AssociativeArrays.equals(e, AsAssociativeArray.asAssociativeArray(n)))
            {
                different.add(name);
            }
            removed.remove(name);
        }
        different.addAll(removed);
        return different;
    }

    private void ensureDefaultsExist(String name)
    {
        File defaults = defaultsLocation(name);
        if (!defaults.exists())
        {
            Files.mkdirs(folder());
            write(defaults, AsAssociativeArray.asAssociativeArray(shippedDefaults()));
        }
    }

    /**
     * Maps "defaults" to "<location>/defaults.xml" and any other name, say "dev", to
     * "<location>/conf/dev.xml".
     */
    private File file(String name)
    {
        if ("defaults".equals(name))
        {
            return defaultsLocation("defaults");
        }
        return Files.file(folder(), name + FILE_SUFFIX);
    }

    private File folder()
    {
        return Files.file(this.location, CONF_FOLDER);
    }

    private AssociativeArray<String, String> values(String name)
    {
        // Served from the cache; the first request for a name reads its file through
        // ReadConfiguration.
        return confs.apply(name);
    }

    private void write(File file, AssociativeArray<String, String> values)
    {
        try
        {
            Properties properties = AssociativeArrays.asProperties(values);
            // checkForPasswords saves the file itself when it encoded a password, so the plain
            // save runs only when it did not. Either way the file is written once.
            if (!checkForPasswords(properties, file))
            {
                ConfigFiles.save(properties, file);
            }
        }
        catch (IOException e)
        {
            log
                .severe("Error writing to: " + file.getAbsolutePath() + ", " + e.getMessage());
            // The failure is logged with the file's absolute path, then rethrown as unrecoverable.
            throw UnrecoverableException.unrecoverable(e);
        }
    }


    static Configuration shippedDefaults()
    {
        InputStream shippedDefaults = null;
        try
        {
            // Parses the bundled resource; an IOException becomes an unrecoverable exception.
            return new PropertiesConfiguration(shippedDefaultsContents());
        }
        catch (IOException e)
        {
            throw UnrecoverableException.unrecoverable(e);
        }
        finally
        {
            Closeables.close(shippedDefaults);
        }
    }

    /**
     * Resource file with default configuration settings.
     */
    static InputStream shippedDefaultsContents()
    {
        // The resource is resolved relative to the ConfigurationFiles class.
        return ConfigurationFiles.class.getResourceAsStream("defaults.xml");
    }

    /**
     * Mutates properties in place and rewrites the file when any value changed. Example: key
     * "db.password" with value "!secret" becomes "@" + Passwords.goingOut("secret"). Keys not
     * ending in ".password", and values without the leading "!", are untouched.
     */
    private static boolean checkForPasswords(Properties properties, File file)
        throws IOException
    {
        boolean modified = false;
        for (String name : Iterables.transform(properties.keySet(), Iterators.AS_STRING))
        {
            String value = properties.getProperty(name);
            // passwords are prefixed with ! when not encoded
            if (isPassword(name) && value.startsWith("!"))
            {
                value = value.substring(1);
                value = '@' + Passwords.goingOut(value);
                properties.put(name, value);
                modified = true;
            }
        }
        if (modified)
        {
            ConfigFiles.save(properties, file);
        }
        return modified;
    }

    private static boolean isPassword(String name)
    {
        return name.endsWith(".password");
    }

    /**
     * Returns null for a missing file. A file holding a "!" password is rewritten in encoded form
     * on its first read, and the returned values already carry the "@" form.
     */
    private static AssociativeArray<String, String> read(File file)
    {
        if (file.exists())
        {
            SortedProperties properties = new SortedProperties();
            try
            {
                ConfigFiles.load(properties, file);
                checkForPasswords(properties, file);
                AssociativeArray<String, String> values =
                    new ConfigFiles.FromProperties(properties);
                return values;
            }
            catch (IOException e)
            {
                throw UnrecoverableException.unrecoverable(e);
            }
        }
        return null;
    }

    /**
     * Cache of file contents keyed by configuration name; update also synchronizes on it while
     * writing files and evicting entries.
     */
    private final TransformCache<String, AssociativeArray<String, String>> confs =
        new TransformCache<String, AssociativeArray<String, String>>(new ReadConfiguration(),
            false);
    /**
     * A WeakHashMap keyed by name, so an entry may be dropped once its key string is no longer
     * strongly referenced elsewhere.
     */
    private final Map<String, List<ConfigurationEventListener>> listeners =
        new WeakHashMap<String, List<ConfigurationEventListener>>();
    private final File location;
    private final Log log;

    /**
     * Name of folder in which configurations are stored.
     */
    static final String CONF_FOLDER = "conf";

    /**
     * Suffix for the file-names of configuration file-names.
     */
    static final String FILE_SUFFIX = ".xml";

    /**
     * True if it is a supported configuration file-name.
     */
    static final FileFilter IS_CONFIGURATION_FILE = new IsConfigurationFile();

    /**
     * Shared, stateless transform from a file to its configuration name.
     */
    private static final ConfigurationName CONFIGURATION_NAME = new ConfigurationName();

    /**
     * Representation of configuration stored, in a single file, in a data folder.
     */
    private final class ConfigurationFile
        extends ConfigurationBase
        implements AssociativeArrays.MergedArray<String, String>
    {

        /**
         * Holds only the name; values are fetched through the cache on each use.
         */
        ConfigurationFile(String name)
        {
            this.name = name;
        }

        @Override
        public AssociativeArray<String, String> child()
        {
            // The file's own values, or null when the file does not exist.
            AssociativeArray<String, String> confValues = ConfigurationFilesBase.this.values(name);
            return confValues;
        }

        @Override
        protected AssociativeArray<String, String> values()
        {
            // The defaults view merges with null, so only its own values count; every other view
            // merges its own values with the defaults.
            AssociativeArray<String, String> defaultValues = null;
            if (!"defaults".equals(name))
            {
                defaultValues = ConfigurationFilesBase.this.values("defaults");
            }
            return AssociativeArrays.merge(child(), defaultValues);
        }
        private final String name;
    }

    private static final class ConfigurationName implements Transform<File, String>
    {

        @Override
        public String apply(File x)
        {
            String name = x.getName();
            // For example, "dev.xml" becomes "dev"; this relies on IS_CONFIGURATION_FILE having
            // already checked the suffix.
            name = name.substring(0, name.length() - FILE_SUFFIX.length());
            return name;
        }
    }

    private static final class IsConfigurationFile
        implements FileFilter
    {
        @Override
        public boolean accept(File pathname)
        {
            // Only the name's suffix is tested, so a directory ending in ".xml" is accepted too.
            return pathname.getName().endsWith(FILE_SUFFIX);
        }
    }

    private final class ReadConfiguration
        implements Transform<String, AssociativeArray<String, String>>
    {
        @Override
        public AssociativeArray<String, String> apply(String name)
        {
            // The cache loader: it resolves the name with file() and reads it, giving null when
            // the file is missing.
            File file = file(name);
            AssociativeArray<String, String> values = read(file);
            return values;
        }
    }
}
