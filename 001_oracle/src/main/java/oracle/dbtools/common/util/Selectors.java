/*
 * Builds selectors that keep values equal to a given one, by Objects.equals or, for strings,
 * ignoring case; a null given value keeps only null.
 */
package oracle.dbtools.common.util;

import java.util.Objects;

/**
 * Common selectors.
 */
public final class Selectors {
    public static <T> Selector<T> eq(final T value) {
        return new Selector<T>() {
            @Override
            public Boolean apply(T x) {
                return Objects.equals(value, x);
            }
        };
    }

    public static Selector<String> equalsIgnoreCase(final String value) {
        return new Selector<String>() {
            @Override
            public Boolean apply(String x) {
                return value == null ? x == null : value.equalsIgnoreCase(x);
            }
        };
    }
}
