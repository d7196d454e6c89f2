/*
 * Scans text for the first character that Character.isLetter rejects; for example 'abc1d' gives
 * '1', and 'abc' gives "".
 */
package oracle.dbtools.common.utils;

/**
 * Text helpers of the script runner commands.
 */
public final class StringUtils {
    /** The first character of {@code text} that is not a letter (as text), or "" when all are. */
    public static String getFirstNonAlpha(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isLetter(text.charAt(i))) {
                return String.valueOf(text.charAt(i));
            }
        }
        return "";
    }
}
