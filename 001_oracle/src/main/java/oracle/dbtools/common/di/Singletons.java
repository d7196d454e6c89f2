/*
 * Caches one instance per singleton type for a scope. It looks in this scope and then up the
 * parent chain before creating an instance through the factory, and it registers new instances
 * with the scope's Activatables so they close with the scope.
 */
package oracle.dbtools.common.di;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Singleton;

import oracle.dbtools.common.activation.Activatables;
import oracle.dbtools.plugin.api.di.annotations.ApplicationScoped;

/**
 * The one instance per scope of each type marked {@link ApplicationScoped} or {@link Singleton}.
 * An instance already made by a parent scope is shared with its children.
 */
class Singletons {
    Singletons(String scopeName, Singletons parent, Activatables activatables, Factory factory) {
        this.scopeName = scopeName;
        this.parent = parent;
        this.activatables = activatables;
        this.factory = factory;
    }

    synchronized Object get(Class<?> type) {
        // An instance found in a parent is returned but not stored here, so it stays owned by the
        // scope that made it.
        Object instance = existing(type);
        if (instance == null) {
            // Creation happens under this object's lock, so two threads asking for one type get
            // the same instance; the lock is held through the whole factory call.
            instance = factory.newInstance(type);
            instances.put(type, instance);
            activatables.add(instance);
        }
        return instance;
    }

    /**
     * get does not check this, so callers decide which types reach it.
     */
    boolean isSingleton(Class<?> type) {
        return type.isAnnotationPresent(ApplicationScoped.class) || type.isAnnotationPresent(Singleton.class);
    }

    String scopeName() {
        return scopeName;
    }

    @Override
    public String toString() {
        return scopeName + " singletons: " + instances.keySet() + (parent == null ? "" : "\n" + parent);
    }

    private synchronized Object existing(Class<?> type) {
        Object instance = instances.get(type);
        if (instance == null && parent != null) {
            instance = parent.existing(type);
        }
        return instance;
    }

    private final Activatables activatables;
    private final Factory factory;
    private final Map<Class<?>, Object> instances = new LinkedHashMap<Class<?>, Object>();
    private final Singletons parent;
    private final String scopeName;
}
