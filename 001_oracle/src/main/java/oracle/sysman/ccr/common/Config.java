/*
 * Holds one Properties object filled at construction and changed later through setProperties and
 * removeProperty. The getters read it directly, and getProperties hands out the live object, so
 * changes made through it show in every getter.
 */
package oracle.sysman.ccr.common;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;

import oracle.sysman.ccr.util.FileSpec;

/**
 * A properties file of the collector read in layers: the default file (defaultPath/fileName,
 * required), then the override file (userOverridePath/fileName, optional), whose values win. When
 * the system property named by overrideProperty is set, it names the one file read instead.
 */
public class Config {
    private Properties m_props = new Properties();

    protected Config(String fileName, String defaultPath, String userOverridePath, String overrideProperty)
        throws IOException {
        // An override file replaces both layers entirely: its values are loaded and construction
        // stops.
        String override = overrideProperty == null ? null : System.getProperty(overrideProperty);
        if (override != null) {
            m_props.putAll(loadProperties(override));
            return;
        }
        // The default file must exist: loadProperties throws FileNotFoundException, an
        // IOException, and construction fails.
        if (defaultPath != null)
            m_props.putAll(loadProperties(FileSpec.catfile(new String[] { defaultPath, fileName })));
        if (userOverridePath != null)
            merge(FileSpec.catfile(new String[] { userOverridePath, fileName }), null);
    }

    /** Adds an optional file's values over the ones read so far, leaving out the keys excluded. */
    protected void merge(String path, Map excluded) throws IOException {
        // Only a missing file is skipped; other read errors still propagate. Nothing from a
        // half-read file is merged, since loading completes before merging starts.
        Properties p;
        try {
            p = loadProperties(path);
        } catch (java.io.FileNotFoundException e) {
            return;
        }
        for (Enumeration e = p.propertyNames(); e.hasMoreElements(); ) {
            String key = (String) e.nextElement();
            // Later layers overwrite earlier values key by key; excluded keys keep whatever the
            // earlier layers set.
            if (excluded == null || !excluded.containsKey(key))
                m_props.setProperty(key, p.getProperty(key));
        }
    }

    public Properties loadProperties(String path) throws IOException {
        Properties p = new Properties();
        // The stream is closed even when loading throws.
        InputStream in = new FileInputStream(path);
        try {
            p.load(in);
        } finally {
            in.close();
        }
        return p;
    }

    public String getProperty(String key) {
        return m_props.getProperty(key);
    }

    public String getProperty(String key, String defaultValue) {
        return m_props.getProperty(key, defaultValue);
    }

    public boolean getProperty(String key, boolean defaultValue) {
        String value = m_props.getProperty(key);
        // Case-insensitive true after trimming gives true; any other text, such as yes or 1, gives
        // false.
        return value == null ? defaultValue : Boolean.valueOf(value.trim()).booleanValue();
    }

    public Properties getProperties() {
        return m_props;
    }

    /** Sets each of the given values, with key and value trimmed when doTrim is set. */
    public void setProperties(Properties props, boolean doTrim) {
        for (Enumeration e = props.propertyNames(); e.hasMoreElements(); ) {
            String key = (String) e.nextElement();
            String value = props.getProperty(key);
            // With doTrim, keys differing only in surrounding spaces collapse into one, the last
            // enumerated winning.
            if (doTrim)
                m_props.setProperty(key.trim(), value.trim());
            else
                m_props.setProperty(key, value);
        }
    }

    /** Removes the key (trimmed when doTrim is set); returns the value it had, or null. */
    public Object removeProperty(String key, boolean doTrim) {
        // The key must be trimmed the same way it was stored, or nothing is removed.
        return m_props.remove(doTrim ? key.trim() : key);
    }
}
