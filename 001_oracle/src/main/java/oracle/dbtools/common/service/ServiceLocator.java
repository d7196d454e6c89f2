/*
 * Keeps a lazily loaded registry of service classes, ordered by priority, and hands out one shared
 * instance of each. The first lookup reads every listing resource and sorts the entries. Each
 * later lookup keeps the entries whose provided types and declared properties match, and creates
 * an instance the first time one is needed. Creation runs in a fixed order: constructor, then
 * reference fields filled by recursive lookups, then activate.
 */
package oracle.dbtools.common.service;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.dbtools.common.service.model.Property;
import oracle.dbtools.common.service.model.Reference;
import oracle.dbtools.common.service.model.Service;

/**
 * Finds the services of the program. The service classes are listed, one a line, in the
 * {@value #SERVICES} resources on the class path; each is created once, when first asked for, its
 * {@link Reference} fields filled and its {@code activate(ServiceProperties)} method called.
 */
public final class ServiceLocator {

    private ServiceLocator() {
    }

    /**
     * The service of the highest priority that provides {@code type}, or null.
     */
    public static <T> T acquire(Class<T> type) {
        return acquire(type, new String[0]);
    }

    /**
     * The service of the highest priority that provides {@code type} and carries every
     * name/value pair of {@code properties} (name, value, name, value...), or null.
     */
    public static <T> T acquire(Class<T> type, String... properties) {
        // Returns the first match, which has the highest priority. Because it goes through
        // acquireAll, every matching service gets created, not just this one.
        for (T service : acquireAll(type, properties)) {
            return service;
        }
        return null;
    }

    public static <T> Iterable<T> acquireAll(Class<T> type) {
        return acquireAll(type, new String[0]);
    }

    public static <T> List<T> acquireAll(Class<T> type, String... properties) {
        List<T> found = new ArrayList<>();
        for (Entry entry : entries()) {
            // Entries are already sorted by priority, so the list comes out highest priority
            // first.
            if (entry.provides(type) && entry.properties.matches(properties)) {
                found.add(type.cast(entry.instance()));
            }
        }
        return found;
    }

    private static synchronized List<Entry> entries() {
        // Loaded once under the class lock; a failed load leaves the field null, so the next call
        // tries again.
        if (entries == null) {
            Map<Class<?>, Entry> loaded = new LinkedHashMap<>();
            try {
                ClassLoader loader = ServiceLocator.class.getClassLoader();
                Enumeration<URL> lists = loader.getResources(SERVICES);
                while (lists.hasMoreElements()) {
                    try (InputStream in = lists.nextElement().openStream()) {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                        for (String line; (line = reader.readLine()) != null;) {
                            line = line.trim();
                            if (!line.isEmpty() && !line.startsWith("#")) {
                                // Classes are loaded without being initialized; initialization
                                // waits until an instance is made.
                                Class<?> type = Class.forName(line, false, loader);
                                // Keyed by class, so a class listed twice, in one resource or in
                                // several, yields one entry that keeps its first position.
                                loaded.put(type, new Entry(type));
                            }
                        }
                    }
                }
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            List<Entry> sorted = new ArrayList<>(loaded.values());
            // Highest priority first, so priorities 0 and 10 come out as 10, 0. The sort is
            // stable, so equal priorities keep their listing order.
            sorted.sort((a, b) -> Integer.compare(b.priority, a.priority));
            entries = sorted;
        }
        return entries;
    }

    private static final class Entry {

        Entry(Class<?> type) {
            this.type = type;
            Service service = type.getAnnotation(Service.class);
            this.priority = service == null ? 0 : service.priority();
            this.provides = service == null ? new Class<?>[0] : service.provides();
            this.properties = new ServiceProperties(service == null ? new Property[0] : service.properties());
        }

        boolean provides(Class<?> wanted) {
            // With no declared provides, the service matches its own type and every supertype,
            // Object included.
            if (provides.length == 0) {
                return wanted.isAssignableFrom(type);
            }
            // With declared types, only the class itself or an exact listed type matches; a
            // supertype of a listed type does not.
            if (wanted == type) {
                return true;
            }
            for (Class<?> provided : provides) {
                if (provided == wanted) {
                    return true;
                }
            }
            return false;
        }

        synchronized Object instance() {
            if (instance == null) {
                try {
                    Constructor<?> constructor = type.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    Object created = constructor.newInstance();
                    // Stored before injection, so a reference cycle that leads back to this
                    // service on the same thread re-enters the lock and gets this instance instead
                    // of recursing forever.
                    instance = created;
                    inject(created);
                    activate(created);
                } catch (ReflectiveOperationException e) {
                    // Cleared on failure so a later call builds a fresh instance. An exception
                    // thrown inside activate arrives here wrapped as a reflective failure.
                    instance = null;
                    throw new IllegalStateException("Cannot create service " + type.getName(), e);
                } catch (RuntimeException e) {
                    instance = null;
                    throw e;
                }
            }
            return instance;
        }

        private void inject(Object created) throws IllegalAccessException {
            // Walks from the class up to, but not including, Object, so fields declared in a base
            // class such as UsesQuery are filled too.
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    Reference reference = field.getAnnotation(Reference.class);
                    if (reference != null) {
                        List<String> pairs = new ArrayList<>();
                        for (Property property : reference.properties()) {
                            pairs.add(property.name());
                            pairs.add(property.value());
                        }
                        field.setAccessible(true);
                        // The annotation's properties become name, value pairs for acquire; when
                        // no service matches, the field is set to null.
                        field.set(created, acquire(field.getType(), pairs.toArray(new String[0])));
                    }
                }
            }
        }

        private void activate(Object created) throws ReflectiveOperationException {
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                try {
                    // Only the most derived activate(ServiceProperties) runs, because the loop
                    // returns after the first one found; a class with none is allowed.
                    Method activate = c.getDeclaredMethod("activate", ServiceProperties.class);
                    activate.setAccessible(true);
                    activate.invoke(created, properties);
                    return;
                } catch (NoSuchMethodException e) {
                    // look in the super class
                }
            }
        }

        private final Class<?> type;
        private final int priority;
        private final Class<?>[] provides;
        private final ServiceProperties properties;
        private Object instance;
    }

    /**
     * Null until the first successful load.
     */
    private static List<Entry> entries;

    /** The resources that list the service classes. */
    public static final String SERVICES = "META-INF/oracle.dbtools.common.service";
}
