/*
 * Replaces each ${name} or $!{name} in the text with the value mapped to name: ${...} values are
 * XML-escaped, $!{...} values go in raw, and missing names become empty text.
 */
package oracle.dbtools.common.util;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text with {@code ${name}} placeholders, filled in with XML-escaped values; a {@code $!{name}}
 * placeholder takes its value as it is (markup the program made).
 */
public class Template {
    public Template(String text) {
        this.text = text;
    }

    /** The text with each placeholder replaced; a name with no value gives empty text. */
    public String encode(Map<String, String> values) {
        Matcher m = PLACEHOLDER.matcher(text);
        StringBuffer b = new StringBuffer();
        while (m.find()) {
            String value = values.get(m.group(2));
            value = value == null ? "" : value;
            // quoteReplacement stops dollar signs and backslashes in a value being read as group
            // references; for example the value 'a<b' under ${x} becomes 'a&lt;b'.
            m.appendReplacement(b, Matcher.quoteReplacement(m.group(1).isEmpty() ? escape(value) : value));
        }
        m.appendTail(b);
        return b.toString();
    }

    private static String escape(String value) {
        // '&' is replaced first so the ampersands of the entities added after it are not escaped
        // again.
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
    }

    private static final Pattern PLACEHOLDER = Pattern.compile("\\$(!?)\\{([^}]+)\\}");
    private final String text;
}
