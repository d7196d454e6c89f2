/*
 * One check, true only for a non-null string with at least one character.
 */
package oracle.javatools.util;

/**
 * Small helpers of model values.
 */
public final class ModelUtil
{
    /** Whether the text is not null and not empty. */
    public static boolean hasLength(String s)
    {
        return s != null && s.length() > 0;
    }
}
