/*
 * Names the three directions a statement parameter can take.
 */
package oracle.dbtools.common.stmt;

/**
 * Whether a statement parameter is read, written or both.
 */
public enum ParameterAccess {
    IN, OUT, INOUT;

    /**
     * The access named by {@code text} (any case); null or empty text gives IN.
     */
    public static ParameterAccess value(String text) {
        if (text == null || text.trim().isEmpty()) {
            return IN;
        }
        // Locale.ROOT keeps the upper-casing fixed. "inout" gives INOUT, while unknown text such
        // as "in out" throws IllegalArgumentException.
        return valueOf(text.trim().toUpperCase(java.util.Locale.ROOT));
    }
}
