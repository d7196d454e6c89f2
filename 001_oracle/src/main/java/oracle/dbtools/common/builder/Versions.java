/*
 * Counts versions per type under one lock. The first request for a type gets number 1 and each
 * later one gets the next, until reset starts every count again at 1.
 */
package oracle.dbtools.common.builder;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out increasing version numbers per built type.
 */
class Versions {
	synchronized Version firstVersion(Class<?> type) {
		return new Version(type, null, next(type));
	}

	synchronized Version newVersion(Versioned<?> previous) {
		Version old = previous.version();
		// Without an old version, the counter of the instance's runtime class is used.
		Class<?> type = old == null ? previous.getClass() : old.type();
		return new Version(type, old, next(type));
	}

	synchronized void reset() {
		counters.clear();
	}

	private long next(Class<?> type) {
		Long last = counters.get(type);
		long next = last == null ? 1L : last + 1;
		counters.put(type, next);
		return next;
	}

	private final Map<Class<?>, Long> counters = new HashMap<Class<?>, Long>();
}
