/*
 * Keeps one stack entry per open object or array and a flag for a pending name, so callers issue
 * only start, name, value and end calls. separate writes a comma before every member except the
 * first of its container. beforeValue skips that comma when the value follows a name. The options
 * are read only when escaping strings.
 */
package oracle.dbtools.json;

import java.io.Closeable;
import java.io.Flushable;
import java.math.BigDecimal;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.xml.namespace.QName;

/**
 * Writes JSON text, token by token, to a buffer, putting the commas and colons in.
 */
public final class JSONFormatter implements Closeable, Flushable {

    public JSONFormatter(StringBuilder out) {
        this(out, JSONOptions.DEFAULT_JSON_OPTIONS);
    }

    public JSONFormatter(StringBuilder out, JSONOptions options) {
        this.out = out;
        this.options = options;
    }

    public JSONFormatter options(JSONOptions options) {
        this.options = options;
        return this;
    }

    public void start() {
        beforeValue();
        out.append('{');
        // TRUE marks a container with no member written yet.
        first.push(Boolean.TRUE);
    }

    /** Closes the object being written; nothing when none is open. */
    public void end() {
        if (first.isEmpty()) {
            return;
        }
        // Pops the innermost open container whatever its kind, so the caller must pair end and
        // endArray with the matching start.
        first.pop();
        out.append('}');
    }

    public void startArray() {
        beforeValue();
        out.append('[');
        first.push(Boolean.TRUE);
    }

    /** Closes the array being written; nothing when none is open. */
    public void endArray() {
        if (first.isEmpty()) {
            return;
        }
        first.pop();
        out.append(']');
    }

    public void name(QName name) {
        name(name.getLocalPart());
    }

    public void name(String name) {
        separate();
        string(name);
        out.append(':');
        // The value that follows must not be preceded by a comma, which beforeValue checks through
        // this flag.
        afterName = true;
    }

    /** Writes a string, number, boolean or null; anything else as its text. */
    public void value(Object value) {
        beforeValue();
        if (value == null) {
            out.append("null");
        } else if (value instanceof Boolean) {
            out.append(value.toString());
        } else if (value instanceof BigDecimal) {
            // toPlainString avoids exponent notation, so 1E+3 is written as 1000.
            out.append(((BigDecimal)value).toPlainString());
        } else if (value instanceof Double || value instanceof Float) {
            double d = ((Number)value).doubleValue();
            // JSON has no NaN or infinity, so these values go out as the strings "NaN", "Infinity"
            // or "-Infinity".
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                string(value.toString());
            } else {
                out.append(value.toString());
            }
        } else if (value instanceof Number) {
            out.append(value.toString());
        } else {
            string(value.toString());
        }
    }

    @Override
    public void flush() {
        // the text is written straight to the buffer
    }

    @Override
    public void close() {
        // nothing held
    }

    private void beforeValue() {
        if (afterName) {
            afterName = false;
        } else {
            separate();
        }
    }

    private void separate() {
        if (!first.isEmpty()) {
            // The first member turns the top flag to FALSE instead of writing a comma, so [1,2]
            // gets exactly one comma; outside any container nothing is written.
            if (first.peek()) {
                first.pop();
                first.push(Boolean.FALSE);
            } else {
                out.append(',');
            }
        }
    }

    private void string(String text) {
        out.append('"');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
            case '"':
                out.append("\\\"");
                break;
            case '\\':
                out.append("\\\\");
                break;
            case '\n':
                out.append("\\n");
                break;
            case '\r':
                out.append("\\r");
                break;
            case '\t':
                out.append("\\t");
                break;
            case '\b':
                out.append("\\b");
                break;
            case '\f':
                out.append("\\f");
                break;
            default:
                if (c < 0x20 || (c > 0x7e && options.escapeNonAscii()) || c == '\u2028' || c == '\u2029') {
                    out.append(String.format("\\u%04x", (int)c));
                } else {
                    out.append(c);
                }
            }
        }
        out.append('"');
    }

    private final StringBuilder out;
    private JSONOptions options;
    private final Deque<Boolean> first = new ArrayDeque<>();
    private boolean afterName;
}
