// Stand-in for the system model of the cluster stack (another program): plain values, no discovery.
package model;

import java.util.HashMap;
import java.util.Map;

/** An entity of the system model; it carries properties (cookies) keyed by their class. */
public class BaseClass {
    private final Map<Class<?>, Object> properties = new HashMap<Class<?>, Object>();
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLeafClassName() {
        return getClass().getSimpleName();
    }

    @SuppressWarnings("unchecked")
    public <T> T getProperty(Class<T> type) {
        return (T) properties.get(type);
    }

    public void setProperty(Object value) {
        properties.put(value.getClass(), value);
    }
}
