/*
 * Treats null, empty text, empty MaybeEmpty values, collections, maps, arrays and Iterables as
 * empty, and anything else as non-empty.
 */
package oracle.dbtools.common.util;

import java.lang.reflect.Array;
import java.util.Map;

/**
 * Tests whether a value is null or holds nothing.
 */
public final class NullOrEmpty {
    public static boolean nullOrEmpty(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() == 0;
        }
        // MaybeEmpty is tested before Collection, so a type that is both answers through its own
        // isEmpty.
        if (value instanceof MaybeEmpty) {
            return ((MaybeEmpty) value).isEmpty();
        }
        if (value instanceof java.util.Collection) {
            return ((java.util.Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            return ((Map<?, ?>) value).isEmpty();
        }
        // Reflection covers arrays of primitive types as well as object arrays.
        if (value.getClass().isArray()) {
            return Array.getLength(value) == 0;
        }
        if (value instanceof Iterable) {
            // Asking for an iterator may consume an Iterable that can be iterated only once.
            return !((Iterable<?>) value).iterator().hasNext();
        }
        return false;
    }
}
