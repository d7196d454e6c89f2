/*
 * Wraps a transform with a HashMap keyed by source, so each source is transformed once until
 * remove or clear drops it. All access is synchronized on the cache, so the wrapped transform also
 * runs under that lock and concurrent callers wait for it.
 */
package oracle.dbtools.common.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Remembers the results of a transform, so each source is transformed once until removed.
 */
public class TransformCache<S, T> implements Transform<S, T> {
    /**
     * @param cacheNulls whether a null result is remembered too
     */
    public TransformCache(Transform<S, T> transform, boolean cacheNulls) {
        this.transform = transform;
        this.cacheNulls = cacheNulls;
    }

    @Override
    public synchronized T apply(S source) {
        // containsKey rather than a null check lets a remembered null result be returned without
        // calling the transform again.
        if (cache.containsKey(source)) {
            return cache.get(source);
        }
        T result = transform.apply(source);
        if (result != null || cacheNulls) {
            cache.put(source, result);
        }
        return result;
    }

    public synchronized void clear() {
        cache.clear();
    }

    public synchronized T remove(S source) {
        return cache.remove(source);
    }

    private final Map<S, T> cache = new HashMap<S, T>();
    private final Transform<S, T> transform;
    private final boolean cacheNulls;
}
