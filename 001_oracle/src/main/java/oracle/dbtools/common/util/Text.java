/*
 * Small text helpers: splitting comma-separated text into trimmed non-empty parts, naming UTF-8 as
 * the default charset, and upper-casing with Locale.ROOT so the result does not depend on the
 * default locale.
 */
package oracle.dbtools.common.util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Small text operations.
 */
public final class Text {
    /** The trimmed, non-empty parts of comma separated text; none for null. */
    public static String[] commaDelimited(String text) {
        List<String> parts = new ArrayList<String>();
        if (text != null) {
            // For example ' a, ,b,' gives [a, b]; blank parts are dropped, so blank text gives an
            // empty array.
            for (String part : text.split(",")) {
                if (!part.trim().isEmpty()) {
                    parts.add(part.trim());
                }
            }
        }
        return parts.toArray(new String[parts.size()]);
    }

    public static Charset defaultCharset() {
        return StandardCharsets.UTF_8;
    }

    public static String defaultEncoding() {
        return defaultCharset().name();
    }

    public static String upper(String text) {
        return text == null ? null : text.toUpperCase(Locale.ROOT);
    }
}
