/*
 * Loads and saves java.util.Properties, using the XML form for files and either form for streams.
 * It also exposes a Properties object as a read-only AssociativeArray of names to values. File
 * streams come from Files, and each is closed in a finally block, so a parse or write failure
 * still releases the file.
 */
package oracle.dbtools.common.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Properties;

/**
 * Reads and writes configuration files: properties in their XML form.
 */
public final class ConfigFiles {
    public static AssociativeArray<String, String> asArray(Properties properties) {
        return new FromProperties(properties);
    }

    /**
     * Files are always read in the XML form; the plain form is reachable only through the stream
     * overload.
     */
    public static void load(Properties properties, File file) throws IOException {
        InputStream in = Files.inputStream(file);
        try {
            load(properties, in, true);
        } finally {
            in.close();
        }
    }

    /** Loads {@code content}, in the XML form when {@code xml}, else in the plain form. */
    public static void load(Properties properties, InputStream content, boolean xml) throws IOException {
        if (xml) {
            properties.loadFromXML(content);
        } else {
            properties.load(content);
        }
    }

    public static void save(Properties properties, File file) throws IOException {
        OutputStream out = Files.outputStream(file);
        try {
            // The file is always written as UTF-8 XML with no comment line. Files.outputStream
            // creates any missing parent folders first.
            properties.storeToXML(out, null, "UTF-8");
        } finally {
            out.close();
        }
    }

    /** The values of a set of properties, keyed by name. */
    public static class FromProperties extends AssociativeArrays.Base<String, String> {
        public FromProperties(Properties properties) {
            this.properties = properties;
        }

        @Override
        public String get(Object key) {
            // Keys are turned into text with String.valueOf, so a null key looks up the name
            // "null". getProperty also falls back to the Properties defaults.
            return properties.getProperty(String.valueOf(key));
        }

        @Override
        public Iterator<String> iterator() {
            // stringPropertyNames includes names held only in the defaults and leaves out any
            // entry whose key or value is not a String.
            return properties.stringPropertyNames().iterator();
        }

        @Override
        public int size() {
            // Hashtable.size counts only the entries held directly, not the defaults.
            return properties.size();
        }

        private final Properties properties;
    }
}
